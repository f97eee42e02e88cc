package translator.callbacks;

import android.util.Log;

import kotlin.Unit;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentNavigator;

import offline.OfflineTranslationHelper;

import kotlin.jvm.functions.Function0;

import language.Language;

/**
 * Callback whose behaviour is chosen by kind, so the meaning and type of owner, first and second
 * depend on which constructor was used.
 */
public final class TransitionCleaner implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public TransitionCleaner(OfflineTranslationHelper owner, Language first, Language second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    // kinds 0 and 1 pass both languages to the helper; kind 2 completes pending transitions
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1:
                ((OfflineTranslationHelper) this.owner).applyLanguages((Language) this.first, (Language) this.second);
                return Unit.INSTANCE;
            default:
                // Navigation 2.3.5 keeps no transitions-in-progress state (NavigatorState came with
                // 2.4), so the fragment's entry has no transition to mark complete; it is only
                // logged.
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.owner;
                if (Log.isLoggable("FragmentNavigator", Log.VERBOSE)) {
                    // The fragment in second is only used for this log line.
                    Log.v("FragmentNavigator", "Marking transition complete for entry " + backStackEntry + " due to fragment " + ((Fragment) this.second) + " viewmodel being cleared");
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The navigator argument plays no part in run for kind 2; only the entry and the fragment are
     * read.
     */
    public TransitionCleaner(NavBackStackEntry entry, FragmentNavigator navigator, Fragment fragment) {
        this.kind = 2;
        this.owner = entry;
        this.first = navigator;
        this.second = fragment;
    }
}
