/* Stand-in for a Google Mobile Ads SDK internal (not served to this build): only the members the merged SDK branches in app/translate/model call. */
package com.google.android.gms.internal.ads;

/** The SDK's future callback: c on success, y on failure. */
public interface Xw {
    void c(Object result);

    void y(Throwable error);
}
