/*
 * Starts MainActivity and drives its BottomNavigationView, checking after each selection which
 * fragment the navigation host reports as its primary navigation fragment. The tabs and screens
 * arrays are matched by index, and the start screen is asserted before any tap.
 */
package russian.english.translator.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import russian.english.translator.R;
import russian.english.translator.ui.fragment.DialogFragment;
import russian.english.translator.ui.fragment.FavoritesFragment;
import russian.english.translator.ui.fragment.HistoryFragment;
import russian.english.translator.ui.fragment.SettingsFragment;
import russian.english.translator.ui.fragment.TranslatorFragment;

/** Each of the five bottom tabs opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void eachBottomTabOpensItsScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The translator tab comes last, so the loop also checks the return to the start screen
        // from another tab.
        int[] tabs = {R.id.dialogFragment, R.id.favoritesFragment, R.id.historyFragment, R.id.settingsFragment,
                R.id.mainFragment};
        Class<?>[] screens = {DialogFragment.class, FavoritesFragment.class, HistoryFragment.class,
                SettingsFragment.class, TranslatorFragment.class};
        assertEquals(TranslatorFragment.class, host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());
        for (int i = 0; i < tabs.length; i++) {
            navView.setSelectedItemId(tabs[i]);
            // Draining the main looper lets the navigation started by the selection complete
            // before the host is queried.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());
        }
    }
}
