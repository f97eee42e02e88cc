/*
 * Routes the Mobile Ads SDK's AdListener callbacks to one of three owners, chosen by the type
 * fixed at construction. For type 0, a banner load shows or hides the AdView held in extra and
 * runs the AdController's banner callbacks. A successful type 0 load also starts an interstitial
 * load when none is loaded. Type 1 sends load failures to the owner's i method, and on the main
 * thread forwards impression, open, close and click events through calls on the owner's k field.
 * Any other type reacts only to load failures.
 */
package app.ads;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.internal.ads.AdLog;

import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.Wt;
import com.google.android.gms.internal.ads.hr;
import com.google.android.gms.internal.ads.jm;
import com.google.android.gms.internal.ads.kb;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * type selects the behaviour. Type 0 is a banner listener whose extra is the AdView and
 * whose owner is the AdController. Type 1 forwards to an hr owner. Any other value goes to a jm
 * owner with a String extra.
 */
public final class AdEventListener extends AdListener {
    /**
     * Set once in a constructor and never changed, so every callback casts owner and extra the
     * same way; objects that do not match the type fail with ClassCastException at the first
     * callback that casts them.
     */
    public final int type;
    public final Object extra;
    public final Object owner;

    /**
     * Arguments come in the order extra, type, owner, unlike the other constructor, which takes
     * the owner first; nothing here checks that the objects suit the type.
     */
    public AdEventListener(Object extra, int type, Object owner) {
        this.type = type;
        this.extra = extra;
        this.owner = owner;
    }

    private final void reset() {
    }

    /**
     * Type 2 falls into every default branch, so for this listener only onAdFailedToLoad does
     * anything.
     */
    public AdEventListener(jm owner, String extra) {
        this.type = 2;
        this.extra = extra;
        this.owner = owner;
    }

    /**
     * Load failure is the one event that every type handles.
     */
    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError adError) {
        switch (this.type) {
            case 0:
                ((AdView) this.extra).setVisibility(View.GONE);
                Log.e("AdMob", "Failed to load banner ad: " + adError.getMessage());
                ((AdCallback) ((AdController) this.owner).onBannerFailed).invoke();
                return;
            case 1:
                ((hr) this.owner).i(adError);
                return;
            default:
                // The message is built statically from the error, then passed with the String
                // extra as the second argument of the owner's call.
                String message = jm.H3(adError);
                ((jm) this.owner).I3(message, (String) this.extra);
                return;
        }
    }

    /**
     * Only banners react to a successful load; types 1 and 2 ignore it.
     */
    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        switch (this.type) {
            case 0:
                ((AdView) this.extra).setVisibility(View.VISIBLE);
                Log.d("AdMob", "Banner ad loaded successfully");
                AdController adController = (AdController) this.owner;
                ((AdCallback) adController.onBannerLoaded).invoke();
                // Each successful banner load triggers an interstitial load unless the controller
                // already holds a loaded one.
                if (!adController.isInterstitialLoaded) {
                    adController.loadInterstitial();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Only type 1 forwards impressions.
     */
    @Override // com.google.android.gms.ads.AdListener
    public void onAdImpression() {
        switch (this.type) {
            case 1:
                hr mediationListener = (hr) this.owner;
                // Dereferences the owner so that a null owner fails here with
                // NullPointerException.
                mediationListener.getClass();
                // Checked before any of the owner's fields are read; off the main thread the
                // callback throws instead of forwarding.
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                UnifiedNativeAdMapper mapper = (UnifiedNativeAdMapper) mediationListener.l;
                // With m unset, an impression is forwarded only when the mapper exists and overrides
                // impression recording. Otherwise it is logged and dropped.
                if (((Wt) mediationListener.m) == null) {
                    if (mapper == null) {
                        AdLog.warn("#007 Could not call remote method.", null);
                        return;
                    }
                    if (!mapper.getOverrideImpressionRecording()) {
                        AdLog.d("Could not call onAdImpression since setOverrideImpressionRecording is not set to true");
                        return;
                    }
                }
                AdLog.d("Adapter called onAdImpression.");
                // A RemoteException from the call on k is logged, not rethrown, so it never
                // reaches the SDK.
                try {
                    ((kb) mediationListener.k).l();
                    return;
                } catch (RemoteException e) {
                    AdLog.warn("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Unlike impressions and clicks, opens are forwarded with no mapper checks once the
     * main-thread check passes.
     */
    @Override // com.google.android.gms.ads.AdListener
    public void onAdOpened() {
        switch (this.type) {
            case 1:
                hr mediationListener = (hr) this.owner;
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
            default:
                return;
        }
    }

    /**
     * Same forwarding pattern as opens, but it calls b() on k, which is also what
     * FullScreenCallback calls when a type 1 interstitial is dismissed.
     */
    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
        switch (this.type) {
            case 1:
                hr mediationListener = (hr) this.owner;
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
            default:
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClicked() {
        switch (this.type) {
            case 1:
                hr mediationListener = (hr) this.owner;
                mediationListener.getClass();
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                UnifiedNativeAdMapper mapper = (UnifiedNativeAdMapper) mediationListener.l;
                // Same rule as for impressions, but using the mapper's click-handling override.
                if (((Wt) mediationListener.m) == null) {
                    if (mapper == null) {
                        AdLog.warn("#007 Could not call remote method.", null);
                        return;
                    }
                    if (!mapper.getOverrideClickHandling()) {
                        AdLog.d("Could not call onAdClicked since setOverrideClickHandling is not set to true");
                        return;
                    }
                }
                AdLog.d("Adapter called onAdClicked.");
                try {
                    ((kb) mediationListener.k).c();
                    return;
                } catch (RemoteException e) {
                    AdLog.warn("#007 Could not call remote method.", e);
                    return;
                }
            default:
                return;
        }
    }
}
