package app.sync.coroutines

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PageRangeLauncher(private val cache: PageStore, private val firstPage: Int, private val lastPage: Int) {
    suspend fun execute() {
        // The clear finishes before the launch, so the reload runs on an emptied table.
        cache.favoritesDao.clear()
        // Reload the requested range in a separate coroutine once the table is cleared
        cache.viewModelScope.launch {
            // Runs in viewModelScope, so execute returns before this reload completes.
            cache.pages.update(cache.favoritesDao.getPage(firstPage, lastPage))
        }
    }
}
