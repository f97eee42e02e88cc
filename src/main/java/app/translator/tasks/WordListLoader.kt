package app.translator.tasks

import app.ui.WordAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import mapping.markFavorites
import models.TranslationRequest
import settings.AppSettings
import russian.english.translator.ui.fragment.TranslatorFragment

object WordListLoader {
    suspend fun load(
        words: ArrayList<String>,
        fragment: TranslatorFragment,
        listener: TranslationRequest
    ) {
        // Favorite marks are taken once here; later changes need another load.
        val words1 = words.markFavorites(fragment.viewModelFavorites)
        val theme = AppSettings.getInstance(fragment.V()).textSize()
        // The adapter receives the text size from AppSettings and two callbacks built with the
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
        rv.layoutManager = LinearLayoutManager(fragment.W())
    }
}
