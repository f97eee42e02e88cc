/* Stand-in for Google Mobile Ads (not served to this build): only the members the app calls. It loads no ad. */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
