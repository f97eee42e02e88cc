/* Stand-in for an ML Kit translate internal (not served to this build): only the members the library copies in app/translate/model call. */
package com.google.android.gms.internal.mlkit_translate;

/** ML Kit's translate event logger; this stand-in logs nothing. */
public class EventLogger {
    public void log(EventType eventType, Stopwatch stopwatch) {
    }
}
