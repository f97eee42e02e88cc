package app.sync.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import model.TranslationRequest
import russian.english.translator.entity.TranslationEntity

/**
 * Writes one translation into history, then refreshes the view model so readers see the new row.
 * Launched as a coroutine block; completion is the unused slot of that form.
 */
class TranslationUploader(private val viewModel: HistoryViewModel, private val request: TranslationRequest, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Passing id 0 leaves the key to the table, so each call adds a row.
        viewModel.historyDao.upsert(
            TranslationEntity(
                0L,
                request.langCode1,
                request.langCode2,
                request.text,
                request.translation,
                request.words,
            )
        )
        viewModel.refresh()
    }
}
