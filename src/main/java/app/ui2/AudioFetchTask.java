/*
 * Background job that turns text into audio for TtsPlayer, one chunk at a time. It splits the text
 * with ChunkSplitter.split(200, text) and fetches each chunk's audio from TranslationRepository.
 * The first chunk goes to the main thread through PlaybackUiTask, which resets the spinner and
 * button and then enqueues it. Later chunks are enqueued directly from this thread. The player's
 * cancelled flag and mediaPlayer field decide whether the remaining chunks are still wanted.
 */
package app.ui2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import translator.callbacks.TranslationRepository;

public final class AudioFetchTask implements Runnable {
    public final Context context;
    public final ProgressBar progressBar;
    public final TtsPlayer player;
    public final String langCode;
    public final View button;
    public final String text;

    public AudioFetchTask(String text, String langCode, Context context, TtsPlayer player, ProgressBar progressBar, View button) {
        this.text = text;
        this.langCode = langCode;
        this.context = context;
        this.player = player;
        this.progressBar = progressBar;
        this.button = button;
    }

    @Override
    public final void run() {
        String text = this.text;
        String langCode = this.langCode;
        Context context = this.context;
        TtsPlayer player = this.player;
        ProgressBar progressBar = this.progressBar;
        View button = this.button;
        try {
            int chunkIndex = 0;
            for (Object chunk : ChunkSplitter.split(200, text)) {
                int nextIndex = chunkIndex + 1;
                byte[] audio = TranslationRepository.fetchAudio(langCode, (String) chunk);
                // A response shorter than 5 bytes shows a toast on the main thread.
                if (audio.length < 5) {
                    // A null context only skips the toast. The short response is still passed on
                    // to the player below.
                    if (context != null) {
                        new Handler(Looper.getMainLooper()).post(new StartupTask(context, 0));
                    }
                }
                // Checked after every fetch, so stop() abandons the remaining chunks without
                // waiting for all of them to download.
                if (player.cancelled) {
                    return;
                }
                // The first chunk must touch the progress bar and button, so it is posted to the
                // main thread instead of being enqueued here.
                if (chunkIndex == 0) {
                    new Handler(Looper.getMainLooper()).post(new PlaybackUiTask(progressBar, button, player, audio));
                } else if (player.mediaPlayer == null) {
                    return;
                } else {
                    player.enqueue(audio);
                }
                chunkIndex = nextIndex;
            }
        } catch (Exception e) {
            // Any failure in splitting, fetching or enqueueing ends the loop and posts a UI update
            // with the progress bar and button to the main thread.
            e.printStackTrace();
            new Handler(Looper.getMainLooper()).post(new runnables.UiUpdateRunnable(progressBar, 1, button));
        }
    }
}
