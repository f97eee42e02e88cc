/*
 * Supplies no-argument actions for the history screen. Kinds 0 and 1 each build a view model from
 * the fragment's activity, and other kinds start a SessionRefresher coroutine in the history view
 * model's scope and return Unit.INSTANCE.
 */
package app.translator.tasks;

import app.sync.coroutines.HistoryViewModel;
import app.sync.coroutines.RecordViewModel;
import app.sync.coroutines.SessionRefresher;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import russian.english.translator.ui.fragment.HistoryFragment;

/**
 * kind 0 builds the history view model, kind 1 the favorites view model, and any other kind
 * clears the history.
 */
public final class HistoryInitializer implements Function0 {
    public final int kind;

    public final HistoryFragment fragment;

    public HistoryInitializer(HistoryFragment historyFragment, int kind) {
        this.kind = kind;
        this.fragment = historyFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Both builders use requireActivity, so they throw if the fragment is not
                // attached.
                return new HistoryViewModel(this.fragment.requireActivity());
            case 1:
                return new RecordViewModel(this.fragment.requireActivity());
            default:
                HistoryFragment historyFragment = this.fragment;
                HistoryViewModel historyViewModel = historyFragment.viewModel;
                if (historyViewModel != null) {
                    // Launched without waiting, so invoke returns before the history is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(historyViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionRefresher(historyViewModel, null));
                    return Unit.INSTANCE;
                }
                // Reached only when the history view model was never set; the call throws.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
        }
    }
}
