/*
 * Toggles a history translation in favorites from a dialog button. The dialog is dismissed, then
 * the translation is mapped to a stored entry and deleted if it is already a favorite or saved if
 * not, through the fragment's favorites view model.
 */
package app.translator.tasks;

import android.app.Dialog;
import android.view.View;

import app.sync.coroutines.RecordViewModel;
import kotlin.jvm.internal.Intrinsics;
import model.TranslationMapper;
import model.TranslationRequest;

import russian.english.translator.ui.fragment.HistoryFragment;

public final class HistoryFavoriteClickListener implements View.OnClickListener {
    public final Dialog dialog;
    /**
     * The favorite state when the dialog was built; it is not checked again when the button is
     * tapped.
     */
    public final boolean isFavorite;
    public final HistoryFragment fragment;
    public final TranslationRequest translation;

    public HistoryFavoriteClickListener(Dialog dialog, boolean isFavorite, HistoryFragment historyFragment, TranslationRequest translationRequest) {
        this.dialog = dialog;
        this.isFavorite = isFavorite;
        this.fragment = historyFragment;
        this.translation = translationRequest;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing comes first, so the dialog closes even if the view model access below throws.
        this.dialog.dismiss();
        boolean isFavorite = this.isFavorite;
        HistoryFragment historyFragment = this.fragment;
        TranslationRequest translation = this.translation;
        // Removal goes through the same mapping as saving, so the view model gets an entry built
        // the same way.
        if (isFavorite) {
            RecordViewModel recordViewModel = historyFragment.favoritesViewModel;
            if (recordViewModel != null) {
                recordViewModel.deleteRecord(TranslationMapper.toEntry(translation));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("favoritesViewModel");
                throw null;
            }
        }
        RecordViewModel recordViewModel = historyFragment.favoritesViewModel;
        if (recordViewModel != null) {
            // Any other state saves the translation as a new favorite.
            recordViewModel.saveRecord(TranslationMapper.toEntry(translation));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("favoritesViewModel");
            throw null;
        }
    }
}
