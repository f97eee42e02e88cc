package app.sync.coroutines

class OlderEntriesPruner(private val viewModel: HistoryViewModel, private val id: Long) {
    suspend fun execute() {
        // Removes the history entry with this id, then refreshes the view model's pages.
        viewModel.historyDao.deleteById(id)
        viewModel.refresh()
    }
}
