/*
 * Supplies two no-argument actions for the favorites screen, chosen by kind. Kind 0 builds a new
 * RecordViewModel from the fragment's activity, and any other kind clears all favorites through
 * the fragment's existing view model.
 */
package app.translator.tasks;

import app.sync.coroutines.RecordViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import russian.english.translator.ui.fragment.FavoritesFragment;

public final class FavoritesInitializer implements Function0 {
    /**
     * 0 returns a new view model; any other value deletes all favorites and returns Unit.INSTANCE.
     */
    public final int kind;

    public final FavoritesFragment fragment;

    public FavoritesInitializer(FavoritesFragment favoritesFragment, int kind) {
        this.kind = kind;
        this.fragment = favoritesFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Uses requireActivity, so it throws if the fragment is not attached at the time.
                return new RecordViewModel(this.fragment.requireActivity());
            default:
                FavoritesFragment favoritesFragment = this.fragment;
                RecordViewModel recordViewModel = favoritesFragment.viewModel;
                if (recordViewModel != null) {
                    recordViewModel.deleteAllAndRefresh();
                    return Unit.INSTANCE;
                }
                // Reached only when the view model was never set; the call throws.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
        }
    }
}
