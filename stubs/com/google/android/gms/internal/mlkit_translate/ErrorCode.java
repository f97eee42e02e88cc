/* Stand-in for an ML Kit translate internal (not served to this build): only the members the library copies in app/translate/model call. */
package com.google.android.gms.internal.mlkit_translate;

/** Error codes of ML Kit's translate event log. */
public enum ErrorCode {
    METADATA_FILE_UNAVAILABLE,
    METADATA_JSON_INVALID,
    METADATA_ENTRY_NOT_FOUND,
    METADATA_HASH_NOT_FOUND
}
