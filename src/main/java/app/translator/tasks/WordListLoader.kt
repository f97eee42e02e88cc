/*
 * Suspending callback that marks which translated words are favourites, builds a WordAdapter with
 * the saved text size and two callbacks, and attaches it with a linear layout manager to the
 * fragment's word list.
 */
package app.translator.tasks

import app.ui.WordAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.CoroutineScope
import model.markFavorites
import model.TranslationRequest
import model.WordTranslation
import app.ui2.AppPreferences
import russian.english.translator.ui.fragment.TranslatorFragment

class WordListLoader(
    val words: List<WordTranslation>,
    val fragment: TranslatorFragment,
    val request: TranslationRequest
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val markedWords = words.markFavorites(fragment.recordViewModel)
        // requireActivity throws if the fragment is not attached, so this callback must run while
        // the fragment is attached.
        val textSize = AppPreferences.getInstance(fragment.requireActivity()).getTextSize()
        // The adapter receives the text size from AppPreferences and two callbacks built with the
        // fixed arguments 0 and 2.
        val adapter = WordAdapter(
            markedWords,
            textSize,
            ImageTranslationAction(fragment, 0, request),
            TranslatorUpdateCallback(fragment, 2)
        )
        val wordList = fragment.rvWords
        wordList.adapter = adapter
        // RecyclerView skips layout until a layout manager is attached, so the list draws once
        // this is set.
        wordList.layoutManager = LinearLayoutManager(fragment.requireContext())
    }
}
