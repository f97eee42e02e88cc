/* Stand-in for a Google Mobile Ads SDK internal (not served to this build): only the members the merged SDK branches in app/ads call. */
package com.google.android.gms.internal.ads;

/** The SDK's custom template ad. */
public class Wt {
}
