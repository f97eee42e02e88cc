package app.ads;

import android.util.Log;

import fullscreen.AdShowError;
import exit.ExitAdCallback;
import adbase.FullScreenContentCallback;

/**
 * Used for the ad shown on exit. Dismissal and failed show both clear the ad and continue the
 * exit, and neither loads a new ad.
 */
public final class ExitInterstitialCallback extends FullScreenContentCallback {
    public final ExitAdCallback exitCallback;
    public final AdController holder;

    public ExitInterstitialCallback(AdController adController, ExitAdCallback exitAdCallback) {
        this.holder = adController;
        this.exitCallback = exitAdCallback;
    }

    @Override // adbase.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        Log.d("AdMob", "Exit interstitial ad dismissed");
        AdController adController = this.holder;
        adController.interstitialAd = null;
        adController.isInterstitialLoaded = false;
        // Invoked in both cases, so the exit never waits on the ad.
        this.exitCallback.invoke();
    }

    @Override // adbase.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdShowError adShowError) {
        Log.e("AdMob", "Exit interstitial ad failed to show: " + adShowError.message);
        AdController adController = this.holder;
        adController.interstitialAd = null;
        adController.isInterstitialLoaded = false;
        this.exitCallback.invoke();
    }
}
