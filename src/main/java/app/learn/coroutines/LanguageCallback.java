/*
 * A Kotlin one-argument function that runs one of two unrelated callbacks, chosen by the kind
 * given to the constructor. The four generic fields hold that callback's captured values and are
 * cast back on each call. Kind 0 finishes a successful language-model download on the selection
 * screen. Every other kind reacts to a navigation back-stack entry by setting a flag and
 * navigating. Every kind returns Unit.
 */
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
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            // Kind 0 expects first to be the activity, second and third the two downloaded
            // languages, and fourth the translator; the argument value is ignored.
            case 0: {
                final LanguageSelectionActivity activity = (LanguageSelectionActivity) first;
                Language sourceLanguage = (Language) second;
                Language targetLanguage = (Language) third;
                final Translator translator = (Translator) fourth;
                activity.addDownloadedLanguage(sourceLanguage.code);
                activity.addDownloadedLanguage(targetLanguage.code);
                activity.runOnUiThread(new LanguageRowRunnable(activity, sourceLanguage, 0));
                activity.runOnUiThread(new LanguageRowRunnable(activity, targetLanguage, 0));
                if (activity.fromHomePage) {
                    // The counter rises once per finished download when the screen was opened from
                    // the home page. The helper is shown only when the count is exactly 2, so a
                    // third completion does not show it again.
                    activity.placeholderCount++;
                    if (activity.placeholderCount == 2) {
                        new OfflineTranslationHelper(activity, null, null).show();
                    }
                }
                translator.close();
                return unit;
            }
            default: {
                NavBackStackEntry entry = (NavBackStackEntry) value;
                Intrinsics.checkNotNullParameter(entry, "it");
                ((Ref.BooleanRef) first).element = true;
                // Navigation 2.3.5 has no public addEntryToBackStack(node, args, entry, list); the
                // node is navigated to with its arguments.
                ((NavController) second).navigate(((NavDestination) third).getId(), (Bundle) fourth);
                return unit;
            }
        }
    }
}
