/* Stand-in for androidx.emoji2's EmojiTextViewHelper (emoji2 is not on this build's classpath): only the member the app's library copy calls. */
package androidx.emoji2.viewsintegration;

import android.widget.TextView;

public final class EmojiTextViewHelper {
    private final TextView textView;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
