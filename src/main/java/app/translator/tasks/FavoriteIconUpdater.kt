package app.translator.tasks

import kotlinx.coroutines.CoroutineScope
import model.TranslationRequest
import model.toEntry
import russian.english.translator.ui.fragment.TranslatorFragment
import russian.english.translator.R

class FavoriteIconUpdater(
    val fragment: TranslatorFragment,
    val request: TranslationRequest
) : suspend (CoroutineScope) -> Unit {
    /**
     * Sets fragment.isFavorite and the button icon from whether the request's record exists.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = fragment.recordViewModel
        val key = request.toEntry()
        val isFav = vm.hasRecord(key)
        // The flag is set before the icon so both reflect the same lookup.
        fragment.isFavorite = isFav
        if (isFav) {
            fragment.btnAddRemoveToFavorites.setImageResource(R.drawable.ic_word_favorite_on)
        } else {
            fragment.btnAddRemoveToFavorites.setImageResource(R.drawable.ic_word_favorite_off)
        }
    }
}
