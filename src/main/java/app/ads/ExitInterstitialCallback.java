/*
 * Full-screen callback for an interstitial shown on exit. Whether the ad is dismissed or fails to
 * show, it clears the controller's ad and loaded flag, then runs the exit action, so leaving goes
 * ahead either way.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import kotlin.jvm.functions.Function0;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class ExitInterstitialCallback extends FullScreenContentCallback {
    public final Function0 exitCallback;
    public final AdController holder;

    public ExitInterstitialCallback(AdController controller, Function0 exitCallback) {
        this.holder = controller;
        this.exitCallback = exitCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        Log.d("AdMob", "Exit interstitial ad dismissed");
        AdController adController = this.holder;
        // Cleared before the exit action runs, so the action sees no loaded ad; unlike
        // FullScreenCallback, this class starts no new load.
        adController.interstitialAd = null;
        adController.isInterstitialLoaded = false;
        this.exitCallback.invoke();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adShowError) {
        Log.e("AdMob", "Exit interstitial ad failed to show: " + adShowError.getMessage());
        AdController adController = this.holder;
        adController.interstitialAd = null;
        adController.isInterstitialLoaded = false;
        this.exitCallback.invoke();
    }
}
