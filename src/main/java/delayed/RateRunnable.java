package delayed;

import androidx.appcompat.app.AppCompatActivity;

import rate.RateAppDialog;
import rate.RateHelper;

/** Delayed task of the translator screen; kind 3 shows the rate dialog while the activity is still open. */
public final class RateRunnable implements Runnable {
    public final int kind;
    public final RateHelper helper;

    public RateRunnable(int kind, RateHelper helper) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public final void run() {
        // The task fires after a delay, so the activity may already be closing; the dialog is then
        // skipped rather than attached to it.
        if (!this.helper.activity.isFinishing()) {
            // The cast requires helper.activity to be an AppCompatActivity.
            new RateAppDialog((AppCompatActivity) this.helper.activity).show();
        }
    }
}
