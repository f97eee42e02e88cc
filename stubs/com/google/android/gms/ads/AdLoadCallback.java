/* Stand-in for Google Mobile Ads (not served to this build): only the members the app calls. It loads no ad. */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded(AdT ad) {
    }
}
