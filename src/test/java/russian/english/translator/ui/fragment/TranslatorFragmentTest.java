/*
 * Runs TranslatorFragment inside a real MainActivity under Robolectric and checks translation,
 * history, language picking, clipboard, speech and image input, sharing and read-aloud from the
 * user's side. One HTTP server is started for the whole class, and its URL goes into a system
 * property before every test so that TranslationRepository calls reach it. Each test taps the
 * fragment's views and then pumps the main looper through waitFor, because translations finish on
 * a worker thread. The PNG helpers build a picture with embedded text and feed it back through the
 * gallery pick flow.
 */
package russian.english.translator.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.translator.tasks.ImageSource;
import app.ui.WordAdapter;
import app.ui2.TtsPlayer;
import app.ui.WordViewHolder;
import model.WordItem;
import russian.english.translator.R;
import russian.english.translator.ui.activity.FullscreenTextActivity;
import russian.english.translator.ui.activity.LanguageSelectionActivity;
import russian.english.translator.ui.activity.MainActivity;
import translator.callbacks.ActivityResultHandler;
import translator.callbacks.TranslationRepository;
import translator.server.StubTranslationServer;

/** The translator screen, run from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorFragmentTest {
    /**
     * Shared by every test in the class; set once in startServer and closed in stopServer.
     */
    private static HttpServer server;
    private static String serverUrl;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the OS choose a free port, and baseUrl then reads the address the server
        // actually bound.
        server = StubTranslationServer.start(0);
        serverUrl = StubTranslationServer.baseUrl(server);
    }

    @AfterClass
    public static void stopServer() {
        // A delay of 0 closes the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }

    @Before
    public void choosePair() {
        // This is set before every test because onlineFailureShowsBannerAndOfflineModelsTranslate
        // overwrites it, and the system property outlives a single test.
        System.setProperty(TranslationRepository.BASE_URL_PROPERTY, serverUrl);
        Context context = RuntimeEnvironment.getApplication();
        // packageName + "_preferences" is the default SharedPreferences file. commit() writes
        // synchronously, so the ru→en pair and the flag are in place before the activity reads
        // them.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("LangCode1", "ru").putString("LangCode2", "en")
                .putBoolean("DownloadQuestionShowed", true).commit();
        // Clears the static TtsPlayer.instance field so a player made in an earlier test does not
        // carry into this one.
        TtsPlayer.instance = null;
        context.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Robolectric's MediaInfo(1000, 0) gives every data source a 1000 ms duration and no
        // preparation delay, so playback can start while waitFor pumps the looper.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static TranslatorFragment fragmentOf(MainActivity activity) {
        // The nav host's child fragment manager holds the current destination. get(0) assumes that
        // destination is the translator, and the cast fails if another screen is showing.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (TranslatorFragment) host.getChildFragmentManager().getFragments().get(0);
    }

    private static TranslatorFragment start() {
        // setup() drives the activity through create, start, resume and visible, so the fragment's
        // views exist when this returns.
        return fragmentOf(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Runs the main looper until the condition holds (the translation comes from a worker thread). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 seconds. On timeout nothing is thrown; the caller's next assertion
        // reports the failure.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass runs the callbacks the worker has posted to the main thread, then sleeps
            // 20 ms to give the worker time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs anything posted between the final check and the return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void translate(TranslatorFragment fragment, String text) throws InterruptedException {
        fragment.etInput.setText(text);
        fragment.btnTranslate.performClick();
        // This also ends when the error banner appears, so the failure-path tests can use the same
        // helper.
        waitFor(() -> fragment.tvOutput.getText().length() > 0
                || fragment.linLayTranslationError.getVisibility() == View.VISIBLE);
    }

    @Test
    public void translatesShowsWordsAndSavesHistory() throws Exception {
        TranslatorFragment fragment = start();
        translate(fragment, "привет");
        assertEquals("hello", fragment.tvOutput.getText().toString());
        waitFor(() -> fragment.rvWords.getAdapter() != null);
        assertEquals(View.VISIBLE, fragment.rvWords.getVisibility());
        // The whole translation first, then the other sense.
        assertEquals(2, fragment.rvWords.getAdapter().getItemCount());
        waitFor(() -> !fragment.viewModelHistory.getLatestPages().getValue().isEmpty());
        assertEquals("привет", fragment.viewModelHistory.getLatestPages().getValue().get(0).text1);
        // Records the history size here so the revisit below can be checked for adding no entry.
        int saved = fragment.viewModelHistory.getLatestPages().getValue().size();

        MainActivity activity = (MainActivity) fragment.requireActivity();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.historyFragment);
        shadowOf(Looper.getMainLooper()).idle();
        nav.setSelectedItemId(R.id.mainFragment);                                // back: shown again, not saved again
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is looked up again because navigating back can create a new instance.
        TranslatorFragment back = fragmentOf(activity);
        assertEquals("hello", back.tvOutput.getText().toString());
        translate(back, "кот");
        waitFor(() -> "кот".equals(back.viewModelHistory.getLatestPages().getValue().get(0).text1));
        // Exactly one new entry: the revisit added nothing, and "кот" added one.
        assertEquals(saved + 1, back.viewModelHistory.getLatestPages().getValue().size());

        back.etInput.setText("собака");
        back.btnTranslate.performClick();
        back.btnCleanPasteInput.performClick();                                  // cleared while translating
        // Waits for the task's executor to finish, so the asserts below see the final state after
        // the cancelled run.
        waitFor(() -> back.getTranslationTask().executor.isTerminated());
        assertEquals("", back.tvOutput.getText().toString());
        assertEquals(View.GONE, back.pbTranslating.getVisibility());
        back.etInput.setText("собака");
        back.btnTranslate.performClick();
        back.etInput.setText("");
        back.btnTranslate.performClick();                                        // empty: the running one stops
        // Checked without idling the looper: the empty request hides the spinner synchronously.
        assertEquals(View.GONE, back.pbTranslating.getVisibility());
    }

    @Test
    public void onlineFailureShowsBannerAndOfflineModelsTranslate() throws Exception {
        // Overrides the @Before URL with an address the test expects the online request to fail
        // on. It must be set before start() so the fragment uses it.
        System.setProperty(TranslationRepository.BASE_URL_PROPERTY, "http://127.0.0.1:1");
        TranslatorFragment fragment = start();
        translate(fragment, "привет");
        assertEquals(View.VISIBLE, fragment.linLayTranslationError.getVisibility());

        // Stores a list with both language codes under "downloaded_languages". The banner tap then
        // yields "hello" even though the online address still fails.
        fragment.languageManager.prefs.saveString("downloaded_languages", "[\"ru\",\"en\"]");
        fragment.linLayTranslationError.performClick();
        waitFor(() -> fragment.tvOutput.getText().length() > 0);
        assertEquals("hello", fragment.tvOutput.getText().toString());
    }

    @Test
    public void offlineFailureShowsBannerOnce() {
        TranslatorFragment fragment = start();
        fragment.etInput.setText("привет");
        // Calls the error path directly, without a network request, and idles once so any posted
        // work has run.
        fragment.showTranslationError();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.linLayTranslationError.getVisibility());
        assertEquals(View.GONE, fragment.pbTranslating.getVisibility());
    }

    @Test
    public void labelsOpenThePickerForTheirSlotAndSwapSwaps() {
        TranslatorFragment fragment = start();
        fragment.tvlang1.performClick();
        // getNextStartedActivity consumes the intent, so the call for tvlang2 below sees only the
        // second label's intent.
        Intent first = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(LanguageSelectionActivity.class.getName(), first.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check rather than pass.
        assertEquals(1, first.getIntExtra("language_number", 0));
        fragment.tvlang2.performClick();
        assertEquals(2, shadowOf(fragment.requireActivity()).getNextStartedActivity().getIntExtra("language_number", 0));

        // The pair starts as ru→en from choosePair, so swapping must give en→ru.
        fragment.btnSwap.performClick();
        assertEquals("en", fragment.language1.code);
        assertEquals("ru", fragment.language2.code);
    }

    @Test
    public void pasteOnEmptyClipboardSaysSoAndFullscreenOpens() throws Exception {
        TranslatorFragment fragment = start();
        // The clipboard is still empty at this point, so the paste branch shows the toast instead
        // of pasting.
        fragment.btnCleanPasteInput.performClick();
        assertEquals("Clipboard is empty", ShadowToast.getTextOfLatestToast());

        translate(fragment, "мир");
        fragment.btnFullScreen.performClick();
        Intent fullscreen = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(FullscreenTextActivity.class.getName(), fullscreen.getComponent().getClassName());
        assertEquals("world", fullscreen.getStringExtra("FullscreenText"));
    }

    @Test
    public void speechResultIsTranslated() throws Exception {
        TranslatorFragment fragment = start();
        ArrayList<String> results = new ArrayList<>();
        results.add("кот");
        // "android.speech.extra.RESULTS" is the key RecognizerIntent.EXTRA_RESULTS stands for. The
        // first entry is the recognized text.
        Intent data = new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", results);
        // -1 is Activity.RESULT_OK. The handler puts the text into the input, and translating it
        // gives "cat".
        new ActivityResultHandler(fragment, 5).onActivityResult(new ActivityResult(-1, data));
        waitFor(() -> fragment.tvOutput.getText().length() > 0);
        assertEquals("кот", fragment.etInput.getText().toString());
        assertEquals("cat", fragment.tvOutput.getText().toString());

        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the button falls back to the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);     // no recognizer and no store app
        fragment.btnVoiceRecognizer.performClick();
        assertEquals(fragment.getString(R.string.need_download_tts_engine), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void imageButtonsPickTheirSourceAndRefusalShowsTheDialog() {
        TranslatorFragment fragment = start();
        fragment.btnImageRecognizer.performClick();
        // The picker dialog's buttons set imageSource; one is tapped each time the dialog is
        // reopened.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera_image).performClick();
        assertEquals(ImageSource.CAMERA, fragment.imageSource);
        fragment.btnImageRecognizer.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery_image).performClick();
        assertEquals(ImageSource.GALLERY, fragment.imageSource);

        fragment.imageSource = ImageSource.CAMERA;
        // A permission result map where CAMERA was denied, passed to the handler built with kind 4
        // while imageSource is CAMERA.
        HashMap<String, Boolean> refused = new HashMap<>();
        refused.put("android.permission.CAMERA", false);
        new ActivityResultHandler(fragment, 4).onActivityResult(refused);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void favoriteButtonAndWordRowsFollowTheirState() throws Exception {
        TranslatorFragment fragment = start();
        translate(fragment, "привет");
        waitFor(() -> fragment.rvWords.getAdapter() != null);
        boolean before = fragment.isFavorite;
        fragment.btnAddRemoveToFavorites.performClick();
        // The toggle completes asynchronously, so this waits for the flag to flip rather than
        // reading it at once.
        waitFor(() -> fragment.isFavorite != before);
        assertNotEquals(before, fragment.isFavorite);

        // Without an explicit measure and layout, RecyclerView creates no child views under
        // Robolectric, and findViewHolderForAdapterPosition would return null.
        fragment.rvWords.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        fragment.rvWords.layout(0, 0, 1000, 2000);
        // Position 1 is the first word row; position 0 holds the whole translation.
        WordViewHolder row = (WordViewHolder) fragment.rvWords.findViewHolderForAdapterPosition(1);
        // A row shows its own translation, not the source text.
        assertEquals("hi", row.wordText.getText().toString());
        // Same position as the row above, so the icon click should flip this item's flag.
        WordItem item = (WordItem) ((WordAdapter) fragment.rvWords.getAdapter()).words.get(1);
        boolean rowBefore = item.favorite;
        row.favoriteIcon.performClick();
        assertNotEquals(rowBefore, item.favorite);
        // Only runs the row's play path; nothing is asserted about the audio.
        row.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharedTextIsTranslatedOnceOnStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An ACTION_SEND text/plain intent carrying "мир" as EXTRA_TEXT, which MainActivity
        // receives at launch.
        Intent share = new Intent(context, MainActivity.class).setAction(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "мир");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, share).setup();
        TranslatorFragment fragment = fragmentOf(controller.get());
        // The startup tasks are posted with a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> fragment.tvOutput.getText().length() > 0);
        assertEquals("world", fragment.tvOutput.getText().toString());

        fragment.etInput.setText("кот");
        // A full stop and restart cycle with the same intent. The check below shows the shared
        // text is not put back over the typed "кот".
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("кот", fragment.etInput.getText().toString());
    }

    @Test
    public void readsAloudWithSpinnerAndStopsOnTextChangeSwapAndStop() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TranslatorFragment fragment = fragmentOf(controller.get());
        // The test holds the same player the fragment uses, so it can watch its mediaPlayer field.
        TtsPlayer player = TtsPlayer.getInstance(fragment.requireContext());
        translate(fragment, "привет");
        fragment.btnPlayInput.performClick();
        // The spinner is shown synchronously on the click, before any audio is ready.
        assertEquals(View.VISIBLE, fragment.pbLoadingAudioInput.getVisibility());
        waitFor(() -> player.mediaPlayer != null && player.mediaPlayer.isPlaying());
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(View.GONE, fragment.pbLoadingAudioInput.getVisibility());
        fragment.etInput.setText("мир");
        // Editing the input releases playback synchronously; no looper idle is needed before the
        // check.
        assertNull(player.mediaPlayer);

        fragment.btnPlayOutput.performClick();
        assertEquals(View.VISIBLE, fragment.pbLoadingAudioOutput.getVisibility());
        waitFor(() -> player.mediaPlayer != null && player.mediaPlayer.isPlaying());
        assertTrue(player.mediaPlayer.isPlaying());
        fragment.btnSwap.performClick();
        // Swapping the pair stops the output playback the same way.
        assertNull(player.mediaPlayer);

        // The swap fills the output again, so this waits for it before reading the input aloud
        // once more.
        waitFor(() -> fragment.tvOutput.getText().length() > 0);
        fragment.btnPlayInput.performClick();
        waitFor(() -> player.mediaPlayer != null && player.mediaPlayer.isPlaying());
        controller.pause().stop();
        // Pausing and stopping the activity also releases the player.
        assertNull(player.mediaPlayer);
    }

    /** A tiny 1x1 PNG carrying the text in a tEXt chunk, as the recognizer stand-in reads it. */
    private static File pngWithText(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // The fixed 8-byte PNG signature that must open the file.
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, 1, 0, 0, 0, 1, 8, 0, 0, 0, 0});
        // The keyword "Text" and the text are separated by a NUL byte. ISO-8859-1 encoding turns
        // characters outside Latin-1 into '?', so callers pass Latin text such as "cat".
        chunk(out, "tEXt", ("Text\0" + text).getBytes(StandardCharsets.ISO_8859_1));
        Deflater deflater = new Deflater();
        // Two zero bytes are deflated into a 64-byte buffer. deflate returns the compressed
        // length, and copyOf trims the buffer to exactly that many bytes.
        deflater.setInput(new byte[2]);
        deflater.finish();
        byte[] pixels = new byte[64];
        chunk(out, "IDAT", java.util.Arrays.copyOf(pixels, deflater.deflate(pixels)));
        chunk(out, "IEND", new byte[0]);
        File file = File.createTempFile("text", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(file.toPath(), bytes.toByteArray());
        return file;
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        // Chunk layout: a 4-byte big-endian length of the data only, the 4-byte type, the data,
        // then a CRC over type and data.
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        // CRC32.getValue is an unsigned 32-bit value in a long. The cast keeps its low 32 bits,
        // which writeInt emits big-endian.
        out.writeInt((int) crc.getValue());
    }

    /** Taps the image button, picks the gallery and returns the picture as the gallery would. */
    private static void choosePicture(TranslatorFragment fragment, File picture) {
        fragment.btnImageRecognizer.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery_image).performClick();
        ShadowActivity activity = shadowOf(fragment.requireActivity());
        // Fails with a NullPointerException if the gallery button started no activity for a
        // result.
        Intent pick = activity.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers RESULT_OK with the file's Uri to the launcher that started the pick, as the
        // gallery would.
        activity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void galleryPictureIsRecognizedAndTranslated() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The pair becomes en→ru before start(), so the English text in the picture is translated
        // to Russian.
        context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putString("LangCode1", "en").putString("LangCode2", "ru").commit();
        TranslatorFragment fragment = start();
        File picture = pngWithText("cat");
        choosePicture(fragment, picture);
        waitFor(() -> fragment.tvOutput.getText().length() > 0);
        assertEquals("cat", fragment.etInput.getText().toString());
        assertEquals("кот", fragment.tvOutput.getText().toString());

        // A picture that cannot be read gives the message instead.
        choosePicture(fragment, new File(picture.getParentFile(), "missing.png"));
        // A file that does not exist yields no recognized text, and the fragment shows the
        // text_not_recognized toast.
        assertEquals(context.getString(R.string.text_not_recognized), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copiesInputAndOutputAndSharesTheOutput() throws Exception {
        TranslatorFragment fragment = start();
        translate(fragment, "кот");
        ClipboardManager clipboard = fragment.requireContext().getSystemService(ClipboardManager.class);
        // Each copy replaces the primary clip, so item 0 always holds the latest copied text.
        fragment.btnCopyInput.performClick();
        assertEquals("кот", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(fragment.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        fragment.btnCopyOutput.performClick();
        assertEquals("cat", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        fragment.btnShareOutput.performClick();
        Intent chooser = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent under EXTRA_INTENT; the shared text is
        // read from there.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("cat", share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());
    }
}
