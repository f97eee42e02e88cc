package app.sync.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launched as a coroutine block; completion is the unused slot of that form. */
class PageSearchLoader(private val viewModel: HistoryViewModel, private val query: String, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The query is stored even when blank, so readers see the current filter.
        viewModel.searchQuery.value = query
        if (query.isBlank()) {
            viewModel.latestPages.value = viewModel.historyDao.getLatest()
        } else {
            // Wrapping in percent signs matches the query anywhere in the text.
            viewModel.latestPages.value = viewModel.historyDao.search("%$query%")
        }
    }
}
