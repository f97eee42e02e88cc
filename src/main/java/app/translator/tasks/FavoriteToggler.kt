/*
 * Suspending callback that flips a word translation's favourite state: if the record view model
 * already holds its entry, the record is deleted; otherwise it is saved.
 */
package app.translator.tasks

import kotlinx.coroutines.CoroutineScope
import model.WordTranslation
import model.toEntry
import russian.english.translator.ui.fragment.TranslatorFragment

class FavoriteToggler(
    val fragment: TranslatorFragment,
    val item: WordTranslation
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.recordViewModel
        if (viewModel.hasRecord(item.toEntry())) {
            fragment.recordViewModel.deleteRecord(item.toEntry())
        } else {
            fragment.recordViewModel.saveRecord(item.toEntry())
        }
    }
}
