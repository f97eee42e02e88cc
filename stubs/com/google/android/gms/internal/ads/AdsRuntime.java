/* Stand-in for a Google Mobile Ads SDK internal (not served to this build): only the members the merged SDK branches in app/translate/model call. */
package com.google.android.gms.internal.ads;

/** The SDK's runtime, with its error reporter. */
public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    public final Errors errors = new Errors();

    public static final class Errors {
        public void report(String where, Throwable error) {
            AdLog.error(where, error);
        }
    }
}
