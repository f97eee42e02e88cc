package app.translator.tasks;

import app.sync.coroutines.DeleteAllAndRefreshContinuation;
import app.sync.coroutines.RecordViewModel;
import russian.english.translator.ui.fragment.FavoritesFragment;

/**
 * kind 0 builds the favorites view model; any other kind deletes all records and then reloads.
 */
public final class FavoritesInitializer implements X3.a_2 {
    public final int kind;

    public final FavoritesFragment fragment;

    public FavoritesInitializer(FavoritesFragment favoritesFragment, int kind) {
        this.kind = kind;
        this.fragment = favoritesFragment;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return new RecordViewModel(this.fragment.V());
            default:
                FavoritesFragment favoritesFragment = this.fragment;
                RecordViewModel recordViewModel = favoritesFragment.viewModel;
                if (recordViewModel != null) {
                    // The delete runs in the view model's scope, not the fragment's, so leaving
                    // the screen does not cancel it.
                    h4.v_2.j(androidx.lifecycle.S_2.g(recordViewModel), null, new DeleteAllAndRefreshContinuation(recordViewModel, null), 3);
                    return J3.k_2.a;
                }
                Y3.g_2.h("viewModel");
                throw null;
        }
    }
}
