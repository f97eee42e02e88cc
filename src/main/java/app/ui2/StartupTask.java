package app.ui2;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.widget.Toast;

import g.m_2;
import g.x_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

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
                    // Posted by AudioFetchTask for a response under 5 bytes; 0 is
                    // Toast.LENGTH_SHORT.
                    Context toastContext = this.context;
                    Toast.makeText(toastContext, toastContext.getString(2131886590), 0).show();
                    return;
                }
            case 1:
                {
                    // On Android 13+ hands the app's stored locales to the system once,
                    // then enables the locales metadata holder service.
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 33) {
                        Context appContext;
                        ComponentName name = new ComponentName(appContext = this.context,
                                "androidx.appcompat.app.AppLocalesMetadataHolderService");
                        // State 1 is COMPONENT_ENABLED_STATE_ENABLED; the locale hand-off runs
                        // only while the service is not explicitly enabled.
                        if (appContext.getPackageManager().getComponentEnabledSetting(name) != 1) {
                            L.g_2 locales;
                            found: {
                                if (sdkInt >= 33) {
                                    // Takes the locale manager from the first live delegate that
                                    // has a context; cleared references and delegates without a
                                    // context are skipped.
                                    s.f_2 delegates = m_2.p;
                                    s.a_2 iterator = new s.a_2(delegates);
                                    while (true) {
                                        Object localeManager;
                                        if (iterator.hasNext()) {
                                            m_2 delegate = (m_2) ((WeakReference) iterator.next()).get();
                                            if (delegate == null) {
                                                continue;
                                            }
                                            Context delegateContext = ((x_2) delegate).t;
                                            if (delegateContext == null) {
                                                continue;
                                            }
                                            localeManager = delegateContext.getSystemService("locale");
                                        } else {
                                            // No delegate supplied one, so locales falls back to
                                            // L.g_2.b below.
                                            localeManager = null;
                                        }
                                        if (localeManager != null) {
                                            LocaleList list = g.j_2.a(localeManager);
                                            locales = new L.g_2(new L.h(list));
                                            break found;
                                        }
                                        break;
                                    }
                                    locales = L.g_2.b;
                                } else {
                                    locales = m_2.l;
                                    if (locales == null) {
                                        locales = L.g_2.b;
                                    }
                                }
                            }
                            // Stored app locales are pushed only when the system holds none, so an
                            // existing system-side choice is not overwritten.
                            if (locales.a.a.isEmpty()) {
                                String localeTags = E.c_2.e(appContext);
                                Object localeManager = appContext.getSystemService("locale");
                                if (localeManager != null) {
                                    g.j_2.b(localeManager, g.i.a(localeTags));
                                }
                            }
                            // Enabled state 1 with DONT_KILL_APP; once set, the check above keeps
                            // this block from running again.
                            appContext.getPackageManager().setComponentEnabledSetting(name, 1, 1);
                        }
                    }
                    // Set on every path, including below Android 13 and when the service was
                    // already enabled.
                    m_2.o = true;
                    return;
                }
            // No core threads and zero keep-alive, so the single worker exits as soon as kind 3
            // finishes.
            case 2:
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
                        .execute(new StartupTask(this.context, 3));
                return;
            // Any kind above 2 calls t0.e_2.t directly on the calling thread.
            default:
                {
                    n.a_2 executor = new n.a_2(1);
                    S1.i callback = t0.e_2.a;
                    t0.e_2.t(this.context, executor, callback, false);
                    return;
                }
        }
    }
}
