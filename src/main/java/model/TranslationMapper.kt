@file:JvmName("TranslationMapper")

package model

import app.sync.coroutines.RecordViewModel
import russian.english.translator.entity.FavoriteEntity

/** The favorites row for a translation: its language pair, text and translation, no progress yet. */
fun TranslationRequest.toEntry(): FavoriteEntity =
    FavoriteEntity(0L, langCode1, langCode2, text, translation, 0)

/** The favorites row for one word-list row. */
fun WordTranslation.toEntry(): FavoriteEntity =
    FavoriteEntity(0L, langCode1, langCode2, text, translation, 0)

/** Wraps each row with whether it is already in favorites. */
suspend fun List<WordTranslation>.markFavorites(viewModel: RecordViewModel): List<WordItem> =
    map { WordItem(it, viewModel.hasRecord(it.toEntry())) }
