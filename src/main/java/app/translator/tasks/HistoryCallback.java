package app.translator.tasks;

import app.sync.coroutines.HistoryViewModel;
import app.sync.coroutines.PageSearchLoader;
import entity.TranslationRecord;
import russian.english.translator.ui.fragment.HistoryFragment;

/**
 * kind 0 removes a history record; any other kind searches history by query.
 */
public final class HistoryCallback implements X3.l_2 {
    public final int kind;

    public final HistoryFragment fragment;

    public HistoryCallback(HistoryFragment historyFragment, int kind) {
        this.kind = kind;
        this.fragment = historyFragment;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0:
                TranslationRecord entity = (TranslationRecord) obj;
                Y3.g_2.e(entity, "entity");
                HistoryFragment historyFragment = this.fragment;
                historyFragment.getClass();
                // Removal runs in the fragment's lifecycle scope, so it is cancelled if the
                // fragment is destroyed.
                h4.v_2.j(androidx.lifecycle.S_2.e(historyFragment), null, new HistoryRecordRemover(entity, historyFragment, null), 3);
                return J3.k_2.a;
            default:
                String query = (String) obj;
                Y3.g_2.e(query, "query");
                HistoryFragment historyFragment2 = this.fragment;
                // The query is stored on the fragment before the search starts.
                historyFragment2.searchQuery = query;
                HistoryViewModel historyViewModel = historyFragment2.viewModel;
                if (historyViewModel != null) {
                    h4.v_2.j(androidx.lifecycle.S_2.g(historyViewModel), null, new PageSearchLoader(historyViewModel, query, null), 3);
                    return J3.k_2.a;
                }
                Y3.g_2.h("viewModel");
                throw null;
        }
    }
}
