package app.sync.coroutines

class PageSearchLoader(private val cache: PageCache, private val query: String) {
    suspend fun execute() {
        // The query is stored even when blank, so readers see the current filter.
        cache.searchQuery.value = query
        if (query.isBlank()) {
            cache.latestPages.value = cache.historyDao.getLatest()
        } else {
            // Wrapping in percent signs matches the query anywhere in the text.
            cache.latestPages.value = cache.historyDao.search("%$query%")
        }
    }
}
