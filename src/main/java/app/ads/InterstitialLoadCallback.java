/*
 * Receives the result of an interstitial load for an AdController. On failure, it clears the
 * stored ad and loaded flag and runs onInterstitialFailed. On success, it stores the ad, sets the
 * flag, runs onInterstitialLoaded and attaches a FullScreenCallback, which reloads once the ad has
 * been shown.
 */
package app.ads;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import app.provider.Provider;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdController holder;

    public InterstitialLoadCallback(AdController controller) {
        this.holder = controller;
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.e("AdMob", "Failed to load interstitial ad: " + adError.getMessage());
        AdController adController = this.holder;
        adController.interstitialAd = null;
        adController.isInterstitialLoaded = false;
        ((AdCallback) adController.onInterstitialFailed).invoke();
    }

    @Override // com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
    public final void onAdLoaded(InterstitialAd ad) {
        InterstitialAd interstitialAd = (InterstitialAd) ad;
        // A null ad throws here, before any controller state changes.
        Intrinsics.checkNotNullParameter(interstitialAd, "ad");
        AdController adController = this.holder;
        adController.interstitialAd = interstitialAd;
        adController.isInterstitialLoaded = true;
        Log.d("AdMob", "Interstitial ad loaded successfully");
        ((Provider) adController.onInterstitialLoaded).invoke();
        // Each loaded ad gets its own FullScreenCallback, which clears this state after dismissal
        // or a failed show and loads again.
        interstitialAd.setFullScreenContentCallback(new FullScreenCallback(adController));
    }
}
