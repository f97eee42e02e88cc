/* Stand-in for a Google Mobile Ads SDK internal (not served to this build): only the members the merged SDK branches in app/translate/model call. */
package com.google.android.gms.internal.ads;

/** The SDK's ad overlay. */
public class AdOverlay {
    public gf webView;
}
