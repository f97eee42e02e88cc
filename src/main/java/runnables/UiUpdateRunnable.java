package runnables;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui2.TtsPlayer;
import russian.english.translator.R;

/**
 * Merged main-thread Runnable. Kind 1 (progressBar, button): a speech fetch failed, so the spinner
 * is hidden and the button gets its speaker icon back. Kind 2 (context, player): the speech toast,
 * shown once per player. Kind 3 (context, view): shows the soft keyboard for the view.
 */
public final class UiUpdateRunnable implements Runnable {
    /**
     * What first and second hold depends on kind. Passing the wrong pair fails with
     * ClassCastException in run.
     */
    public final Object first;
    public final int kind;
    public final Object second;

    public UiUpdateRunnable(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final void run() {
        // Kind 3, and any other value, falls through to the keyboard branch.
        switch (this.kind) {
            case 1:
                ((ProgressBar) this.first).setVisibility(View.GONE);
                View button = (View) this.second;
                // Any other kind of View keeps its current icon.
                if (button instanceof FloatingActionButton) {
                    ((FloatingActionButton) button).setImageResource(R.drawable.ic_speaker);
                } else if (button instanceof ImageButton) {
                    ((ImageButton) button).setImageResource(R.drawable.ic_speaker);
                }
                return;
            case 2:
                TtsPlayer player = (TtsPlayer) this.second;
                Toast.makeText((Context) this.first, R.string.tts_unavailable, Toast.LENGTH_SHORT).show();
                // Set after the toast is shown, so this player can skip the toast on later calls.
                player.offlineNotified = true;
                return;
            default:
                View view = (View) this.second;
                InputMethodManager manager = (InputMethodManager) ((Context) this.first).getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService may return null, and then no keyboard is shown.
                if (manager != null) {
                    // SHOW_IMPLICIT is a request, not a force, and it works only when the view has
                    // focus.
                    manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
                return;
        }
    }
}
