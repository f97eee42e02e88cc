package app.sync.coroutines

class OlderEntriesPruner(private val cache: PageCache, private val cutoffTime: Long) {
    suspend fun execute() {
        // Removes entries older than cutoffTime, then refreshes the cache.
        cache.historyDao.deleteOlderThan(cutoffTime)
        cache.refresh()
    }
}
