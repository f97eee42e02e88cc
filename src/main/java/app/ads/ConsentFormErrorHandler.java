package app.ads;

import consenterror.FormError;

import android.util.Log;

public final class ConsentFormErrorHandler {
    public final ConsentManager manager;

    public ConsentFormErrorHandler(ConsentManager manager) {
        this.manager = manager;
    }

    /**
     * A null error is a plain dismissal. Either way the status is refreshed from the SDK.
     */
    public final void onConsentFormDismissed(FormError formError) {
        ConsentManager consentManager = this.manager;
        if (formError != null) {
            Log.e("AdMobConsentManager", "Error showing consent form: " + formError.message);
        }
        consentManager.refreshConsentStatus();
    }
}
