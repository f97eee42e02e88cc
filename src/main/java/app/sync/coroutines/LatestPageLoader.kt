package app.sync.coroutines

class LatestPageLoader(private val cache: HistoryViewModel) {
    suspend fun execute() {
        // Replaces the cached latest pages with a fresh read from history.
        cache.latestPages.value = cache.historyDao.getLatest()
    }
}
