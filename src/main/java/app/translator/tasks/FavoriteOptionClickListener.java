/*
 * Handles taps on the two options of a favorite's dialog, where kind 0 reopens the favorite for
 * translation and any other kind deletes it. Both branches dismiss the dialog first and then act
 * through the fragment given at construction.
 */
package app.translator.tasks;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import app.sync.coroutines.RecordViewModel;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import russian.english.translator.entity.FavoriteEntity;
import model.TranslationRequest;

import russian.english.translator.R;
import russian.english.translator.ui.fragment.FavoritesFragment;

public final class FavoriteOptionClickListener implements View.OnClickListener {
    /**
     * 0 opens the favorite on the main translation screen; any other value deletes it.
     */
    public final int kind;

    public final Dialog dialog;
    public final FavoritesFragment fragment;
    public final FavoriteEntity favorite;

    public FavoriteOptionClickListener(Dialog dialog, FavoritesFragment favoritesFragment, FavoriteEntity favorite, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.fragment = favoritesFragment;
        this.favorite = favorite;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The dialog closes before navigating so it is not left over the new screen.
                this.dialog.dismiss();
                FavoritesFragment favoritesFragment = this.fragment;
                favoritesFragment.getClass();
                Bundle bundle = new Bundle();
                FavoriteEntity favorite = this.favorite;
                Intrinsics.checkNotNullParameter(favorite, "<this>");
                // The request carries no word list, only the two texts and their language codes.
                java.util.List noWords = CollectionsKt.emptyList();
                String sourceText = favorite.text1;
                String translatedText = favorite.text2;
                String sourceLanguage = favorite.langCode1;
                String targetLanguage = favorite.langCode2;
                // The request is put in the bundle as a Serializable under the key "translation"
                // for the target screen to read.
                bundle.putSerializable("translation", new TranslationRequest(sourceLanguage, targetLanguage, sourceText, translatedText, noWords));
                NavHostFragment.findNavController(favoritesFragment).navigate(R.id.action_favoritesFragment_to_mainFragment2, bundle, null);
                return;
            default:
                this.dialog.dismiss();
                RecordViewModel recordViewModel = this.fragment.viewModel;
                if (recordViewModel != null) {
                    // Deletion is by the favorite's id and is carried out entirely by the view
                    // model.
                    recordViewModel.deleteByIdAndRefresh(this.favorite.id);
                    return;
                } else {
                    // Reached only when the fragment's view model was never set; the call throws.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
        }
    }
}
