/*
 * Handles the history list's two callbacks by starting coroutines. The options dialog runs as a
 * HistoryEntryDialogTask in the fragment's lifecycle scope, and a search runs as a
 * PageSearchLoader in the view model's scope.
 */
package app.translator.tasks;

import app.sync.coroutines.HistoryViewModel;
import app.sync.coroutines.PageSearchLoader;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import russian.english.translator.entity.TranslationEntity;
import russian.english.translator.ui.fragment.HistoryFragment;

/**
 * kind 0 opens a history record's options dialog; any other kind searches history by query.
 */
public final class HistoryCallback implements Function1 {
    /**
     * 0 means the value is a TranslationEntity; any other value is read as a query string.
     */
    public final int kind;

    public final HistoryFragment fragment;

    public HistoryCallback(HistoryFragment historyFragment, int kind) {
        this.kind = kind;
        this.fragment = historyFragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                TranslationEntity entity = (TranslationEntity) value;
                Intrinsics.checkNotNullParameter(entity, "entity");
                HistoryFragment historyFragment = this.fragment;
                historyFragment.getClass();
                // The dialog coroutine runs in the fragment's lifecycle scope, so it is cancelled
                // if the fragment is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(historyFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HistoryEntryDialogTask(entity, historyFragment, null));
                return Unit.INSTANCE;
            default:
                String query = (String) value;
                Intrinsics.checkNotNullParameter(query, "query");
                HistoryFragment searchingFragment = this.fragment;
                // The query is kept on the fragment before the search is launched, so it is set
                // even before results arrive.
                searchingFragment.searchQuery = query;
                HistoryViewModel historyViewModel = searchingFragment.viewModel;
                if (historyViewModel != null) {
                    // The view model scope keeps the search running independently of the
                    // fragment's lifecycle.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(historyViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PageSearchLoader(historyViewModel, query, null));
                    return Unit.INSTANCE;
                }
                // Reached only when the view model was never set; the call throws.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
        }
    }
}
