/*
 * Holds the history rows as LiveData, empty at the start, with the search text beside them.
 * refresh runs LatestPageLoader in viewModelScope, so clearing the view model cancels it, while
 * deleteTranslation suspends its caller until OlderEntriesPruner has finished.
 */
package app.sync.coroutines

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import russian.english.translator.database.AppDatabase
import russian.english.translator.entity.TranslationEntity

/** View model of the translation history (the `history` table), shared by the translator and history screens. */
class HistoryViewModel(context: Context) : ViewModel() {

    /**
     * The DAO is taken once, when the view model is built.
     */
    val historyDao = AppDatabase.getInstance(context).getHistoryDao()

    val latestPages = MutableLiveData<List<TranslationEntity>>(emptyList())

    val searchQuery = MutableLiveData("")

    fun refresh() {
        viewModelScope.launch {
            LatestPageLoader(this@HistoryViewModel).execute()
        }
    }

    suspend fun deleteTranslation(id: Long) {
        OlderEntriesPruner(this, id).execute()
    }
}
