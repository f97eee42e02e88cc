package app.ads;

import android.util.Log;

import app.kotlin.internal.Intrinsics;
import interstitial.InterstitialAdLoadCallback;
import interstitial.InterstitialAd;
import adbase.AdError;
import provider.Provider;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdController holder;

    public InterstitialLoadCallback(AdController adController) {
        this.holder = adController;
    }

    @Override // interstitial.InterstitialAdLoadCallback
    public final void onAdFailedToLoad(AdError adError) {
        Log.e("AdMob", "Failed to load interstitial ad: " + adError.message);
        AdController adController = this.holder;
        // State is cleared before the failure callback runs, so the callback sees no ad. No retry
        // is started here.
        adController.interstitialAd = null;
        adController.isInterstitialLoaded = false;
        ((AdCallback) adController.onInterstitialFailed).invoke();
    }

    @Override // interstitial.InterstitialAdLoadCallback
    public final void onAdLoaded(Object obj) {
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        Intrinsics.checkNotNullParameter(interstitialAd, "ad");
        AdController adController = this.holder;
        // The ad and flag are set before onInterstitialLoaded runs, so the listener sees a ready
        // ad. After that, FullScreenCallback reloads after each dismissal or failed show.
        adController.interstitialAd = interstitialAd;
        adController.isInterstitialLoaded = true;
        Log.d("AdMob", "Interstitial ad loaded successfully");
        ((Provider) adController.onInterstitialLoaded).invoke();
        interstitialAd.setFullScreenContentCallback(new FullScreenCallback(adController));
    }
}
