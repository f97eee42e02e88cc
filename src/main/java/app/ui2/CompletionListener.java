/*
 * Completion callback for a MediaPlayer whose behavior depends on kind. Kind 0 treats the target
 * as a TtsPlayer and advances its queue unless it was cancelled. Any other kind treats the target
 * as a MediaPlayer and stops it.
 */
package app.ui2;

import android.media.MediaPlayer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object target;

    public CompletionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                TtsPlayer ttsPlayer = (TtsPlayer) this.target;
                if (!ttsPlayer.cancelled) {
                    ttsPlayer.playNext();
                    return;
                }
                return;
            default:
                ((MediaPlayer) this.target).stop();
                return;
        }
    }
}
