/*
 * Robolectric tests that drive RecordViewModel, HistoryViewModel, TranslationViewModel and
 * LearnViewModel against AppDatabase. Work starts either through the models' own methods or by
 * launching task objects in the model's viewModelScope. awaitValue then waits until that scope has
 * no running child and the LiveData holds the expected value, idling the main looper between
 * checks. The conversation test calls its model directly inside runBlocking instead. After each
 * test the database singleton is closed and cleared.
 */
package app.sync.coroutines

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.Message
import model.TranslationRequest
import model.WordTranslation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import russian.english.translator.database.AppDatabase
import russian.english.translator.entity.FavoriteEntity

/** The view models give the screens the rows of the app's database, launched as the screens launch them. */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun closeDatabase() = restartDatabase()

    /**
     * Closing and clearing the singleton makes the next getInstance open the database again; the
     * conversation test uses this to act as an app restart.
     */
    private fun restartDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /** Runs the main looper until the condition holds (Room answers from its own threads). */
    private fun awaitMain(condition: () -> Boolean) {
        // The do-while checks at least once; after 10 s it simply returns, and the caller's
        // assertEquals reports the value actually seen.
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        } while (System.currentTimeMillis() < end)
    }

    /**
     * Waits until every coroutine of the model has ended, so that no earlier refresh, still
     * running, can overwrite the value afterwards; then checks the value.
     */
    private fun <T> awaitValue(model: ViewModel, read: () -> T, expected: T) {
        // The Job element of viewModelScope is the parent of every coroutine launched there, so
        // its children are the model's unfinished work.
        val jobs = model.viewModelScope.coroutineContext[Job]!!
        awaitMain { jobs.children.none() && read() == expected }
        assertEquals(expected, read())
    }

    @Test
    fun favoritesAreListedSearchedAndDeleted() {
        val favorites = RecordViewModel(context)
        favorites.saveRecord(FavoriteEntity(0, "en", "ru", "cat", "кот", 0))
        awaitValue(favorites, { favorites.records.value!!.size }, 1)
        favorites.saveRecord(FavoriteEntity(0, "en", "ru", "dog", "собака", 0))
        awaitValue(favorites, { favorites.records.value!!.map { it.text1 } }, listOf("dog", "cat"))
        // hasRecord gets an arbitrary id with cat's fields and still finds the saved row.
        assertTrue(runBlocking { favorites.hasRecord(FavoriteEntity(7, "en", "ru", "cat", "кот", 0)) })
        favorites.searchRecords("ca")
        awaitValue(favorites, { favorites.records.value!!.map { it.text1 } }, listOf("cat"))
        // A blank query lists every record again.
        favorites.searchRecords(" ")
        awaitValue(favorites, { favorites.records.value!!.size }, 2)
        // This delete also goes by the fields, so the same arbitrary id removes cat.
        favorites.deleteRecord(FavoriteEntity(7, "en", "ru", "cat", "кот", 0))
        awaitValue(favorites, { favorites.records.value!!.map { it.text1 } }, listOf("dog"))
        // deleteByIdAndRefresh needs the real stored id, read from the list shown.
        favorites.deleteByIdAndRefresh(favorites.records.value!![0].id)
        awaitValue(favorites, { favorites.records.value!!.size }, 0)
        favorites.saveRecord(FavoriteEntity(0, "en", "ru", "a", "b", 0))
        awaitValue(favorites, { favorites.records.value!!.size }, 1)
        favorites.deleteAllAndRefresh()
        awaitValue(favorites, { favorites.records.value!!.size }, 0)
    }

    @Test
    fun historyIsAddedSearchedDeletedAndCleared() {
        val history = HistoryViewModel(context)
        val words = listOf(WordTranslation("en", "ru", "cat", "кошка", true))
        // Launched in the model's own scope so that awaitValue sees it as a child job and waits
        // for it.
        history.viewModelScope.launch(block = TranslationUploader(history, TranslationRequest("en", "ru", "cat", "кот", words)))
        awaitValue(history, { history.latestPages.value!!.size }, 1)
        history.viewModelScope.launch(block = TranslationUploader(history, TranslationRequest("en", "ru", "dog", "собака", emptyList())))
        awaitValue(history, { history.latestPages.value!!.map { it.text1 } }, listOf("dog", "cat"))
        // The newest page comes first, so cat, with its one word, is at index 1.
        assertEquals("кошка", history.latestPages.value!![1].words.single().translation)
        // "со" occurs only in собака, so the search also matches the translation column.
        history.viewModelScope.launch(block = PageSearchLoader(history, "со"))
        awaitValue(history, { history.latestPages.value!!.map { it.text1 } }, listOf("dog"))
        history.viewModelScope.launch { history.deleteTranslation(history.latestPages.value!![0].id) }
        awaitValue(history, { history.latestPages.value!!.map { it.text1 } }, listOf("cat"))
        history.viewModelScope.launch(block = SessionRefresher(history))
        awaitValue(history, { history.latestPages.value!!.size }, 0)
    }

    @Test
    fun conversationIsShownAgainAfterRestart() = runBlocking {
        val conversation = TranslationViewModel(context)
        val id = insertRecord(conversation, Message(0, "en", "ru", "hi", "", true, true, true, false))
        insertRecord(conversation, Message(0, "ru", "en", "да", "yes", true, false, false, false))
        // addEntry with an existing id replaces that row: after the restart its text2 is привет,
        // not the empty text it was inserted with.
        conversation.addEntry(Message(id, "en", "ru", "hi", "привет", true, true, false, false))
        restartDatabase()
        val restarted = TranslationViewModel(context)
        restarted.loadEntries()
        assertEquals(listOf("привет", "yes"), restarted.entries.map { it.text2 })
        assertEquals(listOf(true, false), restarted.entries.map { it.isMyMessage })
        restarted.deleteById(id)
        // Each check builds a fresh model, so what it loads comes from the database and not from
        // the restarted model's own list.
        assertEquals(listOf("да"), TranslationViewModel(context).apply { loadEntries() }.entries.map { it.text1 })
        restarted.clearAll()
        assertEquals(0, TranslationViewModel(context).apply { loadEntries() }.entries.size)
    }

    @Test
    fun learnStoresProgressByIdAndResetReloadsWithoutDeleting() {
        val favorites = RecordViewModel(context)
        favorites.saveRecord(FavoriteEntity(0, "en", "ru", "cat", "кот", 0))
        favorites.saveRecord(FavoriteEntity(0, "en", "ru", "dog", "собака", 2))
        awaitValue(favorites, { favorites.records.value!!.size }, 2)
        val learn = LearnViewModel(context)
        learn.loadPage(3, 10)
        awaitValue(learn, { learn.cardsLive.value?.map { it.text1 } }, listOf("cat", "dog"))
        // A liked card: the swipe launches the update with its progress + 1, as RemoveCardRunnable does.
        val dog = learn.cardsLive.value!![1]
        val update = learn.viewModelScope.launch(block = EntryTouchUpdater(learn, dog, dog.progress + 1))
        awaitMain { update.isCompleted }
        // The favorites model keeps its last loaded list, so it must reload to see the learn
        // model's write; dog's progress of 2 plus 1 gives 3.
        favorites.refresh()
        awaitValue(favorites, { favorites.records.value!!.map { it.text1 to it.progress } }, listOf("dog" to 3, "cat" to 0))
        // Learn's reset: progress starts again from 0, the favorites stay and both cards come back
        // (the reload comes after the reset, so the shown cards are awaited from an empty value).
        learn.cardsLive.value = null
        learn.viewModelScope.launch(block = PageRangeLauncher(learn, 3, 10))
        awaitValue(learn, { learn.cardsLive.value?.map { it.text1 } }, listOf("cat", "dog"))
        favorites.refresh()
        // Progress is back to 0 for both cards, and both rows remain.
        awaitValue(favorites, { favorites.records.value!!.map { it.progress } }, listOf(0, 0))
    }
}
