package app.translator.tasks;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import app.sync.coroutines.RecordViewModel;
import app.sync.coroutines.SearchRecordsContinuation;
import entity.EntryKey;
import russian.english.translator.R;
import russian.english.translator.ui.fragment.FavoritesFragment;

/**
 * kind 0 opens the edit or delete menu for a favorite; any other kind runs a search of favorites.
 */
public final class FavoritesCallback implements X3.l_2 {
    public final int kind;

    public final FavoritesFragment fragment;

    public FavoritesCallback(FavoritesFragment favoritesFragment, int kind) {
        this.kind = kind;
        this.fragment = favoritesFragment;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0:
                EntryKey favorite = (EntryKey) obj;
                Y3.g_2.e(favorite, "favorite");
                FavoritesFragment favoritesFragment = this.fragment;
                favoritesFragment.getClass();
                Dialog dialog = new Dialog(favoritesFragment.W());
                // edit-or-delete options layout
                dialog.setContentView(2131427381);
                Window window = dialog.getWindow();
                if (window != null) {
                    // A transparent window background leaves the layout's own shape as the only
                    // visible frame.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                View findViewById = (LinearLayout) dialog.findViewById(R.id.editOption);
                View findViewById2 = (LinearLayout) dialog.findViewById(R.id.deleteOption);
                // The same listener class with kind 0 handles edit and with kind 1 handles delete;
                // both receive the dialog so they can close it.
                findViewById.setOnClickListener(new FavoriteOptionClickListener(dialog, favoritesFragment, favorite, 0));
                findViewById2.setOnClickListener(new FavoriteOptionClickListener(dialog, favoritesFragment, favorite, 1));
                dialog.show();
                return J3.k_2.a;
            default:
                String query = (String) obj;
                Y3.g_2.e(query, "query");
                FavoritesFragment favoritesFragment2 = this.fragment;
                // The query is stored on the fragment before the search starts, so the fragment
                // keeps the latest query.
                favoritesFragment2.searchQuery = query;
                RecordViewModel recordViewModel = favoritesFragment2.viewModel;
                if (recordViewModel != null) {
                    // The search runs in the view model's scope, so it can outlive the fragment's
                    // view.
                    h4.v_2.j(androidx.lifecycle.S_2.g(recordViewModel), null, new SearchRecordsContinuation(query, recordViewModel, null), 3);
                    return J3.k_2.a;
                }
                Y3.g_2.h("viewModel");
                throw null;
        }
    }
}
