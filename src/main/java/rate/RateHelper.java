package rate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import app.ui2.AppPreferences;

/**
 * Rate prompt state of the translator screen: the counters live in the app preferences
 * (translation_count, app_launch_count, has_user_rated, Rated).
 */
public final class RateHelper {
    public final Activity activity;
    public final AppPreferences ratePreferences;

    public RateHelper(Activity activity) {
        this.activity = activity;
        this.ratePreferences = AppPreferences.getInstance(activity);
    }

    /** Opens this app's store page for a review and records that the user rated, so the prompt stops. */
    public final void requestReview() {
        // Both flags are saved before the store is opened, so they hold even when no app can open
        // the link.
        this.ratePreferences.saveBoolean("has_user_rated", true);
        this.ratePreferences.saveBoolean("Rated", true);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName()));
            this.activity.startActivity(intent);
        } catch (Exception e) {
            // A failure is only logged; the user sees nothing.
            e.printStackTrace();
        }
    }
}
