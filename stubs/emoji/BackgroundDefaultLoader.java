/* Stand-in for androidx.emoji2's EmojiCompatInitializer.BackgroundDefaultLoader (package-private in the library, which is not on this build's classpath): the context DispatchTask kind 1 reads. */
package emoji;

import android.content.Context;

public final class BackgroundDefaultLoader {
    public final Context context;

    public BackgroundDefaultLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}
