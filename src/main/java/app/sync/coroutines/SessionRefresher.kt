package app.sync.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Launched as a coroutine block; completion is the unused slot of that form. */
class SessionRefresher(private val cache: HistoryViewModel, completion: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Empties the whole history table before refreshing the cache.
        cache.historyDao.clear()
        cache.refresh()
    }
}
