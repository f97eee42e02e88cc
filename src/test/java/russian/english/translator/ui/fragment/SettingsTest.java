/*
 * Checks the Settings tab, the language picker and the offer and rate dialogs by clicking real
 * views, then reading the stored preferences and the screens. Each activity is opened through
 * open, or added by hand to started, so closeActivities can destroy all of them and reset night
 * mode after the test. Language codes and the other app settings live in the default preferences
 * file, while the premium offer keeps its own count and times in a second file. One test starts a
 * local stub HTTP server and points TranslationRepository at it through a system property,
 * clearing both in a finally block.
 */
package russian.english.translator.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.ui2.AppPreferences;
import app.ui2.TtsPlayer;
import russian.english.translator.R;
import russian.english.translator.ui.activity.LanguageSelectionActivity;
import russian.english.translator.ui.activity.MainActivity;
import translator.callbacks.TranslationRepository;
import translator.server.StubTranslationServer;

/** The Settings tab, offline download, language picker, premium offer and rate prompt. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The Robolectric application, whose preferences start empty in each test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs =
            context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    /**
     * Mode 0 is MODE_PRIVATE; this file keeps the offer's translation count, last offer time and
     * never_show_again flag.
     */
    private final SharedPreferences offerPrefs = context.getSharedPreferences("premium_offer_prefs", 0);
    /**
     * Every activity controller opened in a test, so closeActivities can destroy them.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void freshProcess() {
        // Drops the cached singletons so they are rebuilt from this test's preferences.
        AppPreferences.instance = null;
        TtsPlayer.instance = null;
        // commit writes synchronously, so MainActivity reads ru as slot 1 and en as slot 2 when it
        // starts.
        prefs.edit().putString("LangCode1", "ru").putString("LangCode2", "en")
                .putBoolean("DownloadQuestionShowed", true).commit();
    }

    @After
    public void closeActivities() {
        // AppCompat keeps every live activity statically; a night-mode change would recreate
        // activities left over from earlier tests.
        for (ActivityController<?> controller : started) {
            // A controller may already be destroyed, for example when a test called this method
            // itself.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Restores the default so a DARK pick does not reach later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void settingsPickersApplyThemeTextSizeAndSpeed() {
        // A nonzero music volume, set before the speed picker plays its sample.
        context.getSystemService(AudioManager.class).setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Every media source reports 1000 ms of duration and no preparation delay, so the shadow
        // player can prepare it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MainActivity activity = start();
        tab(activity, R.id.settingsFragment);
        pick(activity, R.id.cl_item_text_size, 2);                    // LARGE
        // LARGE is stored as 24 sp.
        assertEquals(24f, prefs.getFloat("text_size", 0f), 0f);
        assertText(activity, R.id.tv_currentTextSize, R.string.settings_text_size_large);
        tab(activity, R.id.mainFragment);
        EditText input = activity.findViewById(R.id.et_input);
        // The translator converts the stored size from sp to pixels with the current display
        // metrics.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f,
                activity.getResources().getDisplayMetrics()), input.getTextSize(), 0.01f);

        tab(activity, R.id.settingsFragment);                         // a new view: pickers still work
        pick(activity, R.id.cl_item_tts_speed, 3);                    // FAST
        // FAST is stored as a 1.25 play speed.
        assertEquals(1.25f, prefs.getFloat("playSpeed", 0f), 0f);
        assertText(activity, R.id.tv_currentPlaySpeed, R.string.settings_speed_fast);
        assertNotNull("a sample plays", TtsPlayer.getInstance(activity).mediaPlayer);

        pick(activity, R.id.cl_item_dialog_theme, 1);                 // DARK, applied at once
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Runs the cleanup by hand: it destroys the activities and resets night mode to follow the
        // system.
        closeActivities();                                            // the app closes (night mode reset)
        MainActivity next = start();                                  // and at the next start
        // The second start sets dark mode again from the stored choice.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        tab(next, R.id.settingsFragment);
        assertText(next, R.id.tv_current_theme, R.string.settings_theme_dark);
    }

    @Test
    public void settingsSwitchesAreStoredAndReadAndRowsOpenTheirPages() {
        MainActivity activity = start();
        tab(activity, R.id.settingsFragment);
        // Each row click toggles its switch; the three preferences start unset and become true.
        activity.findViewById(R.id.cl_item_show_keyboard_permission).performClick();
        activity.findViewById(R.id.cl_item_read_text_on_click).performClick();
        activity.findViewById(R.id.cl_item_tts_autoplay_enable).performClick();
        assertTrue(prefs.getBoolean("ShowKeyboard", false));
        assertTrue(prefs.getBoolean("ClipboardSearch", false));
        assertTrue(prefs.getBoolean("AutoPlayEnabled", false));

        tab(activity, R.id.mainFragment);                             // the translator reads ShowKeyboard
        // Runs tasks posted up to 500 ms ahead, so a delayed request to show the keyboard can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
        tab(activity, R.id.settingsFragment);
        assertTrue(((SwitchCompat) activity.findViewById(R.id.sw_read_text_on_click)).isChecked());
        activity.findViewById(R.id.cl_item_tts_autoplay_enable).performClick();
        // The default of true here proves false was stored, not just left unset.
        assertFalse(prefs.getBoolean("AutoPlayEnabled", true));

        activity.findViewById(R.id.cl_item_rate_app).performClick();
        idle();
        tap(DialogInterface.BUTTON_POSITIVE);
        // The rate dialog's positive button opens the store page for this package.
        assertEquals("market://details?id=" + activity.getPackageName(), nextStarted(activity).getDataString());
        activity.findViewById(R.id.cl_item_open_source_licenses).performClick();
        idle();
        assertEquals(activity.getString(R.string.title_licences),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
        activity.findViewById(R.id.btn_action).performClick();        // the Pro banner
        // The banner's intent targets the Pro package.
        assertTrue(nextStarted(activity).getDataString().contains("details?id=com.example.pro"));
    }

    @Test
    public void offlineRowDownloadsCurrentPairAndSwitchStaysOn() {
        MainActivity activity = start();
        tab(activity, R.id.settingsFragment);
        // With nothing downloaded yet, the row downloads the current pair at once instead of
        // opening the picker.
        activity.findViewById(R.id.cl_item_offline_translation).performClick();
        idle();
        assertTrue(prefs.getBoolean("OfflineFileDownloaded", false));
        // The stored list must hold "ru" and then "en".
        assertTrue(prefs.getString("downloaded_languages", "").matches(".*\"ru\".*\"en\".*"));
        assertEquals(activity.getString(R.string.settings_offline_ready_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
        SwitchCompat offline = activity.findViewById(R.id.sw_tts_offline);
        assertTrue(offline.isChecked());

        tab(activity, R.id.mainFragment);
        tab(activity, R.id.settingsFragment);
        offline = activity.findViewById(R.id.sw_tts_offline);
        // Pressed first, as a real touch would leave it.
        offline.setPressed(true);
        offline.performClick();                                       // a tap can't turn it off
        assertTrue(offline.isChecked());
    }

    @Test
    public void pickerShowsRecentFirstSearchesAndSwapsOnClash() {
        // German is seeded as the only recent language.
        prefs.edit().putString("recent_languages", "[\"de\"]").commit();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(main);
        MainActivity activity = main.get();
        idle();
        activity.findViewById(R.id.tv_language2).performClick();
        Intent intent = nextStarted(activity);
        // Pausing and stopping the translator matches leaving it for the picker.
        main.pause().stop();
        // The second language label opens the picker for slot 2.
        assertEquals(2, intent.getIntExtra("language_number", 0));
        LanguageSelectionActivity picker = open(LanguageSelectionActivity.class, intent);
        RecyclerView list = picker.findViewById(R.id.language_list);
        // Recent languages come first, so the seeded German sits at position 1, below the first
        // row.
        assertEquals("German", ((TextView) row(list, 1).findViewById(R.id.language_name)).getText().toString());

        EditText search = picker.findViewById(R.id.search_input);
        search.setText("qqqzzz");
        // A query that matches no language shows the empty view.
        assertEquals(View.VISIBLE, picker.findViewById(R.id.empty_view).getVisibility());
        search.setText("russian");
        assertEquals(View.GONE, picker.findViewById(R.id.empty_view).getVisibility());
        row(list, 1).performClick();                                  // slot 1's language for slot 2
        assertTrue(picker.isFinishing());
        // Russian already filled slot 1, so the two slots swap: en moves to slot 1 and ru to slot
        // 2.
        assertEquals("en", prefs.getString("LangCode1", ""));
        assertEquals("ru", prefs.getString("LangCode2", ""));
        // The picked language goes to the front of the recent list.
        assertEquals("[\"ru\",\"de\"]", prefs.getString("recent_languages", ""));

        // Returning to the translator lets it read the new pair.
        main.restart().resume();                                      // back on the translator
        idle();
        assertEquals("English", ((TextView) activity.findViewById(R.id.tv_language1)).getText().toString());
        assertEquals("Russian", ((TextView) activity.findViewById(R.id.tv_language2)).getText().toString());
    }

    @Test
    public void downloadModeListsInstalledAndDownloadsOneOnTap() {
        // Seeds a finished download of ru and en, so the offline row opens the picker instead of
        // downloading.
        prefs.edit().putBoolean("OfflineFileDownloaded", true).putString("downloaded_languages", "[\"ru\",\"en\"]").commit();
        MainActivity activity = start();
        tab(activity, R.id.settingsFragment);
        activity.findViewById(R.id.cl_item_offline_translation).performClick();
        Intent intent = nextStarted(activity);
        assertTrue(intent.getBooleanExtra("download_mode", false));
        LanguageSelectionActivity picker = open(LanguageSelectionActivity.class, intent);
        RecyclerView list = picker.findViewById(R.id.language_list);
        // Installed languages are listed in download mode, English above Russian.
        assertEquals("English", ((TextView) row(list, 1).findViewById(R.id.language_name)).getText().toString());
        assertEquals("Russian", ((TextView) row(list, 2).findViewById(R.id.language_name)).getText().toString());

        ((EditText) picker.findViewById(R.id.search_input)).setText("german");
        // With the list filtered to German, position 1 is its row, and its action icon starts the
        // download.
        row(list, 1).findViewById(R.id.action_icon).performClick();
        idle();
        assertTrue(prefs.getString("downloaded_languages", "").contains("\"de\""));
        // The downloaded row now shows its primary icon.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.primary_icon).getVisibility());
    }

    @Test
    public void translationsShowPremiumOfferAndRatePrompt() throws Exception {
        // The offer's own count starts at 24, and the rate prompt's count in the default file at
        // 14.
        offerPrefs.edit().putInt("translation_count", 24).commit();
        prefs.edit().putInt("translation_count", 14).commit();
        // Port 0 lets the system pick a free port.
        HttpServer server = StubTranslationServer.start(0);
        // TranslationRepository reads its base URL from this property, so requests go to the stub
        // server.
        System.setProperty(TranslationRepository.BASE_URL_PROPERTY, StubTranslationServer.baseUrl(server));
        try {
            MainActivity activity = start();
            // No dialog shows at start with the count at 24.
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            // One translation brings up the premium offer.
            translate(activity, "hello");
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.premium_offer_title),
                    ((TextView) offer.findViewById(R.id.alertTitle)).getText().toString());
            // BUTTON_NEGATIVE is the offer's "never" choice, which is stored as never_show_again.
            tap(DialogInterface.BUTTON_NEGATIVE);   // "never"
            assertTrue(offerPrefs.getBoolean("never_show_again", false));

            // The rate prompt only appears after 2 s of shadow clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(activity.getString(R.string.settings_rate_title),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
            tap(DialogInterface.BUTTON_POSITIVE);
            assertEquals("market://details?id=" + activity.getPackageName(), nextStarted(activity).getDataString());

            translate(activity, "world");                             // no counting after "never"
            // The first translation raised the count to 25; the second, after "never", left it
            // there.
            assertEquals(25, offerPrefs.getInt("translation_count", 0));
        } finally {
            // Stopped and cleared even when an assertion fails, so later tests use the default
            // URL.
            server.stop(0);
            System.clearProperty(TranslationRepository.BASE_URL_PROPERTY);
        }
    }

    @Test
    public void premiumOfferAtMostOnceAWeek() {
        // A count of 30, but the last offer was only 6 days ago.
        offerPrefs.edit().putInt("translation_count", 30)
                .putLong("last_offer_time", System.currentTimeMillis() - Duration.ofDays(6).toMillis()).commit();
        start();
        // null means no dialog was created at all during that start.
        assertTrue(ShadowDialog.getLatestDialog() == null);
        // 8 days ago is more than a week, so the next start shows the offer.
        offerPrefs.edit().putLong("last_offer_time", System.currentTimeMillis() - Duration.ofDays(8).toMillis()).commit();
        start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        start();                                                      // shown just now: not again
        // The latest dialog is still the dismissed one, so no new offer opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private MainActivity start() {
        return open(MainActivity.class, null);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity to resumed; the controller is kept for closeActivities.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        // Runs the tasks the new activity posted while starting.
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tab(MainActivity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(item);
        // Lets the fragment for the selected tab be created and shown.
        idle();
    }

    /** Taps a settings row, then the option at position in the dialog it opens. */
    private static void pick(Activity activity, int rowId, int position) {
        activity.findViewById(rowId).performClick();
        idle();
        // The options sit in the dialog's own RecyclerView; row lays it out so position can be
        // clicked.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_content_settings), position).performClick();
        idle();
    }

    private static View row(RecyclerView list, int position) {
        // scrollToPosition only records the target; the measure and layout below apply it at once.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Returns null, and so fails here, if position was not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertText(Activity activity, int viewId, int stringId) {
        assertEquals(activity.getString(stringId), ((TextView) activity.findViewById(viewId)).getText().toString());
    }

    /** Taps a button of the dialog on screen (its click arrives through the main looper). */
    private static void tap(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Runs the looper so the click's handler and any follow-up work take effect.
        idle();
    }

    private static Intent nextStarted(Activity activity) {
        // Takes the next recorded intent, so each call consumes one.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void translate(MainActivity activity, String text) throws InterruptedException {
        TextView output = activity.findViewById(R.id.tv_output);
        // Cleared so the wait below only ends when new output arrives.
        output.setText("");
        ((EditText) activity.findViewById(R.id.et_input)).setText(text);
        activity.findViewById(R.id.btn_translate).performClick();
        // The translation comes back from the HTTP server, so this waits up to 10 s of real time.
        long end = System.currentTimeMillis() + 10_000;
        while (output.getText().length() == 0 && System.currentTimeMillis() < end) {
            idle();
            // Real sleep lets the network response arrive while the main looper is run between
            // checks.
            Thread.sleep(50);
        }
        // One more pass runs what the result posted, such as the offer dialog.
        idle();
    }
}
