/* Stand-in for an ML Kit internal (not served to this build): only the members the app's library copies call. */
package com.google.mlkit.common.sdkinternal.model;

/** The base models ML Kit knows; the translate model is one. */
public enum BaseModel {
    TRANSLATE
}
