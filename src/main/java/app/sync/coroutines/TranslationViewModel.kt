/*
 * Bridges the message DAO and an in-memory list of Message objects, copying fields one to one
 * between Message and MessageEntity. loadEntries fills entries once per ViewModel. addEntry,
 * clearAll, deleteById and insertRecord write to the database only and leave entries unchanged.
 * All database work runs on Dispatchers.IO.
 */
package app.sync.coroutines

import android.content.Context
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.Message
import russian.english.translator.database.AppDatabase
import russian.english.translator.entity.MessageEntity

class TranslationViewModel(context: Context) : ViewModel() {

    val dao = AppDatabase.getInstance(context).getMessageDao()

    /**
     * Exposed as a plain Java field and filled only by loadEntries, which clears it first.
     */
    @JvmField
    val entries = ArrayList<Message>()
    var loaded = false
        private set

    // Fills [entries] from the database once; later calls leave it as it is.
    suspend fun loadEntries() {
        if (!loaded) {
            val records = withContext(Dispatchers.IO) { dao.getAll() }
            entries.clear()
            entries.addAll(records.map {
                Message(
                    it.id, it.langCode1, it.langCode2, it.text1, it.text2,
                    it.isTextToSpeachSupported, it.isMyMessage, it.isLoadingTranslation, it.isError
                )
            })
            // Set only after the list is filled, so a load that throws leaves this false and the
            // next call tries again.
            loaded = true
        }
    }

    suspend fun addEntry(entry: Message) {
        withContext(Dispatchers.IO) {
            // Passes the entry's own id, unlike insertRecord.
            dao.update(
                MessageEntity(
                    entry.id, entry.langCode1, entry.langCode2, entry.text1, entry.text2,
                    entry.isTextToSpeachSupported, entry.isMyMessage, entry.isLoadingTranslation, entry.isError
                )
            )
        }
    }

    suspend fun clearAll() = withContext(Dispatchers.IO) { dao.deleteAll() }

    suspend fun deleteById(id: Long) = withContext(Dispatchers.IO) { dao.deleteById(id) }
}

// Stores the entry as a new row (id 0) and returns the DAO's result.
suspend fun insertRecord(viewModel: TranslationViewModel, entry: Message) = withContext(Dispatchers.IO) {
    viewModel.dao.insert(
        MessageEntity(
            0, entry.langCode1, entry.langCode2, entry.text1, entry.text2,
            entry.isTextToSpeachSupported, entry.isMyMessage, entry.isLoadingTranslation, entry.isError
        )
    )
}
