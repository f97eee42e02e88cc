/*
 * Robolectric checks of the ad and consent wiring. The first test clears the ConsentManager
 * singleton, starts MainActivity and drains the main looper so that work queued at startup has
 * run. The consent status must then read NOT_REQUIRED both in the manager's LiveData and in the
 * admob_consent_prefs file, stored under consent_status as the enum's name. The second test opens
 * LearnActivity and checks that its AdController holds no banner and no loaded flag and that no
 * AdView sits in the window. It then runs the activity through pause, stop and destroy.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import russian.english.translator.ui.activity.LearnActivity;
import russian.english.translator.ui.activity.MainActivity;

/** The app's start runs the consent flow; Learn opens with no ad and closes clean. */
@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {

    @Test
    public void appStartRunsConsentFlowToNotRequired() {
        ConsentManager.instance = null; // a fresh process: the manager binds to this test's app
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ConsentStatus.NOT_REQUIRED, ConsentManager.getInstance(activity).statusLiveData.getValue());
        assertEquals("NOT_REQUIRED", activity.getSharedPreferences("admob_consent_prefs", 0)
                .getString("consent_status", null));
    }

    @Test
    public void learnOpensWithoutAdAndClosesClean() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearnActivity.class);
        ActivityController<LearnActivity> controller = Robolectric.buildActivity(LearnActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LearnActivity activity = controller.get();
        AdController ads = activity.getAdsManager().adController;
        assertNull(ads.bannerAd);
        assertFalse(ads.adLoaded);
        assertFalse(hasAdView(activity.getWindow().getDecorView()));
        controller.pause().stop().destroy();
        // The same AdController reference is read again after destroy, so this checks the object
        // the activity held through teardown.
        assertNull(ads.bannerAd);
    }

    /**
     * Depth-first search of the view tree: it returns true as soon as a view is an AdView, and
     * false once every child of every ViewGroup has been visited.
     */
    private static boolean hasAdView(View view) {
        if (view instanceof AdView) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasAdView(group.getChildAt(i))) return true;
            }
        }
        return false;
    }
}
