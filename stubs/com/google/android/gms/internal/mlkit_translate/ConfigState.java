/* Stand-in for an ML Kit translate internal (not served to this build): only the members the library copies in app/translate/model call. */
package com.google.android.gms.internal.mlkit_translate;

/** ML Kit translate's remote config: the fetched and the active values. */
public class ConfigState {
    public Object active;
    public Object fetched;
    public EventLogger logger;
}
