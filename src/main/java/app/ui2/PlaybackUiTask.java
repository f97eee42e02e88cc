package app.ui2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import russian.english.translator.R;

/**
 * Main-thread hand-off for the first chunk: hides the spinner, swaps the icon, then queues the
 * audio. Only FloatingActionButton and ImageButton get the new icon.
 */
public final class PlaybackUiTask implements Runnable {
    public final TtsPlayer player;
    public final ProgressBar progressBar;
    public final byte[] audio;
    public final View view;

    public PlaybackUiTask(ProgressBar progressBar, View view, TtsPlayer player, byte[] audio) {
        this.progressBar = progressBar;
        this.view = view;
        this.player = player;
        this.audio = audio;
    }

    @Override
    public final void run() {
        this.progressBar.setVisibility(View.GONE);
        View view = this.view;
        if (view instanceof FloatingActionButton) {
            ((FloatingActionButton) view).setImageResource(R.drawable.ic_speaker);
        } else if (view instanceof ImageButton) {
            ((ImageButton) view).setImageResource(R.drawable.ic_speaker);
        }
        this.player.enqueue(this.audio);
    }
}
