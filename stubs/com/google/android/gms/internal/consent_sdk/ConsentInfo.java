/* Stand-in for a UMP consent SDK internal (not served to this build): only the members the merged SDK branch in app/translate/model calls. */
package com.google.android.gms.internal.consent_sdk;

/** The SDK's consent information, built from its host. */
public class ConsentInfo {
    public final ConsentHost host;

    public ConsentInfo(ConsentHost host) {
        this.host = host;
    }
}
