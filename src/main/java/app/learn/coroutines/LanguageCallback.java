package app.learn.coroutines;

import offline.OfflineTranslationHelper;

import com.google.mlkit.nl.translate.Translator;

import language.Language;

import android.os.Bundle;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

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
                final Translator filter = (Translator) f;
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
                        new OfflineTranslationHelper(activity, null, null).show();
                    }
                }
                // Closed on every kind-0 path after the rows are queued.
                filter.close();
                return unit;
            }
            default: {
                NavBackStackEntry event = (NavBackStackEntry) p;
                Intrinsics.checkNotNullParameter(event, "it");
                ((Ref.BooleanRef) c).element = true;
                // Navigation 2.3.5 has no public addEntryToBackStack(node, args, entry, list); the
                // node is navigated to with its arguments.
                ((NavController) d).navigate(((NavDestination) e).getId(), (Bundle) f);
                return unit;
            }
        }
    }
}
