package app.sync.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launched as a coroutine block; completion is the unused slot of that form. */
class SessionRefresher(private val viewModel: HistoryViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Empties the whole history table before refreshing the view model's pages.
        viewModel.historyDao.clear()
        viewModel.refresh()
    }
}
