package app.sync.coroutines

import app.db.entity.TranslationRecord
import app.model.TranslationRequest

/**
 * Writes one translation into history, then refreshes the cache so readers see the new row.
 */
class TranslationUploader(private val cache: PageCache, private val entry: TranslationRequest) {
    suspend fun execute() {
        // Passing id 0 leaves the key to the table, so each call adds a row.
        cache.historyDao.upsert(
            TranslationRecord(
                id = 0L,
                sourceText = entry.sourceText,
                sourceLang = entry.sourceLang,
                targetLang = entry.targetLang,
                translatedText = entry.translatedText,
                tags = entry.tags,
            )
        )
        cache.refresh()
    }
}
