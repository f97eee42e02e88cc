/*
 * One class serves four unrelated callbacks, and each callback casts first and second to its own
 * types. For consent info update failures and consent form loads, first is a ConsentManager. An
 * update failure refreshes the status and reports it to the callback in second. A loaded form is
 * stored and, when consent is required, shown on the Activity in second. A task failure makes the
 * fragment show its error and closes the Translator, and a cancellation ends an Animator.
 */
package app.ads;

import com.google.android.ump.FormError;

import android.animation.Animator;
import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

import russian.english.translator.ui.fragment.TranslatorFragment;

import com.google.mlkit.nl.translate.Translator;
import callback.ConsentResultCallback;
import androidx.core.os.CancellationSignal;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.gms.tasks.OnFailureListener;

public final class ConsentFormHandler implements UserMessagingPlatform.OnConsentFormLoadSuccessListener, OnFailureListener, CancellationSignal.OnCancelListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Holds the ConsentManager, the TranslatorFragment or the Animator, depending on which
     * callback this instance is registered for.
     */
    public final Object first;
    /**
     * Holds the result callback, the Activity, the Translator, or the canceled operation, which is
     * used only in the log message.
     */
    public final Object second;

    public ConsentFormHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Shows the fragment's translation error, then closes second.
     */
    @Override
    public void onFailure(Exception e) {
        ((TranslatorFragment) this.first).showTranslationError();
        ((Translator) this.second).close();
    }

    @Override
    public void onCancel() {
        Object operation = this.second;
        // A null operation fails here with NullPointerException before the animator is ended.
        Intrinsics.checkNotNullParameter(operation, "$operation");
        ((Animator) this.first).end();
        // Checking the level first skips building the log string when verbose logging is off.
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ConsentManager consentManager = (ConsentManager) this.first;
        Log.e("AdMobConsentManager", "Error updating consent info: " + formError.getMessage());
        // The refresh sets statusLiveData, which is read back next; if it still holds no value,
        // the callback gets UNKNOWN.
        consentManager.refreshConsentStatus();
        ConsentResultCallback callback = (ConsentResultCallback) this.second;
        ConsentStatus consentStatus = (ConsentStatus) consentManager.statusLiveData.getValue();
        callback.onResult(consentStatus == null ? ConsentStatus.UNKNOWN : consentStatus);
    }

    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        ConsentManager consentManager = (ConsentManager) this.first;
        // Stored before the status check, so the form is kept even when it is not shown now.
        consentManager.consentForm = consentForm;
        ConsentInformation consentInformation = consentManager.consentInformation;
        if (consentInformation != null) {
            // Only a status of 2, which refreshConsentStatus maps to REQUIRED, shows the form.
            // Every other value just refreshes the status.
            if (consentInformation.getConsentStatus() == 2) {
                ConsentForm storedForm = consentManager.consentForm;
                if (storedForm != null) {
                    ConsentFormErrorHandler dismissHandler = new ConsentFormErrorHandler(consentManager);
                    storedForm.show((Activity) this.second, dismissHandler);
                    return;
                }
                return;
            }
            consentManager.refreshConsentStatus();
            return;
        }
        // Reached only when consentInformation was never set; this call throws, so the throw null
        // after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
        throw null;
    }
}
