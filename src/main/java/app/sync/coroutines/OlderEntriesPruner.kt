package app.sync.coroutines

class OlderEntriesPruner(private val cache: HistoryViewModel, private val id: Long) {
    suspend fun execute() {
        // Removes the history entry with this id, then refreshes the cache.
        cache.historyDao.deleteById(id)
        cache.refresh()
    }
}
