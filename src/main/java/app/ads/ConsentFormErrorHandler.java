/*
 * After the consent form is dismissed, logs any form error and then re-derives the manager's
 * consent status, so the refresh runs whether or not the form failed.
 */
package app.ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import android.util.Log;

public final class ConsentFormErrorHandler implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager manager;

    public ConsentFormErrorHandler(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        ConsentManager consentManager = this.manager;
        if (formError != null) {
            Log.e("AdMobConsentManager", "Error showing consent form: " + formError.getMessage());
        }
        consentManager.refreshConsentStatus();
    }
}
