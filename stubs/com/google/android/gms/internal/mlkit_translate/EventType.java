/* Stand-in for an ML Kit translate internal (not served to this build): only the members the library copies in app/translate/model call. */
package com.google.android.gms.internal.mlkit_translate;

/** Event types of ML Kit's translate event log. */
public enum EventType {
    ON_DEVICE_TRANSLATOR_DOWNLOAD,
    REMOTE_CONFIG_ACTIVATE
}
