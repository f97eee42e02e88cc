/*
 * Suspending callback that turns a translation request into an entry, asks the record view model
 * whether it is already stored, keeps the answer in the fragment's isFavorite flag and shows the
 * matching on or off favourite icon.
 */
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
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.recordViewModel
        val entry = request.toEntry()
        val isFavorite = viewModel.hasRecord(entry)
        fragment.isFavorite = isFavorite
        if (isFavorite) {
            fragment.btnAddRemoveToFavorites.setImageResource(R.drawable.ic_word_favorite_on)
        } else {
            fragment.btnAddRemoveToFavorites.setImageResource(R.drawable.ic_word_favorite_off)
        }
    }
}
