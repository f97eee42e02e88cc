package app.ui2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import russian.english.translator.R;

/**
 * Small jobs chosen by kind; context must be non-null for every kind that is run.
 */
public final class StartupTask implements Runnable {
    public final int kind;
    public final Context context;

    public StartupTask(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    // Posted by AudioFetchTask for a response under 5 bytes.
                    Context toastContext = this.context;
                    Toast.makeText(toastContext, toastContext.getString(R.string.tts_error), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                {
                    // On Android 13+ hands the app's stored locales to the system once,
                    // then enables the locales metadata holder service (AppCompat's locale sync).
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                        Context appContext = this.context;
                        ComponentName name = new ComponentName(appContext,
                                "androidx.appcompat.app.AppLocalesMetadataHolderService");
                        // The locale hand-off runs only while the service is not explicitly
                        // enabled.
                        if (appContext.getPackageManager().getComponentEnabledSetting(name) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                            // AppCompat 1.3.1 records no app locales of its own, so there are no
                            // stored locales to hand to the system's locale manager.
                            // Enabled with DONT_KILL_APP; once set, the check above keeps this
                            // block from running again.
                            appContext.getPackageManager().setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                        }
                    }
                    return;
                }
            // No core threads and zero keep-alive, so the single worker exits as soon as kind 3
            // finishes.
            case 2:
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new StartupTask(this.context, 3));
                return;
            // Any kind above 2 writes the profile directly on the calling thread: the one-argument
            // overload runs with a direct executor and the empty diagnostics callback.
            default:
                {
                    ProfileInstaller.writeProfile(this.context);
                    return;
                }
        }
    }
}
