/* Stand-in for a UMP consent SDK internal (not served to this build): only the members the merged SDK branch in app/translate/model calls. */
package com.google.android.gms.internal.consent_sdk;

/** A node of the SDK's component graph, with its parent. */
public class ConsentHost {
    public Object parent;
}
