/*
 * Robolectric tests on SDK 35 for the language catalogue, LanguageManager, TranslationRepository
 * with its ML Kit offline fallback, the language picker and TtsPlayer. Before each test, the
 * AppPreferences and TtsPlayer singletons are cleared and any downloaded Russian model is deleted.
 * A StubTranslationServer is then started on a free port, and its base URL is published through
 * the system property TranslationRepository reads. After each test the server stops and the
 * property is cleared.
 */
package language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.LanguageViewHolder;
import app.ui2.AppPreferences;
import app.ui2.TtsPlayer;

import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import manager.LanguageManager;
import offline.OfflineTranslationHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import russian.english.translator.R;
import russian.english.translator.ui.activity.LanguageSelectionActivity;
import russian.english.translator.ui.activity.MainActivity;
import translator.callbacks.TranslationRepository;
import translator.server.StubTranslationServer;

/** Catalogue, manager, translation service (online and ML Kit offline) and speech player. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LanguageServicesTest {
    private Context context;
    private SharedPreferences prefs;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        AppPreferences.instance = null;
        TtsPlayer.instance = null;
        RemoteModelManager.getInstance().deleteDownloadedModel(new TranslateRemoteModel.Builder("ru").build());
        context = RuntimeEnvironment.getApplication();
        // packageName + "_preferences" is the file Android's default shared preferences use, so
        // values written here are the ones the app reads.
        prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        server = StubTranslationServer.start(0);
        System.setProperty(TranslationRepository.BASE_URL_PROPERTY, StubTranslationServer.baseUrl(server));
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty(TranslationRepository.BASE_URL_PROPERTY);
    }

    @Test
    public void repositoryTranslatesAndFetchesAudioFromTheServer() throws Exception {
        // A multi-word phrase comes back with an empty word list, while a single word also gets
        // alternatives such as hi.
        TranslationRepository.Result phrase = TranslationRepository.translate("привет мир", "ru", "en");
        assertEquals("hello world", phrase.translation);
        assertTrue(phrase.words.isEmpty());
        assertTrue(TranslationRepository.translate("привет", "ru", "en").words.contains("hi"));
        byte[] audio = TranslationRepository.fetchAudio("en", "hello");
        // The bytes must start with a RIFF header, as a WAV file does.
        assertEquals("RIFF", new String(audio, 0, 4, "US-ASCII"));
    }

    @Test
    public void offlineTranslationAfterModelDownloadWhenServerIsDown() throws Exception {
        prefs.edit().putString("LangCode1", "ru").putString("LangCode2", "en")
                .putBoolean("DownloadQuestionShowed", true).commit();
        HttpServer down = StubTranslationServer.start(0);  // a port nothing answers on: the online
        System.setProperty(TranslationRepository.BASE_URL_PROPERTY, StubTranslationServer.baseUrl(down));
        down.stop(0);                                       // request fails, the screen falls back to ML Kit
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // startDownload fetches the models for the stored pair; idle lets its completion run
        // before LanguageManager is asked which languages are installed, in pair order.
        new OfflineTranslationHelper(activity, null, null).startDownload();
        idle();
        List<String> installed = new ArrayList<>();
        for (Language language : new LanguageManager(context).getInstalledLanguages()) {
            installed.add(language.code);
        }
        assertEquals(List.of("ru", "en"), installed);

        EditText input = activity.findViewById(R.id.et_input);
        TextView output = activity.findViewById(R.id.tv_output);
        input.setText("привет мир");
        activity.findViewById(R.id.btn_translate).performClick();
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to 10 s because the translation arrives from a worker thread; an empty
        // output is the only sign that it has not come yet.
        while (output.getText().length() == 0 && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals("hello world", output.getText().toString());
    }

    @Test
    public void catalogueAnswersUnknownCodesAndManagerTellsOfflinePairs() {
        for (String code : new String[] {"lo", "th", "en", "es", "ru"}) {
            assertNotEquals(code, LanguageRegistry.find(context, code).name);
        }
        // An unknown code still yields a Language, carrying the code back, with neither TTS nor
        // speech input.
        Language unknown = LanguageRegistry.find(context, "zz");
        assertEquals("zz", unknown.code);
        assertEquals("", unknown.mlKitCode);
        assertFalse(unknown.ttsSupported || unknown.isSpeechInputSupported());

        LanguageManager manager = new LanguageManager(context);
        assertFalse(manager.isOfflineMode());  // the unset pair lo/th: Lao has no offline model
        prefs.edit().putString("LangCode1", "ru").putString("LangCode2", "en").commit();
        // The same manager changes its answer after the commit, so isOfflineMode reads the
        // preferences on each call.
        assertTrue(manager.isOfflineMode());
    }

    @Test
    public void choosingTheOtherSlotsLanguageSwapsThePairAndLeadsRecentLanguages() {
        prefs.edit().putString("LangCode1", "ru").putString("LangCode2", "en")
                .putString("recent_languages", "[\"de\",\"fr\",\"es\",\"it\",\"pt\"]").commit();
        Intent intent = new Intent(context, LanguageSelectionActivity.class).putExtra("language_number", 1);
        LanguageSelectionActivity activity = Robolectric.buildActivity(LanguageSelectionActivity.class, intent).setup().get();

        // The search narrows the list; measure and layout are then forced because a RecyclerView
        // creates no child views until it is laid out.
        activity.searchEditText.setText("English");
        RecyclerView list = activity.languageRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View english = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof LanguageViewHolder && "English".contentEquals(((LanguageViewHolder) holder).name.getText())) {
                english = holder.itemView;
            }
        }
        assertNotNull(english);
        // Picking, for slot 1, the language already held by slot 2 swaps the pair instead of
        // setting English in both slots.
        english.performClick();

        assertEquals("en", prefs.getString("LangCode1", null));
        assertEquals("ru", prefs.getString("LangCode2", null));
        List<String> recent = new ArrayList<>();
        for (Language language : new LanguageManager(context).getRecentLanguages()) {
            recent.add(language.code);
        }
        // The chosen code moves to the front and the list stays at five entries, so pt, the last
        // seeded one, drops off.
        assertEquals(List.of("en", "de", "fr", "es", "it"), recent);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondChunkWaitsWhileTheFirstPrepares() {
        // Each clip reports a 500 ms duration and a 100 ms preparation delay, so the first player
        // is still preparing when the second chunk arrives.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 100));
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        TtsPlayer player = TtsPlayer.getInstance(context);

        player.enqueue(new byte[] {1});
        MediaPlayer first = player.mediaPlayer;
        player.enqueue(new byte[] {2});
        assertSame(first, player.mediaPlayer);
        assertEquals(1, player.queue.size());

        // Two seconds of looper time outlast the first clip's preparation and playback, after
        // which the queued chunk gets its own MediaPlayer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotEquals(first, player.mediaPlayer);
        assertTrue(player.queue.isEmpty());
    }

    /**
     * Drains the main looper, then sleeps 50 ms so that worker threads can post their results
     * before the caller checks again.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
