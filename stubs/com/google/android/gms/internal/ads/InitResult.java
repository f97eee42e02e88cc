/* Stand-in for a Google Mobile Ads SDK internal (not served to this build): only the members the merged SDK branches in app/translate/model call. */
package com.google.android.gms.internal.ads;

/** Result of the SDK's web view init for signal collection. */
public class InitResult {
}
