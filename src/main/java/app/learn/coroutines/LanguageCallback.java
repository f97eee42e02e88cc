package app.learn.coroutines;

import dialog.DownloadDialog;

import language.Language;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import russian.english.translator.ui.activity.LanguageSelectionActivity;

// Containers with multiple lambda callers.
public final class LanguageCallback implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public LanguageCallback(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
    @Override
    public final Object invoke(Object p) {
        Unit unit = Unit.INSTANCE;
        Object f = fourth;
        Object e = third;
        Object d = second;
        Object c = first;
        // Kind 0 runs after both languages of a pair finish downloading; any other kind flags the
        // BooleanRef before forwarding the event.
        switch (kind) {
            case 0: {
                final LanguageSelectionActivity activity = (LanguageSelectionActivity) c;
                Language qL = (Language) d;
                Language tL = (Language) e;
                final A3.b_2 filter = (A3.b_2) f;
                activity.addDownloadedLanguage(qL.code);
                activity.addDownloadedLanguage(tL.code);
                // Row updates touch the adapter, so they are posted to the UI thread.
                activity.runOnUiThread(new LanguageRowRunnable(activity, qL, 0));
                activity.runOnUiThread(new LanguageRowRunnable(activity, tL, 0));
                // Only when opened from the home page is the dialog shown, and only on the second
                // completion, because the count must equal exactly 2.
                if (activity.fromHomePage) {
                    activity.placeholderCount++;
                    if (activity.placeholderCount == 2) {
                        new DownloadDialog(activity, null, null).show();
                    }
                }
                // Closed on every kind-0 path after the rows are queued.
                filter.close();
                return unit;
            }
            default: {
                h0.h event = (h0.h) p;
                Intrinsics.checkNotNullParameter(event, "it");
                ((Ref.BooleanRef) c).element = true;
                ((k0.e_2) d).a((h0.t_2) e, (Bundle) f, event, K3.u_2.j);
                return unit;
            }
        }
    }
}
