/*
 * Builds an AdController wired to three AdCallback instances and a Provider, restores a persisted
 * user-action counter from private preferences, and loads a banner only when a container is
 * supplied. The callbacks write bannerLoaded back on this object, so controller events and this
 * manager share that flag. onDestroy destroys the controller's banner view, then clears its banner
 * and interstitial references and its loaded flag.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import app.provider.Provider;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

public final class AdsManager {
    /**
     * Starts true and is then overwritten by the AdCallback instances when the controller reports
     * a load result.
     */
    public boolean bannerLoaded = true;
    public final AdController adController;
    public final String counterKey = "user_action_counter";
    public final SharedPreferences prefs;
    public int actionCount;
    public boolean initialized;

    public AdsManager(Activity activity) {
        // Mask 2 makes the main constructor drop the container, so this path never loads a banner.
        this(activity, null, 2);
    }

    public AdsManager(Activity activity, FrameLayout bannerContainer) {
        // Mask 0 keeps the given container, so a non-null one triggers loadBanner.
        this(activity, bannerContainer, 0);
    }

    public AdsManager(Activity activity, FrameLayout bannerContainer, int defaultsMask) {
        // Bit 2 of the mask means the caller left the banner container out
        FrameLayout container = (defaultsMask & 2) != 0 ? null : bannerContainer;
        new Handler(Looper.getMainLooper());
        AdController adController = new AdController(activity, container, 
            new AdCallback(this, 0), 
            new AdCallback(this, 1), 
            new Provider(2), 
            new AdCallback(this, 2));
        
        this.adController = adController;
        this.prefs = activity.getSharedPreferences("ads_prefs", Context.MODE_PRIVATE);
        // Reads the counter under the same key held in counterKey, giving 0 when nothing has been
        // stored yet.
        this.actionCount = this.prefs.getInt("user_action_counter", 0);
        Log.d("AdsManager", new StringBuilder("AdsManager initialized in ").append("PRODUCTION").append(" mode").toString());
        if (container != null) {
            // For example, the one-argument constructor passes a null container with mask 2, so it
            // skips this call.
            adController.loadBanner();
        }
        this.initialized = true;
    }

    public final void onDestroy() {
        AdController adController = this.adController;
        Log.d("AdMob", "onDestroy called");
        BaseAdView bannerAd = (AdView) adController.bannerAd;
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // The references are cleared after destroy so the controller no longer holds either ad
        // once this manager is torn down.
        adController.bannerAd = null;
        adController.interstitialAd = null;
        adController.adLoaded = false;
        Log.d("AdsManager", "onDestroy called");
    }
}
