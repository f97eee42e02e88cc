package translator.callbacks;

import android.util.Log;

import app.util.Unit;

import base.BaseFragment;

import control.LanguageController;

import flows.MutableStateSource;
import flows.StateSource;

import functions.Callback;

import java.util.Iterator;

import languages.Language;

import navigation.BackStackEntry;
import navigation.NavState;

import navigator.ScreenNavigator;

/**
 * Callback whose behaviour is chosen by kind, so the meaning and type of owner, first and second
 * depend on which constructor was used.
 */
public final class TransitionCleaner implements Callback {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public TransitionCleaner(LanguageController owner, Language first, Language second, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    // kinds 0 and 1 pass both languages to the controller; kind 2 completes pending transitions
    @Override
    public final Object run() {
        switch (this.kind) {
            case 0:
            case 1:
                ((LanguageController) this.owner).applyLanguages((Language) this.first, (Language) this.second);
                return Unit.INSTANCE;
            default:
                NavState navState = (NavState) this.owner;
                // Each entry still in the transitions-in-progress state is marked complete; an
                // empty state logs nothing and changes nothing.
                Iterator it = ((Iterable<BackStackEntry>) ((MutableStateSource) (StateSource) navState.transitionsInProgress.state).getValue()).iterator();
                while (it.hasNext()) {
                    BackStackEntry backStackEntry = (BackStackEntry) it.next();
                    if (ScreenNavigator.isLoggingEnabled()) {
                        // The fragment in second is only used for this log line; this branch casts
                        // it to BaseFragment.
                        Log.v("FragmentNavigator", "Marking transition complete for entry " + backStackEntry + " due to fragment " + ((BaseFragment) this.second) + " viewmodel being cleared");
                    }
                    navState.markTransitionComplete(backStackEntry);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The entry and logger arguments play no part in run for kind 2; only the navigator and the
     * fragment are read.
     */
    public TransitionCleaner(BackStackEntry entry, NavState navigator, ScreenNavigator logger, BaseFragment fragment) {
        this.kind = 2;
        this.owner = navigator;
        this.first = logger;
        this.second = fragment;
    }
}
