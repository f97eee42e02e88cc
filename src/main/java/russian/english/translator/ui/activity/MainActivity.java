package russian.english.translator.ui.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ads.ConsentManager;
import app.ui2.AppPreferences;
import model.AppTheme;
import russian.english.translator.R;

/**
 * The app's start: hosts every screen in one navigation graph with the bottom navigation, holds
 * the download panels the screens look up (ll_download_languages, ll_rectVoice), applies the
 * saved theme and starts the consent flow.
 */
public final class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The night mode is set before the activity creates its views, so the first frame already
        // uses the saved theme.
        applySavedTheme();
        // applySavedTheme runs before super.onCreate, so the saved mode is in place when AppCompat
        // sets up the activity.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // activity_main must declare nav_host_fragment as a NavHostFragment: the cast and the
        // getNavController call fail on anything else.
        NavHostFragment navHostFragment =
                (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController navController = navHostFragment.getNavController();
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // The menu item ids are the destination ids of the graph.
        NavigationUI.setupWithNavController(navView, navController);

        // This runs on every onCreate, including each recreation after a configuration change. The
        // callback only logs the status.
        ConsentManager.getInstance(this).gatherConsent(this,
                status -> Log.d("AdMobConsentManager", "consent status: " + status));
    }

    /**
     * Reads "app_theme" as SettingsChangeHandler writes it (the AppTheme name) and sets the same
     * night mode it sets: LIGHT off, DARK on, SYSTEM follows the system. A missing or unknown name
     * counts as SYSTEM, as in SettingsFragment.updateThemeText.
     */
    private void applySavedTheme() {
        String name = AppPreferences.getInstance(this).prefs.getString("app_theme", "SYSTEM");
        AppTheme theme;
        try {
            // Enum.valueOf throws on null, so null is mapped to SYSTEM first. An unknown name
            // throws IllegalArgumentException, which the catch turns into SYSTEM.
            theme = AppTheme.valueOf(name == null ? "SYSTEM" : name);
        } catch (IllegalArgumentException e) {
            theme = AppTheme.SYSTEM;
        }
        switch (theme) {
            case LIGHT:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case DARK:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            // Covers SYSTEM and every AppTheme constant other than LIGHT and DARK.
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
    }
}
