/* Stand-in for an ML Kit translate internal (not served to this build): only the members the library copies in app/translate/model call. */
package com.google.android.gms.internal.mlkit_translate;

/** Records translate errors to ML Kit's event log; this stand-in records nothing. */
public class Recorder {
    public void record(ErrorCode errorCode, EventType eventType) {
    }
}
