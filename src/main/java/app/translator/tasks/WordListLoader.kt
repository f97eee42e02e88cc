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
    val listener: TranslationRequest
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Favorite marks are taken once here; later changes need another load.
        val words1 = words.markFavorites(fragment.recordViewModel)
        val theme = AppPreferences.getInstance(fragment.requireActivity()).getTextSize()
        // The adapter receives the text size from AppPreferences and two callbacks built with the
        // fixed arguments 0 and 2.
        val adapter = WordAdapter(
            words1,
            theme,
            ImageTranslationAction(fragment, 0, listener),
            TranslatorUpdateCallback(fragment, 2)
        )
        val rv = fragment.rvWords
        rv.adapter = adapter
        // A fresh adapter and layout manager replace any earlier ones on each load.
        rv.layoutManager = LinearLayoutManager(fragment.requireContext())
    }
}
