package app.sync.coroutines

import android.content.Context
import androidx.lifecycle.ViewModel
import entity.EntryRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Entry
import russian.english.translator.database.AppDatabase

class TranslationViewModel(context: Context) : ViewModel() {

    private val dao = AppDatabase.getInstance(context).getMessageDao()

    val entries = ArrayList<Entry>()
    var loaded = false
        private set

    // Fills [entries] from the database once; later calls leave it as it is.
    suspend fun loadEntries() {
        // Once loaded is true the list is never re-read here, so rows written later through
        // addEntry or insertRecord only appear if the caller also adds them to entries.
        if (!loaded) {
            // The DAO read runs on the IO dispatcher; the list is then filled back in the caller's
            // context.
            val records = withContext(Dispatchers.IO) { dao.getAll() }
            // Clearing first keeps the list from holding two copies if anything was added before
            // the first load.
            entries.clear()
            entries.addAll(records.map {
                Entry(
                    it.id, it.sourceLang, it.targetLang, it.sourceText, it.translatedText,
                    it.isFavorite, it.isPinned, it.isExpanded, it.isSelected
                )
            })
            loaded = true
        }
    }

    /**
     * Despite the name this calls dao.update with the entry's own id, and it does not touch
     * entries.
     */
    suspend fun addEntry(entry: Entry) {
        withContext(Dispatchers.IO) {
            dao.update(
                EntryRecord(
                    entry.id, entry.sourceLang, entry.targetLang, entry.sourceText, entry.translatedText,
                    entry.isFavorite, entry.isPinned, entry.isExpanded, entry.isSelected
                )
            )
        }
    }

    // Stores the entry as a new row (id 0) and returns the DAO's result.
    suspend fun insertRecord(entry: Entry) = withContext(Dispatchers.IO) {
        dao.insert(
            EntryRecord(
                id = 0, entry.sourceLang, entry.targetLang, entry.sourceText, entry.translatedText,
                entry.isFavorite, entry.isPinned, entry.isExpanded, entry.isSelected
            )
        )
    }

    suspend fun clearAll() = withContext(Dispatchers.IO) { dao.deleteAll() }

    suspend fun deleteById(id: Long) = withContext(Dispatchers.IO) { dao.deleteById(id) }
}
