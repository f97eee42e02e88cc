/* Stand-in for Google Mobile Ads (not served to this build): only the members the app calls. */
package com.google.android.gms.ads.mediation;

public abstract class UnifiedNativeAdMapper {
    private boolean overrideImpressionRecording;
    private boolean overrideClickHandling;

    public final boolean getOverrideImpressionRecording() {
        return overrideImpressionRecording;
    }

    public final boolean getOverrideClickHandling() {
        return overrideClickHandling;
    }
}
