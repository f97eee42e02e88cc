package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;

import translator.server.Glossary;

/**
 * STAND-IN for ML Kit on-device translation (not served). downloadModelIfNeeded records the
 * source and target models with RemoteModelManager (English is built in, as in ML Kit);
 * translate needs both models and translates with the stand-in server's glossary.
 */
public final class Translation {
    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new StandInTranslator(options);
    }

    private static final class StandInTranslator implements Translator {
        private final TranslatorOptions options;
        private volatile boolean closed;

        StandInTranslator(TranslatorOptions options) {
            this.options = options;
        }

        @Override
        public Task<Void> downloadModelIfNeeded() {
            return downloadModelIfNeeded(new DownloadConditions.Builder().build());
        }

        @Override
        public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
            if (this.closed) {
                return Tasks.forException(new IllegalStateException("Translator has been closed"));
            }
            RemoteModelManager manager = RemoteModelManager.getInstance();
            manager.download(model(this.options.getSourceLanguage()), conditions);
            manager.download(model(this.options.getTargetLanguage()), conditions);
            // The task is already complete and always succeeds here. ML Kit's download runs in the
            // background and can fail or wait for the given conditions.
            return Tasks.forResult(null);
        }

        @Override
        public Task<String> translate(String text) {
            if (this.closed) {
                return Tasks.forException(new IllegalStateException("Translator has been closed"));
            }
            if (!isAvailable(this.options.getSourceLanguage()) || !isAvailable(this.options.getTargetLanguage())) {
                return Tasks.forException(new IllegalStateException("Translation model not downloaded"));
            }
            // ML Kit translates with the downloaded model; this stub looks each word up in
            // Glossary instead.
            return Tasks.forResult(Glossary.translate(text, this.options.getSourceLanguage(), this.options.getTargetLanguage()));
        }

        @Override
        public void close() {
            this.closed = true;
        }

        private static TranslateRemoteModel model(String language) {
            return new TranslateRemoteModel.Builder(language).build();
        }

        private static boolean isAvailable(String language) {
            return TranslateLanguage.ENGLISH.equals(language) || RemoteModelManager.isDownloaded(model(language));
        }
    }
}
