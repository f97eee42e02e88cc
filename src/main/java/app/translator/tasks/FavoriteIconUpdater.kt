package app.translator.tasks

import mapping.asRecord
import models.TranslationRequest
import russian.english.translator.ui.fragment.TranslatorFragment

object FavoriteIconUpdater {
    /**
     * Sets fragment.isFavorite and the button icon from whether the request's record exists.
     */
    suspend fun update(fragment: TranslatorFragment, request: TranslationRequest) {
        val vm = fragment.viewModelFavorites
        val key = request.asRecord()
        val isFav = vm.hasRecord(key)
        // The flag is set before the icon so both reflect the same lookup.
        fragment.isFavorite = isFav
        if (isFav) {
            fragment.btnAddRemoveToFavorites.setImageResource(2131165494)
        } else {
            fragment.btnAddRemoveToFavorites.setImageResource(2131165495)
        }
    }
}
