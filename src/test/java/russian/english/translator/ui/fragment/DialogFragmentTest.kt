/*
 * Robolectric tests of DialogFragment, reached by starting MainActivity and selecting the
 * conversation tab. Each test starts with cleared AppPreferences and TtsPlayer singletons and a
 * fresh StubTranslationServer whose URL is published through TranslationRepository's property. It
 * also sets the pair ru to en and a nonzero music volume. The tests drive the screen through its
 * buttons, the input sheet and bubble popups, and use waitFor for worker-thread results. They then
 * read bubbles from laid-out view holders and the stored rows straight from the message DAO.
 */
package russian.english.translator.ui.fragment

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.sun.net.httpserver.HttpServer
import app.translator.tasks.InputBottomSheetDialogFragment
import app.ui.ButtonViewHolder
import app.ui.MessageViewHolder
import app.ui2.AppPreferences
import app.ui2.TtsPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import russian.english.translator.R
import russian.english.translator.database.AppDatabase
import russian.english.translator.entity.MessageEntity
import russian.english.translator.ui.activity.MainActivity
import translator.callbacks.TranslationRepository
import translator.server.StubTranslationServer

/** The conversation tab, run from MainActivity against the stand-in translation server. */
@RunWith(RobolectricTestRunner::class)
class DialogFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The app's default preferences file, written before each open so that the screen starts with
     * these values.
     */
    private val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    private lateinit var server: HttpServer

    @Before
    fun freshProcess() {
        AppPreferences.instance = null
        TtsPlayer.instance = null
        startServer()
        prefs.edit().putString("LangCode1", "ru").putString("LangCode2", "en")
            .putBoolean("DownloadQuestionShowed", true).commit()
        context.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }   // any clip plays
    }

    /**
     * Clearing the database singleton makes the next test's getInstance open a new database
     * instead of returning the closed one.
     */
    @After
    fun stopAll() {
        server.stop(0)
        TtsPlayer.instance?.stop()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    /** The empty state or the saved conversation, the pair's names, mic/keyboard by speech support. */
    @Test
    fun tabShowsSavedConversationLanguagesAndInputButtons() {
        prefs.edit().putString("LangCode2", "eo").commit()             // Esperanto: no speech input
        var fragment = open()
        assertEquals(View.VISIBLE, fragment.binding.emptyState.visibility)
        assertEquals("Russian", fragment.binding.tvLeftLanguage.text.toString())
        assertEquals("Esperanto", fragment.binding.tvRightLanguage.text.toString())
        // The keyboard button is shown for Russian, which has speech input, and hidden for
        // Esperanto, whose mic opens the keyboard instead.
        assertEquals(View.VISIBLE, fragment.btnKeyboardMy.visibility)
        assertEquals(View.GONE, fragment.btnKeyboardOther.visibility)
        fragment.btnOtherMic.performClick()                            // without speech the mic opens the keyboard
        idle()
        assertNotNull(sheet(fragment))

        // A row written straight to the DAO, then a new activity: the tab loads its conversation
        // from the database when it opens.
        runBlocking(Dispatchers.IO) { dao().insert(MessageEntity(0, "ru", "eo", "да", "jes", false, true, false, false)) }
        fragment = open()
        waitFor { fragment.messageAdapter.itemCount > 0 }
        assertEquals(View.GONE, fragment.binding.emptyState.visibility)
        assertEquals("jes", bubble(fragment, 0).translationText.text.toString())

        // checkActivities(true) makes Robolectric's startActivity throw when no activity resolves
        // the intent, so the mic tap ends in the voice error toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)   // no recognizer and no store app
        fragment.btnMyMic.performClick()
        assertEquals(context.getString(R.string.error_voice_recognition), ShadowToast.getTextOfLatestToast())
    }

    /** Spoken and typed text becomes a bubble with a spinner, then its stored translation, read aloud. */
    @Test
    fun spokenAndTypedTextIsTranslatedStoredAndReadAloud() {
        prefs.edit().putBoolean("AutoPlayEnabled", true).commit()
        val fragment = open()
        fragment.btnMyMic.performClick()
        val activity = shadowOf(fragment.requireActivity())
        val request = activity.nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.action)
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL))
        assertEquals("ru-RU", request.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // Two alternatives are returned, and the bubble ends up with the translation of the first.
        activity.receiveResult(request, Activity.RESULT_OK, Intent()
            .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("привет мир", "привет мы")))
        // The spinner shows right after the result, before the translation comes back.
        assertEquals(View.VISIBLE, bubble(fragment, 0).loadingView.visibility)

        waitFor { !fragment.viewModel.entries[0].isLoadingTranslation }
        assertEquals(View.GONE, bubble(fragment, 0).loadingView.visibility)
        assertEquals("hello world", bubble(fragment, 0).translationText.text.toString())
        // Auto-play was turned on above, so a finished translation is read aloud and TtsPlayer
        // gets a MediaPlayer.
        waitFor { TtsPlayer.getInstance(context).mediaPlayer != null }
        assertNotNull("read aloud", TtsPlayer.getInstance(context).mediaPlayer)

        type(fragment, fragment.btnKeyboardOther, "cat")              // the other side: English to Russian
        waitFor { fragment.viewModel.entries.size == 2 && !fragment.viewModel.entries[1].isLoadingTranslation }
        assertEquals("кот", bubble(fragment, 1).translationText.text.toString())
        val rows = rows()
        // Both rows are stored in order, with isMyMessage true for the bubble sent from the my
        // side.
        assertEquals(listOf("hello world" to true, "кот" to false), rows.map { it.text2 to it.isMyMessage })
        assertTrue(rows.none { it.isLoadingTranslation || it.isError })
    }

    /** A tapped bubble's menu copies the translation, edits the text (stored, translated again), removes it. */
    @Test
    fun tappedBubbleIsCopiedEditedAndRemoved() {
        val fragment = open()
        type(fragment, fragment.btnKeyboardMy, "кот")
        waitFor { !fragment.viewModel.entries[0].isLoadingTranslation }
        menu(fragment, R.id.menu_copy)
        // Copy puts the translation, cat, on the clipboard, not the typed text.
        assertEquals("cat", context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())

        menu(fragment, R.id.menu_edit)
        val sheet = sheet(fragment)
        assertEquals("кот", sheet.binding.inputText.text.toString())
        sheet.binding.inputText.setText("собака")
        sheet.binding.sendButton.performClick()
        waitFor { fragment.viewModel.entries[0].text2 == "dog" }
        assertEquals("dog", bubble(fragment, 0).translationText.text.toString())
        // The edit replaces the row in place: the table still holds one row, now with the new text
        // and its new translation.
        assertEquals(listOf("собака" to "dog"), rows().map { it.text1 to it.text2 })

        menu(fragment, R.id.menu_delete)
        waitFor { rows().isEmpty() }
        assertEquals(View.VISIBLE, fragment.binding.emptyState.visibility)
    }

    /** A failed bubble is retried, one bubble played, the footer's auto-play saved and clear-all. */
    @Test
    fun failedBubbleIsRetriedPlayedAndFooterTogglesAutoPlayAndClears() {
        // The server stops before the tab opens, so the first request fails, leaving an error row
        // and the retry view.
        server.stop(0)
        val fragment = open()
        type(fragment, fragment.btnKeyboardMy, "собака")
        waitFor { !fragment.viewModel.entries[0].isLoadingTranslation }
        assertEquals(View.VISIBLE, bubble(fragment, 0).retryView.visibility)
        assertTrue(rows().single().isError)

        // The restarted server answers on a new port, and the property is updated to it before the
        // retry.
        startServer()
        bubble(fragment, 0).retryView.performClick()
        waitFor { fragment.viewModel.entries[0].text2 == "dog" }
        assertEquals("dog", bubble(fragment, 0).translationText.text.toString())
        // Auto-play is off in this test, so translating creates no player; the play button then
        // creates one.
        assertNull("auto-play is off", TtsPlayer.getInstance(context).mediaPlayer)
        bubble(fragment, 0).playButton.performClick()
        waitFor { TtsPlayer.getInstance(context).mediaPlayer != null }
        assertNotNull(TtsPlayer.getInstance(context).mediaPlayer)

        // With one bubble, the footer sits at adapter position 1, after the last message.
        val footer = holder(fragment, 1) as ButtonViewHolder
        footer.materialButton.performClick()
        // materialButton turns auto-play on and saves it under AutoPlayEnabled; button clears the
        // whole conversation.
        assertTrue(prefs.getBoolean("AutoPlayEnabled", false))
        footer.button.performClick()
        waitFor { rows().isEmpty() }
        // Once the conversation is empty the footer is gone too, leaving no items.
        assertEquals(0, fragment.messageAdapter.itemCount)
        assertEquals(View.VISIBLE, fragment.binding.emptyState.visibility)
    }

    private fun startServer() {
        server = StubTranslationServer.start(0)
        System.setProperty(TranslationRepository.BASE_URL_PROPERTY, StubTranslationServer.baseUrl(server))
    }

    private fun dao() = AppDatabase.getInstance(context).getMessageDao()

    private fun rows(): List<MessageEntity> = runBlocking(Dispatchers.IO) { dao().getAll() }

    /**
     * Each call builds a new MainActivity, selects the conversation tab, drains the looper so that
     * navigation completes, and returns the host's primary navigation fragment.
     */
    private fun open(): DialogFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.dialogFragment
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment as DialogFragment
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds (translation, speech and storage use worker threads). */
    private fun waitFor(condition: () -> Boolean) {
        // Gives up silently after 10 s so that the following assertion reports what it saw; the
        // final idle lets UI work posted by the last result run first.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    private fun sheet(fragment: DialogFragment) =
        fragment.parentFragmentManager.findFragmentByTag("InputBottomSheetDialogFragment") as InputBottomSheetDialogFragment

    /**
     * The button chosen decides the side the text belongs to; the sheet is then filled and sent.
     */
    private fun type(fragment: DialogFragment, button: FloatingActionButton, text: String) {
        button.performClick()
        idle()
        val sheet = sheet(fragment)
        sheet.binding.inputText.setText(text)
        sheet.binding.sendButton.performClick()
        idle()
    }

    private fun holder(fragment: DialogFragment, position: Int): Any {
        val list = fragment.rvMessages
        // A forced 1080 by 1920 measure and layout makes the RecyclerView bind holders for the
        // visible positions; the !! throws if the position was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!
    }

    private fun bubble(fragment: DialogFragment, position: Int) = holder(fragment, position) as MessageViewHolder

    /** Taps the first bubble, then an item of the popup it opens. */
    private fun menu(fragment: DialogFragment, item: Int) {
        bubble(fragment, 0).itemView.performClick()
        // Robolectric keeps the last PopupWindow shown, so the menu item is found and clicked in
        // its content view.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(item)!!.performClick()
        idle()
    }
}
