/*
 * Runs one of two zero-argument actions on a dialog fragment, chosen by mode. Mode 0 empties the
 * view model's message list, redraws the list, starts DialogDataInitializer.initialize for the
 * fragment in a coroutine and refreshes the empty state. Any other mode builds a
 * TranslationViewModel over the host activity, as a factory would.
 */
package app.translator.tasks;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import app.sync.coroutines.TranslationViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import russian.english.translator.ui.fragment.DialogFragment;

public final class ClearMessagesAction implements Function0 {
    public final int mode;
    public final DialogFragment fragment;

    public ClearMessagesAction(int mode, DialogFragment dialogFragment) {
        this.mode = mode;
        this.fragment = dialogFragment;
    }

    @Override
    public final Object invoke() {
        // Mode 0 returns Unit and other modes return a new view model, so a caller must know which
        // mode it holds.
        switch (mode) {
            case 0:
                DialogFragment dialogFragment = this.fragment;
                TranslationViewModel viewModel = dialogFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                viewModel.entries.clear();
                RecyclerView.Adapter messageAdapter = dialogFragment.messageAdapter;
                if (messageAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("messageAdapter");
                    throw null;
                }
                // Every row was removed at once, so there is no single item change to report.
                messageAdapter.notifyDataSetChanged();
                // The coroutine lives in the view lifecycle scope and is cancelled with the
                // fragment's view. launch returns at once, so the initializer may still be running
                // when updateEmptyState is called.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(dialogFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> DialogDataInitializer.INSTANCE.initialize(dialogFragment, continuation));
                dialogFragment.updateEmptyState();
                return Unit.INSTANCE;
            default:
                return new TranslationViewModel(this.fragment.requireActivity());
        }
    }
}
