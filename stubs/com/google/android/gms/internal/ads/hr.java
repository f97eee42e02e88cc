/* Stand-in for a Google Mobile Ads SDK internal (not served to this build): only the members the merged SDK branches in app/ads call. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

/** The SDK's mediation listener adapter: k the remote listener (kb), l the native ad mapper, m the custom template ad (Wt). */
public final class hr implements MediationInterstitialListener {
    public Object k;
    public Object l;
    public Object m;

    public void i(AdError adError) {
    }
}
