package app.sync.coroutines

import android.content.Context
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import entity.EntryKey
import kotlinx.coroutines.launch
import russian.english.translator.database.AppDatabase

class RecordViewModel(context: Context) : ViewModel() {

    private val dao = AppDatabase.getInstance(context).getFavoritesDao()

    val records = MutableLiveData<List<EntryKey>>(emptyList())

    var savedState: Parcelable? = null

    /**
     * The list starts empty and is filled by a coroutine, so observers may see the empty list
     * first.
     */
    init {
        refresh()
    }

    fun saveRecord(record: EntryKey) {
        viewModelScope.launch {
            dao.insert(record)
            // Refreshing after the write keeps records in step with the table; it runs only after
            // insert returns.
            refresh()
        }
    }

    fun deleteRecord(record: EntryKey) {
        viewModelScope.launch {
            dao.deleteRecord(
                title = record.title,
                translation = record.translation,
                sourceLang = record.sourceLang,
                targetLang = record.targetLang
            )
            refresh()
        }
    }

    /**
     * True when one or more rows match all four fields; the id is not compared.
     */
    suspend fun hasRecord(record: EntryKey): Boolean {
        return dao.countRecords(
            title = record.title,
            translation = record.translation,
            sourceLang = record.sourceLang,
            targetLang = record.targetLang
        ) > 0
    }

    fun refresh() {
        viewModelScope.launch {
            records.value = dao.getAllRecords()
        }
    }

    fun searchRecords(query: String) {
        viewModelScope.launch {
            // A blank query, such as "" or "   ", lists every record instead of searching.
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
