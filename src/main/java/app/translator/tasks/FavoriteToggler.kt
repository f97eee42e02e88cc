package app.translator.tasks

import mapping.toRecord
import models.TranslationEntry
import russian.english.translator.ui.fragment.TranslatorFragment

object FavoriteToggler {
    /**
     * Flips the favorite state: an existing record is deleted, otherwise it is saved.
     */
    suspend fun toggle(fragment: TranslatorFragment, item: TranslationEntry) {
        val vm = fragment.viewModelFavorites
        // Check and write are separate calls, so two overlapping toggles can act on the same
        // state.
        if (vm.hasRecord(item.toRecord())) {
            fragment.viewModelFavorites.deleteRecord(item.toRecord())
        } else {
            fragment.viewModelFavorites.saveRecord(item.toRecord())
        }
    }
}
