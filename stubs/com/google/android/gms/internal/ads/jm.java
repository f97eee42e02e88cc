/* Stand-in for a Google Mobile Ads SDK internal (not served to this build): only the members the merged SDK branches in app/ads call. */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdError;

public class jm {
    public static String H3(AdError adError) {
        return adError.getMessage();
    }

    public void I3(String message, String extra) {
    }
}
