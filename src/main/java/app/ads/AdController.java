package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.functions.Function0;

/**
 * Loads the banner into the activity's container and keeps one interstitial ready. The four
 * callbacks are the AdsManager's; AdEventListener, InterstitialLoadCallback and
 * FullScreenCallback report back through the fields here.
 */
public final class AdController {
    /**
     * The app's own ad unit ids are not part of the project; Google's public test units stand in.
     */
    public static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    public final Activity activity;
    public final FrameLayout container;
    public final Function0 onBannerLoaded;
    public final Function0 onBannerFailed;
    public final Function0 onInterstitialLoaded;
    public final Function0 onInterstitialFailed;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    public boolean adLoaded;
    public boolean isInterstitialLoaded;

    public AdController(Activity activity, FrameLayout container, Function0 onBannerLoaded, Function0 onBannerFailed,
            Function0 onInterstitialLoaded, Function0 onInterstitialFailed) {
        this.activity = activity;
        this.container = container;
        this.onBannerLoaded = onBannerLoaded;
        this.onBannerFailed = onBannerFailed;
        this.onInterstitialLoaded = onInterstitialLoaded;
        this.onInterstitialFailed = onInterstitialFailed;
        // The SDK is initialised in the constructor, before any load call on this controller can
        // run.
        MobileAds.initialize(activity);
    }

    /**
     * Puts a new banner in the container and requests an ad for it; the banner's listener shows
     * or hides it and preloads the interstitial once a banner has loaded.
     */
    public final void loadBanner() {
        AdView adView = new AdView(this.activity);
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdEventListener(adView, 0, this));
        // Earlier banners are removed first, so the container never holds more than one AdView.
        this.container.removeAllViews();
        this.container.addView(adView);
        this.bannerAd = adView;
        // The flag is set as soon as the request is made, before the listener reports success or
        // failure.
        this.adLoaded = true;
        // The request goes out last, after the view is attached and stored, so listener callbacks
        // find bannerAd already set.
        adView.loadAd(new AdRequest.Builder().build());
    }

    public final void loadInterstitial() {
        // The result arrives later, through InterstitialLoadCallback, and nothing waits for it
        // here.
        InterstitialAd.load(this.activity, INTERSTITIAL_AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
    }
}
