/*
 * Kotlin-style no-argument callback that logs an ad event and writes the banner flag on a shared
 * AdsManager; the integer type fixed at construction picks which event it reports.
 */
package app.ads;

import android.util.Log;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class AdCallback implements Function0 {
    public final int type;
    public final AdsManager adsManager;

    public AdCallback(AdsManager adsManager, int type) {
        this.type = type;
        this.adsManager = adsManager;
    }

    @Override
    public final Object invoke() {
        // Type 0 sets bannerLoaded to true, while type 1 and any other value set it to false; each
        // branch returns Unit.INSTANCE as the Function0 result.
        switch (type) {
            case 0:
                Log.d("AdsManager", "AdMob banner loaded successfully");
                this.adsManager.bannerLoaded = true;
                return Unit.INSTANCE;
            case 1:
                Log.d("AdsManager", "AdMob banner failed to load");
                this.adsManager.bannerLoaded = false;
                return Unit.INSTANCE;
            default:
                Log.d("AdsManager", "AdMob interstitial failed to load");
                this.adsManager.bannerLoaded = false;
                return Unit.INSTANCE;
        }
    }
}
