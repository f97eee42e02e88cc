package com.google.mlkit.common.model;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * STAND-IN for ML Kit's RemoteModelManager (not served). A download downloads nothing: it records
 * the model in this process, so later calls (and the translate stand-in) see it as downloaded.
 */
public class RemoteModelManager {
    private static final RemoteModelManager INSTANCE = new RemoteModelManager();
    private static final Set<RemoteModel> downloaded = new LinkedHashSet<>();

    public static RemoteModelManager getInstance() {
        return INSTANCE;
    }

    /**
     * Completes at once and ignores the conditions here, unlike ML Kit, which fetches the model
     * files and honors the Wi-Fi requirement.
     */
    public Task<Void> download(RemoteModel model, DownloadConditions conditions) {
        synchronized (downloaded) {
            downloaded.add(model);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> deleteDownloadedModel(RemoteModel model) {
        synchronized (downloaded) {
            downloaded.remove(model);
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> isModelDownloaded(RemoteModel model) {
        return Tasks.forResult(isDownloaded(model));
    }

    public <T extends RemoteModel> Task<Set<T>> getDownloadedModels(Class<T> type) {
        Set<T> result = new LinkedHashSet<>();
        synchronized (downloaded) {
            for (RemoteModel model : downloaded) {
                if (type.isInstance(model)) {
                    result.add(type.cast(model));
                }
            }
        }
        return Tasks.forResult(result);
    }

    /** Stand-in helper for the translate stand-in: answers at once instead of through a Task. */
    public static boolean isDownloaded(RemoteModel model) {
        synchronized (downloaded) {
            return downloaded.contains(model);
        }
    }
}
