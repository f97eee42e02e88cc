/* Stand-in for a Google Mobile Ads SDK internal (not served to this build): only the members the merged SDK branches in app/ads call. */
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The SDK's client logger. */
public final class AdLog {
    private static final String TAG = "Ads";

    private AdLog() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
