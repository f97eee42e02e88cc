package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import app.kotlin.internal.Intrinsics;

import consent.ConsentForm;
import consent.ConsentInformation;

import cache.LruCache;

/**
 * Holds the consent status in live data and mirrors it to preferences under its enum name.
 * ConsentLoadCoroutine reads that name back on the next run.
 */
public final class ConsentManager {
    /**
     * Volatile, so an instance written by one thread is seen by others.
     */
    public static volatile ConsentManager instance;
    public static final LruCache cache = new LruCache(11);
    public ConsentForm consentForm;
    public ConsentInformation consentInformation;
    public final Context context;
    public final MutableLiveData statusLiveData;

    public ConsentManager(Context context) {
        this.context = context;
        this.statusLiveData = new MutableLiveData();
    }

    /**
     * Derives the status from the consent SDK. No info gives UNKNOWN and no loaded form gives
     * NOT_REQUIRED. A stored 2 gives REQUIRED, 3 gives OBTAINED, and anything else gives UNKNOWN.
     * The result is both published and saved.
     */
    public final void refreshConsentStatus() {
        ConsentStatus consentStatus;
        ConsentInformation consentInformation = this.consentInformation;
        MutableLiveData mutableLiveData = this.statusLiveData;
        // Before the SDK is set up, the saved value is reset too, so a later start does not
        // restore a stale status.
        if (consentInformation == null) {
            mutableLiveData.f(ConsentStatus.UNKNOWN);
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("admob_consent_prefs", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("consent_status", "UNKNOWN");
            edit.apply();
            return;
        }
        if (consentInformation.formLoader.loadedForm.get() != null) {
            ConsentInformation consentInformation2 = this.consentInformation;
            if (consentInformation2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                throw null;
            }
            // The stored status only counts once consent info has been requested.
            boolean requested;
            synchronized (consentInformation2.lock) {
                requested = consentInformation2.requested;
            }
            if ((!requested ? 0 : consentInformation2.store.preferences.getInt("consent_status", 0)) == 2) {
                consentStatus = ConsentStatus.REQUIRED;
            } else {
                ConsentInformation consentInformation3 = this.consentInformation;
                if (consentInformation3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                    throw null;
                }
                boolean requested2;
                synchronized (consentInformation3.lock) {
                    requested2 = consentInformation3.requested;
                }
                consentStatus = (!requested2 ? 0 : consentInformation3.store.preferences.getInt("consent_status", 0)) == 3 ? ConsentStatus.OBTAINED : ConsentStatus.UNKNOWN;
            }
        } else {
            consentStatus = ConsentStatus.NOT_REQUIRED;
        }
        mutableLiveData.f(consentStatus);
        // apply() writes asynchronously, while the live data already holds the new value.
        SharedPreferences sharedPreferences2 = this.context.getSharedPreferences("admob_consent_prefs", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences2, "getSharedPreferences(...)");
        SharedPreferences.Editor edit2 = sharedPreferences2.edit();
        edit2.putString("consent_status", consentStatus.name());
        edit2.apply();
    }
}
