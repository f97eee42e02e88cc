/* Stand-in for a Google Mobile Ads SDK internal (not served to this build): only the members the merged SDK branches in app/translate/model call. */
package com.google.android.gms.internal.ads;

import android.util.Pair;

/** Sends an event with its parameters to the SDK's event sink. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void report(Al sink, String event, Pair[] params) {
    }
}
