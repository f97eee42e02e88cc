package rate;

import androidx.appcompat.app.AppCompatActivity;

import dialog.InfoDialogBuilder;

import kotlin.Unit;

import russian.english.translator.R;

/**
 * The rate-the-app prompt (Settings row and the translator's delayed prompt): its positive button
 * opens this app's store page through RateHelper, the negative one only closes it.
 */
public final class RateAppDialog {
    public final AppCompatActivity activity;

    public RateAppDialog(AppCompatActivity activity) {
        this.activity = activity;
    }

    public final void show() {
        InfoDialogBuilder dialog = new InfoDialogBuilder(this.activity);
        dialog.title = this.activity.getString(R.string.settings_rate_title);
        dialog.message = this.activity.getString(R.string.settings_rate_message);
        dialog.icon = this.activity.getDrawable(R.drawable.ic_favorite);
        dialog.positiveText = this.activity.getString(R.string.settings_rate_positive);
        // Java lambdas for Function0 must return Unit.INSTANCE.
        dialog.positiveAction = () -> {
            // The helper writes to the shared app preferences, so the rated flags hold for every
            // screen.
            new RateHelper(this.activity).requestReview();
            return Unit.INSTANCE;
        };
        // There is no negative action: closing the prompt records nothing.
        dialog.negativeText = this.activity.getString(R.string.settings_rate_negative);
        dialog.show();
    }
}
