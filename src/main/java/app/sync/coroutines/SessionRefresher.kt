package app.sync.coroutines

class SessionRefresher(private val cache: PageCache) {
    suspend fun execute() {
        // Empties the whole history table before refreshing the cache.
        cache.historyDao.clear()
        cache.refresh()
    }
}
