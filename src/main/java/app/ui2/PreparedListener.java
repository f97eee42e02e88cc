/*
 * Starts a MediaPlayer once it is prepared, first applying the saved playback speed. Kind 0, which
 * TtsPlayer.playBytes uses, skips starting if the player was cancelled while preparing and
 * otherwise marks the player as playing. Other kinds start unconditionally.
 */
package app.ui2;

import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final MediaPlayer mediaPlayer;
    public final TtsPlayer player;

    public PreparedListener(TtsPlayer player, MediaPlayer mediaPlayer, int kind) {
        this.kind = kind;
        this.player = player;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0:
                TtsPlayer ttsPlayer = this.player;
                if (!ttsPlayer.cancelled) {
                    ttsPlayer.applyPlaybackSpeed();
                    this.mediaPlayer.start();
                    ttsPlayer.playing = true;
                    return;
                }
                return;
            default:
                this.player.applyPlaybackSpeed();
                this.mediaPlayer.start();
                return;
        }
    }
}
