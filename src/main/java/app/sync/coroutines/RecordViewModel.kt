/*
 * Keeps a LiveData list of favorite records in step with the favorites DAO. Each write runs in
 * viewModelScope and then calls refresh, which launches its own coroutine to reload the full list.
 * searchRecords fills the same LiveData with matches instead, so any later write replaces a search
 * result with all records.
 */
package app.sync.coroutines

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import russian.english.translator.database.AppDatabase
import russian.english.translator.entity.FavoriteEntity

class RecordViewModel(context: Context) : ViewModel() {

    private val dao = AppDatabase.getInstance(context).getFavoritesDao()

    /**
     * Starts empty, so observers see an empty list until the first reload finishes.
     */
    val records = MutableLiveData<List<FavoriteEntity>>(emptyList())

    var savedState: Parcelable? = null

    init {
        refresh()
    }

    fun saveRecord(record: FavoriteEntity) {
        viewModelScope.launch {
            dao.insert(record)
            refresh()
        }
    }

    fun deleteRecord(record: FavoriteEntity) {
        viewModelScope.launch {
            // Matches rows by both texts and both language codes, not by id.
            dao.deleteRecord(record.text1, record.text2, record.langCode1, record.langCode2)
            refresh()
        }
    }

    suspend fun hasRecord(record: FavoriteEntity): Boolean {
        return dao.countRecords(record.text1, record.text2, record.langCode1, record.langCode2) > 0
    }

    fun refresh() {
        viewModelScope.launch {
            records.value = dao.getAllRecords()
        }
    }

    fun searchRecords(query: String) {
        viewModelScope.launch {
            // A blank query, such as only spaces, shows every record.
            records.value = if (query.isBlank()) {
                dao.getAllRecords()
            } else {
                // Wrapped in SQL LIKE wildcards to match anywhere in the text
                dao.searchRecords("%$query%")
            }
        }
    }

    fun deleteAllAndRefresh() {
        viewModelScope.launch {
            dao.deleteAll()
            refresh()
        }
    }

    fun deleteByIdAndRefresh(id: Long) {
        viewModelScope.launch {
            dao.deleteById(id)
            refresh()
        }
    }
}
