/* Stand-in for a Google Mobile Ads SDK internal (not served to this build): only the members the merged SDK branches in app/translate/model call. */
package com.google.android.gms.internal.ads;

/** The SDK's flags: K9 turns on signal-collection init reports, L9 limits the init retries. */
public final class d8 {
    public static final Y7 K9 = new Y7(Boolean.FALSE);
    public static final Y7 L9 = new Y7(3);

    private d8() {
    }
}
