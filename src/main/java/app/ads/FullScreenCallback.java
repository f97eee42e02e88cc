/*
 * Full-screen content callback with two modes, chosen by which constructor is used. Type 0 serves
 * an AdController: when its interstitial is dismissed or fails to show, the ad and flag are
 * cleared and a new load starts for the next show. Type 1 keeps the interstitial listener it was
 * given. On the main thread, it forwards shown and dismissed events through calls on that
 * listener's k field and ignores show failures.
 */
package app.ads;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.internal.ads.AdLog;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import android.os.RemoteException;
import android.util.Log;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.hr;
import com.google.android.gms.internal.ads.kb;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenCallback extends FullScreenContentCallback {
    /**
     * Only 0 or 1, set by the two constructors.
     */
    public final int type;
    /**
     * An AdController for type 0; for type 1, the listener, later cast to hr.
     */
    public final Object target;

    public FullScreenCallback(AdController controller) {
        this.type = 0;
        this.target = controller;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        switch (this.type) {
            case 0:
                Log.d("AdMob", "Interstitial ad dismissed");
                AdController adController = (AdController) this.target;
                adController.interstitialAd = null;
                adController.isInterstitialLoaded = false;
                // Reloading right after clearing means a new interstitial is requested after every
                // dismissal.
                adController.loadInterstitial();
                return;
            default:
                hr mediationListener = (hr) this.target;
                // A null target fails here with NullPointerException.
                mediationListener.getClass();
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLog.d("Adapter called onAdClosed.");
                try {
                    ((kb) mediationListener.k).b();
                    return;
                } catch (RemoteException e) {
                    AdLog.warn("#007 Could not call remote method.", e);
                    return;
                }
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adShowError) {
        switch (this.type) {
            case 0:
                Log.e("AdMob", "Interstitial ad failed to show: " + adShowError.getMessage());
                AdController adController = (AdController) this.target;
                adController.interstitialAd = null;
                adController.isInterstitialLoaded = false;
                // Same reset and reload as after dismissal, so a failed show also triggers a fresh
                // load.
                adController.loadInterstitial();
                return;
            default:
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        switch (this.type) {
            case 0:
                // Type 0 does nothing when the ad appears; its state changes wait for dismissal or
                // a failed show.
                return;
            default:
                hr mediationListener = (hr) this.target;
                mediationListener.getClass();
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                AdLog.d("Adapter called onAdOpened.");
                try {
                    ((kb) mediationListener.k).o();
                    return;
                } catch (RemoteException e) {
                    AdLog.warn("#007 Could not call remote method.", e);
                    return;
                }
        }
    }

    /**
     * The adapter argument is not stored; only the listener is kept, as the target.
     */
    public FullScreenCallback(AbstractAdViewAdapter adapter, MediationInterstitialListener interstitialListener) {
        this.type = 1;
        this.target = interstitialListener;
    }
}
