package app.sync.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import model.TranslationRequest
import russian.english.translator.entity.TranslationEntity

/**
 * Writes one translation into history, then refreshes the cache so readers see the new row.
 * Launched as a coroutine block; completion is the unused slot of that form.
 */
class TranslationUploader(private val cache: HistoryViewModel, private val entry: TranslationRequest, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Passing id 0 leaves the key to the table, so each call adds a row.
        cache.historyDao.upsert(
            TranslationEntity(
                0L,
                entry.langCode1,
                entry.langCode2,
                entry.text,
                entry.translation,
                entry.words,
            )
        )
        cache.refresh()
    }
}
