/* Stand-in for androidx.emoji2's DefaultEmojiCompatConfig (emoji2 is not on this build's classpath): create() as DispatchTask kind 1 calls it. */
package androidx.emoji2.text;

import android.content.Context;

public final class DefaultEmojiCompatConfig {
    private DefaultEmojiCompatConfig() {
    }

    /** The config of the system's emoji font provider; this build has none, so null. */
    public static FontRequestEmojiCompatConfig create(Context context) {
        // Always null here; emoji2 gives null only when no font provider is found.
        return null;
    }
}
