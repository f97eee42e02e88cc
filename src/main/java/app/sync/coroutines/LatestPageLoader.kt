/*
 * Fetches the history DAO's latest rows and publishes them through the view model's latestPages
 * value.
 */
package app.sync.coroutines

class LatestPageLoader(private val viewModel: HistoryViewModel) {
    suspend fun execute() {
        viewModel.latestPages.value = viewModel.historyDao.getLatest()
    }
}
