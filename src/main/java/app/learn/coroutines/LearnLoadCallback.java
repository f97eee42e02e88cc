/*
 * Backs two Learn-screen actions with one no-argument Kotlin function, keeping only the activity
 * and a selector kind. The kind is fixed at construction, and any value other than 0 selects the
 * view-model branch.
 */
package app.learn.coroutines;

import app.sync.coroutines.PageRangeLauncher;
import app.sync.coroutines.LearnViewModel;

import app.ui2.AppPreferences;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import russian.english.translator.ui.activity.LearnActivity;

// Containers with multiple lambda callers.
public final class LearnLoadCallback implements Function0 {
    public final int kind;
    public final LearnActivity activity;
    public LearnLoadCallback(LearnActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        // Kind 0 restarts a learning session; any other kind builds a new LearnViewModel.
        switch (kind) {
            case 0: {
                // The restart checks viewModel before spHelper, so an unset view model is reported
                // first.
                LearnViewModel viewModel = activity.viewModel;
                if (viewModel != null) {
                    AppPreferences preferences = activity.spHelper;
                    if (preferences != null) {
                        // The repetition count and the cards limit come from shared preferences
                        // and default to 3 and 10 when never saved. spHelper is read and checked
                        // again before the second lookup.
                        int repetitions = preferences.prefs.getInt("RepetitionsCount", 3);
                        preferences = activity.spHelper;
                        if (preferences != null) {
                            int cardsLimit = preferences.prefs.getInt("CardsCount", 10);
                            // Launches the reset in the view model's scope and returns without waiting;
                            // the page load of resetLearning waits for the reset (LearnViewModel.loads).
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PageRangeLauncher(viewModel, repetitions, cardsLimit, null));
                            activity.resetLearning();
                            return Unit.INSTANCE;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            default: {
                // The view model is built from the application context, not the activity, and is
                // returned as the function's value instead of Unit.
                Context applicationContext = activity.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                return new LearnViewModel(applicationContext);
            }
        }
    }
}
