/* Stand-in for a Google Mobile Ads SDK internal (not served to this build): only the members the merged SDK branches in app/translate/model call. */
package com.google.android.gms.internal.ads;

/** The SDK's overlay web view client callback. */
public interface wf {
    void i(String text, int code, String detail, boolean flag);
}
