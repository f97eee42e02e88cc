/* Stand-in for an ML Kit translate internal (not served to this build): only the members the library copies in app/translate/model call. */
package com.google.android.gms.internal.mlkit_translate;

import android.net.Uri;

/** One place to download a translate model from: its address, name and hash. */
public final class DownloadTarget {
    public final Uri uri;
    public final String name;
    public final String hash;

    public DownloadTarget(Uri uri, String name, String hash) {
        this.uri = uri;
        this.name = name;
        this.hash = hash;
    }
}
