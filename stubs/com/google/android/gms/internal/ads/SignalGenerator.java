/* Stand-in for a Google Mobile Ads SDK internal (not served to this build): only the members the merged SDK branches in app/translate/model call. */
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** The SDK's signal generator. */
public class SignalGenerator {
    public Al eventSink;
    public final AtomicInteger initAttempts = new AtomicInteger();
    public final AtomicBoolean initReported = new AtomicBoolean();

    public void retryInitialization() {
    }
}
