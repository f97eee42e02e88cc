/*
 * Holds the app's consent state: one lazily created instance, a LiveData of ConsentStatus, and the
 * consent SDK objects that the consent flow fills in. gatherConsent launches ConsentLoadCoroutine,
 * which sets consentInformation; the SDK handlers then store consentForm and call
 * refreshConsentStatus. That method maps the SDK state to a ConsentStatus, publishes it and saves
 * its name under consent_status in private preferences. The coroutine reads that name back on its
 * next run.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

import callback.ConsentResultCallback;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ConsentManager {
    /**
     * Volatile, so the unlocked read in Companion.getInstance sees a fully constructed manager
     * published by another thread.
     */
    public static volatile ConsentManager instance;
    /**
     * Has no fields of its own; its getInstance works on the static instance field.
     */
    public static final Companion cache = new Companion();
    /**
     * Stays null until ConsentFormHandler stores a loaded form.
     */
    public ConsentForm consentForm;
    /**
     * Null until ConsentLoadCoroutine fetches it; refreshConsentStatus treats null as UNKNOWN.
     */
    public ConsentInformation consentInformation;
    /**
     * Through getInstance this is the application context, so holding it does not keep an activity
     * alive.
     */
    public final Context context;
    /**
     * Raw type holding ConsentStatus values; it has no value until the coroutine or a refresh sets
     * one.
     */
    public final MutableLiveData statusLiveData;

    public ConsentManager(Context context) {
        this.context = context;
        this.statusLiveData = new MutableLiveData();
    }

    public static ConsentManager getInstance(Context context) {
        return cache.getInstance(context);
    }

    /**
     * Starts the consent flow for the activity: restores the saved status, asks the consent SDK
     * for an update and shows its form when consent is required. The callback hears the status.
     */
    public final void gatherConsent(ComponentActivity activity, ConsentResultCallback callback) {
        // The launch is scoped to the activity's lifecycle, and a null continuation is passed
        // because create supplies the real one.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ConsentLoadCoroutine(this, activity, callback, null));
    }

    /**
     * Mapping example: with a form available, SDK status REQUIRED gives REQUIRED, OBTAINED gives
     * OBTAINED and anything else gives UNKNOWN; with no form available, the result is NOT_REQUIRED
     * whatever the SDK status is.
     */
    public final void refreshConsentStatus() {
        ConsentStatus consentStatus;
        ConsentInformation consentInformation = this.consentInformation;
        MutableLiveData statusData = this.statusLiveData;
        // Without ConsentInformation, UNKNOWN is both published and saved, overwriting any status
        // stored earlier.
        if (consentInformation == null) {
            statusData.setValue(ConsentStatus.UNKNOWN);
            SharedPreferences prefs = this.context.getSharedPreferences("admob_consent_prefs", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("consent_status", "UNKNOWN");
            editor.apply();
            return;
        }
        if (consentInformation.isConsentFormAvailable()) {
            ConsentInformation consentInformation2 = this.consentInformation;
            if (consentInformation2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                throw null;
            }
            if (consentInformation2.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                consentStatus = ConsentStatus.REQUIRED;
            } else {
                ConsentInformation consentInformation3 = this.consentInformation;
                if (consentInformation3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                    throw null;
                }
                consentStatus = consentInformation3.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED ? ConsentStatus.OBTAINED : ConsentStatus.UNKNOWN;
            }
        } else {
            consentStatus = ConsentStatus.NOT_REQUIRED;
        }
        // Published first, then saved; apply updates the preferences in memory at once and writes
        // to disk in the background.
        statusData.setValue(consentStatus);
        SharedPreferences prefs = this.context.getSharedPreferences("admob_consent_prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("consent_status", consentStatus.name());
        editor.apply();
    }

    /** Holds the one manager of the app. */
    public static final class Companion {
        /**
         * Double-checked locking: the first read skips the lock once an instance exists, and the
         * second read under the lock stops two threads from each creating one. Only the first
         * caller's context is used.
         */
        public final ConsentManager getInstance(Context context) {
            ConsentManager manager = instance;
            if (manager == null) {
                synchronized (this) {
                    manager = instance;
                    if (manager == null) {
                        manager = new ConsentManager(context.getApplicationContext());
                        instance = manager;
                    }
                }
            }
            return manager;
        }
    }
}
