package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import callback.ConsentResultCallback;

/**
 * Success side of the consent info update: loads the form when the SDK has one (ConsentFormHandler
 * shows it if consent is required), otherwise refreshes the status, then reports the status.
 * A form that fails to load is logged and the status refreshed.
 */
public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener {
    public final ConsentManager manager;
    public final Activity activity;
    public final ConsentResultCallback callback;

    public ConsentInfoUpdateListener(ConsentManager manager, Activity activity, ConsentResultCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentManager consentManager = this.manager;
        if (consentManager.consentInformation.isConsentFormAvailable()) {
            // This object is also the load-failure listener, so a failed load ends in
            // onConsentFormLoadFailure.
            UserMessagingPlatform.loadConsentForm(this.activity, new ConsentFormHandler(consentManager, this.activity), this);
        } else {
            consentManager.refreshConsentStatus();
        }
        // The form loads asynchronously. When one is loading, this reports the status as it stood
        // before the form was shown or answered.
        ConsentStatus consentStatus = (ConsentStatus) consentManager.statusLiveData.getValue();
        // A status that was never set is reported as UNKNOWN, never as null.
        this.callback.onResult(consentStatus == null ? ConsentStatus.UNKNOWN : consentStatus);
    }

    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        Log.e("AdMobConsentManager", "Error loading consent form: " + formError.getMessage());
        this.manager.refreshConsentStatus();
    }
}
