/*
 * Handles two callbacks from the favorites list, chosen by kind. Kind 0 takes a FavoriteEntity and
 * shows a small dialog whose edit and delete options are wired to FavoriteOptionClickListener with
 * kinds 0 and 1. Any other kind takes a query string, records it on the fragment and asks the view
 * model to search.
 */
package app.translator.tasks;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import app.sync.coroutines.RecordViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import russian.english.translator.entity.FavoriteEntity;
import russian.english.translator.R;
import russian.english.translator.ui.fragment.FavoritesFragment;

public final class FavoritesCallback implements Function1 {
    /**
     * 0 means the value is a FavoriteEntity to show options for; any other value means it is a
     * search query.
     */
    public final int kind;

    public final FavoritesFragment fragment;

    public FavoritesCallback(FavoritesFragment favoritesFragment, int kind) {
        this.kind = kind;
        this.fragment = favoritesFragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                FavoriteEntity favorite = (FavoriteEntity) value;
                Intrinsics.checkNotNullParameter(favorite, "favorite");
                FavoritesFragment favoritesFragment = this.fragment;
                favoritesFragment.getClass();
                Dialog dialog = new Dialog(favoritesFragment.requireContext());
                // edit-or-delete options layout
                dialog.setContentView(R.layout.dialog_favorite_options);
                Window window = dialog.getWindow();
                if (window != null) {
                    // A transparent window background lets the layout's own shape show instead of
                    // the default dialog frame.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                // Both views must exist in the layout, or setting their listeners below throws.
                View editOption = dialog.findViewById(R.id.editOption);
                View deleteOption = dialog.findViewById(R.id.deleteOption);
                // Both listeners share this dialog, so either option can close it.
                editOption.setOnClickListener(new FavoriteOptionClickListener(dialog, favoritesFragment, favorite, 0));
                deleteOption.setOnClickListener(new FavoriteOptionClickListener(dialog, favoritesFragment, favorite, 1));
                dialog.show();
                return Unit.INSTANCE;
            default:
                String query = (String) value;
                Intrinsics.checkNotNullParameter(query, "query");
                FavoritesFragment searchingFragment = this.fragment;
                // The query is kept on the fragment before searching so it stays known for later
                // use by the fragment.
                searchingFragment.searchQuery = query;
                RecordViewModel recordViewModel = searchingFragment.viewModel;
                if (recordViewModel != null) {
                    recordViewModel.searchRecords(query);
                    return Unit.INSTANCE;
                }
                // Reached only when the view model was never set; the call throws.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
        }
    }
}
