/* Stand-in for an ML Kit translate internal (not served to this build): only the members the library copies in app/translate/model call. */
package com.google.android.gms.internal.mlkit_translate;

/** Maps a translate language to the code of its model files. */
public final class LanguageCodes {
    private LanguageCodes() {
    }

    public static String toCode(String language) {
        return language;
    }
}
