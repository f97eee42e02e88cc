/* Stand-in for a Google Mobile Ads SDK internal (not served to this build): only the members the merged SDK branches in app/translate/model call. */
package com.google.android.gms.internal.ads;

/** A flag of the SDK's flag store, with its default value. */
public final class Y7 {
    public final Object defaultValue;

    public Y7(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
