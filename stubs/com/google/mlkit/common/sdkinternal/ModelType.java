/* Stand-in for an ML Kit internal (not served to this build): only the members the app's library copies call. */
package com.google.mlkit.common.sdkinternal;

/** The kinds of ML Kit model; translate is one. */
public enum ModelType {
    TRANSLATE
}
