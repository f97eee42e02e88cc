/*
 * Exercises the message, history and favorites DAOs of AppDatabase, one table per test. Each test
 * body runs in runBlocking on Dispatchers.IO, off the main thread the test starts on. The After
 * hook closes and clears the singleton, so the next getInstance cannot return the closed instance.
 * The expected lists put the row inserted later first.
 */
package russian.english.translator.database

import app.db.dao.FavoritesQuery
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.WordTranslation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import russian.english.translator.entity.FavoriteEntity
import russian.english.translator.entity.MessageEntity
import russian.english.translator.entity.TranslationEntity

/** Each table of the app's own database: rows written, found, changed and deleted through its DAO. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * This is a getter, not a stored value: each access calls getInstance, so it follows the reset
     * done in closeDatabase.
     */
    private val db get() = AppDatabase.getInstance(RuntimeEnvironment.getApplication())

    @After
    fun closeDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    @Test
    fun messagesAreStoredUpdatedAndDeleted() = runBlocking(Dispatchers.IO) {
        val dao = db.getMessageDao()
        val id = dao.insert(MessageEntity(0, "en", "ru", "hello", "", true, true, true, false))
        dao.insert(MessageEntity(0, "ru", "en", "да", "yes", false, false, false, true))
        // Updating with the id returned from insert changes the first row in place, filling its
        // empty text2 and changing its flags, while the second row is untouched.
        dao.update(MessageEntity(id, "en", "ru", "hello", "привет", true, true, false, false))
        val all = dao.getAll()
        assertEquals(listOf("привет", "yes"), all.map { it.text2 })
        assertFalse(all[0].isLoadingTranslation)
        assertEquals(listOf(false, true), all.map { it.isError })
        dao.deleteById(id)
        assertEquals(listOf("да"), dao.getAll().map { it.text1 })
        dao.deleteAll()
        assertEquals(0, dao.getAll().size)
    }

    @Test
    fun historyKeepsWordsAndIsSearchedAndCleared() = runBlocking(Dispatchers.IO) {
        val dao = db.getHistoryDao()
        dao.upsert(TranslationEntity(0, "en", "ru", "cat", "кот", listOf(WordTranslation("en", "ru", "cat", "кошка", true))))
        dao.upsert(TranslationEntity(0, "en", "ru", "dog", "собака", emptyList()))
        val latest = dao.getLatest()
        assertEquals(listOf("dog", "cat"), latest.map { it.text1 })
        assertEquals("кошка", latest[1].words.single().translation)
        // search takes a LIKE pattern, so the caller supplies the % wildcards; the next pattern
        // finds dog through its Russian text, so that column is searched too.
        assertEquals(listOf("cat"), dao.search("%ca%").map { it.text1 })
        assertEquals(listOf("dog"), dao.search("%соб%").map { it.text1 })
        dao.deleteById(latest[0].id)
        assertEquals(listOf("cat"), dao.getLatest().map { it.text1 })
        dao.clear()
        assertEquals(0, dao.getLatest().size)
    }

    @Test
    fun favoritesAreMatchedByAllFourFieldsAndDeleted() = runBlocking(Dispatchers.IO) {
        val dao = db.getFavoritesDao()
        dao.insert(FavoriteEntity(0, "en", "ru", "cat", "кот", 0))
        val dogId = dao.insert(FavoriteEntity(0, "de", "ru", "Hund", "собака", 0))
        assertEquals(1, dao.countRecords("cat", "кот", "en", "ru"))
        // The arguments are text1, text2, then the two language codes; the same words with the
        // pair reversed count as another record.
        assertEquals(0, dao.countRecords("cat", "кот", "ru", "en"))
        assertEquals(listOf("Hund", "cat"), dao.getAllRecords().map { it.text1 })
        assertEquals(listOf("Hund"), dao.searchRecords("%Hu%").map { it.text1 })
        // performSuspending runs the FavoritesQuery block on a read-only connection outside a
        // transaction; the result is compared as a set, so neither order nor repeats matter, and
        // ru occurs in both rows.
        @Suppress("UNCHECKED_CAST")
        val codes = performSuspending(db, true, false, FavoritesQuery(3) as (SQLiteConnection) -> List<String>)
        assertEquals(setOf("en", "ru", "de"), codes.toSet())
        // With the pair reversed nothing matches, so both rows remain.
        dao.deleteRecord("cat", "кот", "ru", "en")
        assertEquals(2, dao.getAllRecords().size)
        dao.deleteRecord("cat", "кот", "en", "ru")
        assertEquals(listOf(dogId), dao.getAllRecords().map { it.id })
        dao.deleteById(dogId)
        assertEquals(0, dao.getAllRecords().size)
        dao.insert(FavoriteEntity(0, "en", "ru", "a", "b", 0))
        dao.deleteAll()
        assertEquals(0, dao.getAllRecords().size)
    }
}
