package app.translator.tasks;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import app.sync.coroutines.DeleteByIdAndRefreshContinuation;
import app.sync.coroutines.RecordViewModel;
import entity.EntryKey;
import k2.U5;
import model.TranslationRequest;

import russian.english.translator.R;
import russian.english.translator.ui.fragment.FavoritesFragment;

/**
 * Option handler for one favorite: kind 0 edits it on the main screen, any other kind deletes it
 * by id. Both close the dialog first.
 */
public final class FavoriteOptionClickListener implements View.OnClickListener {
    public final int kind;

    public final Dialog dialog;
    public final FavoritesFragment fragment;
    public final EntryKey favorite;

    public FavoriteOptionClickListener(Dialog dialog, FavoritesFragment favoritesFragment, EntryKey entryKey, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.fragment = favoritesFragment;
        this.favorite = entryKey;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                FavoritesFragment favoritesFragment = this.fragment;
                favoritesFragment.getClass();
                Bundle bundle = new Bundle();
                EntryKey favorite = this.favorite;
                Y3.g_2.e(favorite, "<this>");
                // The favorite becomes a request with an empty extras list, since stored favorites
                // keep only the texts and languages.
                K3.u_2 list = K3.u_2.j;
                String sourceText = favorite.sourceText;
                String translatedText = favorite.translatedText;
                String sourceLanguage = favorite.sourceLanguage;
                String targetLanguage = favorite.targetLanguage;
                bundle.putSerializable("translation", new TranslationRequest(sourceText, translatedText, sourceLanguage, targetLanguage, list));
                U5.a(favoritesFragment).a(R.id.action_favoritesFragment_to_mainFragment2, bundle, null);
                return;
            default:
                this.dialog.dismiss();
                RecordViewModel recordViewModel = this.fragment.viewModel;
                if (recordViewModel != null) {
                    // Deletes by id and reloads the list in the view model's scope.
                    h4.v_2.j(androidx.lifecycle.S_2.g(recordViewModel), null, new DeleteByIdAndRefreshContinuation(recordViewModel, this.favorite.id, null), 3);
                    return;
                } else {
                    Y3.g_2.h("viewModel");
                    throw null;
                }
        }
    }
}
