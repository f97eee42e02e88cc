/*
 * One shared player that plays a queue of encoded audio clips one after another. speak and
 * speakWithButton stop any current playback, clear cancelled, and start a thread that fetches
 * clips and passes them to enqueue. enqueue calls playNext when nothing is playing. playNext hands
 * one clip to playBytes, and each clip's CompletionListener calls playNext again when it ends. The
 * flags, queue and mediaPlayer are shared by fetch threads, player callbacks and the main thread.
 * enqueue, playNext, speak, speakWithButton and stop are synchronized on the instance.
 */
package app.ui2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import russian.english.translator.R;

public final class TtsPlayer {
    /**
     * Volatile for the double-checked locking in getInstance.
     */
    public static volatile TtsPlayer instance;
    public MediaPlayer mediaPlayer;
    /**
     * Weak, so a cleared context makes applyPlaybackSpeed, isAudible, playBytes and
     * showNetworkError do nothing instead of failing.
     */
    public WeakReference contextRef;
    public final ConcurrentLinkedQueue queue;
    public boolean offlineNotified;
    /**
     * Set by stop and cleared by speak and speakWithButton. enqueue, playNext, the fetch tasks and
     * PreparedListener check it.
     */
    public boolean cancelled;
    /**
     * True from playBytes until playNext finds the queue empty, or until stop. While it is true,
     * enqueue only queues.
     */
    public boolean playing;

    public static TtsPlayer getInstance(Context context) {
        TtsPlayer player = instance;
        if (player == null) {
            synchronized (TtsPlayer.class) {
                player = instance;
                if (player == null) {
                    // The application context outlives the screen that first asks for the player.
                    Context appContext = context.getApplicationContext();
                    player = new TtsPlayer(appContext != null ? appContext : context);
                    instance = player;
                }
            }
        }
        return player;
    }

    public TtsPlayer(Context context) {
        this.contextRef = new WeakReference(context);
        this.queue = new ConcurrentLinkedQueue();
    }

    /**
     * After cancellation the clip is dropped. When idle, playback starts at once; otherwise the
     * clip waits for the current one to complete.
     */
    public final synchronized void enqueue(byte[] audio) {
        if (!this.cancelled) {
            this.queue.add(audio);
            if (!this.playing) {
                playNext();
            }
        }
    }

    /**
     * Reads playSpeed, which defaults to 1.0, from the shared settings file. It applies only while
     * a MediaPlayer exists.
     */
    public final void applyPlaybackSpeed() {
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            AppPreferences preferences = AppPreferences.getInstance(context);
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                PlaybackParams playbackParams = new PlaybackParams();
                playbackParams.setSpeed(preferences.prefs.getFloat("playSpeed", 1.0f));
                mediaPlayer.setPlaybackParams(playbackParams);
            }
        }
    }

    public final synchronized void speak(String text, String langCode) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(langCode, "langCode");
        // stop releases the current MediaPlayer and empties the queue before the new fetch thread
        // starts.
        stop();
        this.cancelled = false;
        new Thread(new DispatchTask(text, langCode, this, 0)).start();
    }

    public final synchronized void speakWithButton(String text, String langCode, View button, ProgressBar progressBar, Context context) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(langCode, "langCode");
        Intrinsics.checkNotNullParameter(button, "button");
        Intrinsics.checkNotNullParameter(progressBar, "progressBar");
        stop();
        this.cancelled = false;
        // PlaybackUiTask hides the spinner once the first chunk arrives.
        progressBar.setVisibility(View.VISIBLE);
        if (button instanceof FloatingActionButton) {
            ((FloatingActionButton) button).setImageResource(R.drawable.ic_audio_loading);
        } else if (button instanceof ImageButton) {
            ((ImageButton) button).setImageResource(R.drawable.ic_audio_loading);
        }
        // context may be null; AudioFetchTask then skips its error toast.
        new Thread(new AudioFetchTask(text, langCode, context, this, progressBar, button)).start();
    }

    public final boolean isAudible() {
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            return false;
        }
        // getSystemService can return null or another type, so the instanceof check covers both.
        Object systemService = context.getSystemService(Context.AUDIO_SERVICE);
        AudioManager audioManager = systemService instanceof AudioManager ? (AudioManager) systemService : null;
        // A muted music stream or a missing AudioManager counts as inaudible.
        return (audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0) > 0;
    }

    /**
     * Not synchronized itself. It is reached through playNext, which holds the instance lock.
     */
    public final void playBytes(byte[] audio) {
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            // With the music stream at zero volume, the polled clip is discarded and
            // showNetworkError runs instead.
            if (!isAudible()) {
                showNetworkError();
                return;
            }
            try {
                // MediaPlayer reads from a temporary cache file; it is deleted once the player has
                // opened it, and deleteOnExit covers a failure before that.
                File tempFile = File.createTempFile("audio_temp", ".mp3", context.getCacheDir());
                tempFile.deleteOnExit();
                FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                try {
                    fileOutputStream.write(audio);
                } catch (Throwable t) {
                    // closeFinally closes the stream, keeps any close failure alongside the write
                    // error, and the original error is then rethrown.
                    CloseableKt.closeFinally(fileOutputStream, t);
                    throw t;
                }
                fileOutputStream.close();
                MediaPlayer player = new MediaPlayer();
                player.setDataSource(tempFile.getAbsolutePath());
                tempFile.delete();
                player.setOnPreparedListener(new PreparedListener(this, player, 0));
                player.setOnCompletionListener(new CompletionListener(0, this));
                // Preparation is asynchronous: PreparedListener starts playback, CompletionListener
                // pulls the next clip. playing is set here, under the lock enqueue takes, so a clip
                // arriving while this one prepares waits in the queue.
                player.prepareAsync();
                // Replaces the previous reference without releasing it.
                this.mediaPlayer = player;
                this.playing = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays one queued clip. When cancelled or out of clips, it clears playing so that the next
     * enqueue restarts playback.
     */
    public final synchronized void playNext() {
        if (!this.cancelled && !this.queue.isEmpty()) {
            byte[] audio = (byte[]) this.queue.poll();
            // poll can still return null if the queue was emptied between the isEmpty check and
            // the poll.
            if (audio == null) {
                return;
            }
            playBytes(audio);
        } else {
            this.playing = false;
        }
    }

    /**
     * Does nothing while offlineNotified is true. Otherwise it posts a UI update with kind 2 to
     * the main thread.
     */
    public final void showNetworkError() {
        if (!this.offlineNotified) {
            Context context = (Context) this.contextRef.get();
            if (context != null) {
                new Handler(Looper.getMainLooper()).post(new runnables.UiUpdateRunnable(context, 2, this));
            }
        }
    }

    /**
     * cancelled is set first, so fetch threads and a PreparedListener still waiting on preparation
     * stop. mediaPlayer is then set to null, which AudioFetchTask also reads as a signal to drop
     * later chunks.
     */
    public final synchronized void stop() {
        this.cancelled = true;
        this.queue.clear();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        this.mediaPlayer = null;
        this.playing = false;
    }
}
