package app.ads;

import consenterror.FormError;

import fragment.FragmentLogger;
import fragment.FragmentOperation;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;

import androidx.lifecycle.MutableLiveData;

import consent.ConsentActivityCallbacks;
import consent.ConsentForm;
import consent.ConsentFormShowTask;
import consent.ConsentFormView;
import consent.ConsentInformation;
import consent.ConsentRequestError;
import consent.ConsentSdk;
import consent.UmpGlobals;

import java.util.Objects;

import common.WindowUtils;

import russian.english.translator.ui.fragment.TranslatorFragment;

import core.Closeable;
import callback.ConsentResultCallback;
import cancellation.CancelListener;
import app.kotlin.internal.Intrinsics;
import listener.ConsentFormListener;
import task.CompletionListener;

/**
 * Receives three unrelated kinds of callback. Each method casts first and second to the types it
 * needs, so a handler must be built with the pair its callbacks expect.
 */
public final class ConsentFormHandler implements ConsentFormListener, CompletionListener, CancelListener {
    public final Object first;
    public final Object second;

    public ConsentFormHandler(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Clears the fragment's translation with null, then closes second.
     */
    @Override
    public void onFailure(Exception e) {
        ((TranslatorFragment) this.first).showTranslation(null);
        ((Closeable) this.second).close();
    }

    @Override
    public void onCancel() {
        FragmentOperation operation = (FragmentOperation) this.second;
        Intrinsics.checkNotNullParameter(operation, "$operation");
        ((Animator) this.first).end();
        if (FragmentLogger.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }

    public void onConsentInfoUpdateFailure(FormError formError) {
        ConsentManager consentManager = (ConsentManager) this.first;
        Log.e("AdMobConsentManager", "Error updating consent info: " + formError.message);
        // The status is read after this refresh runs. An unset value (the sentinel) or null is
        // reported as UNKNOWN.
        consentManager.refreshConsentStatus();
        ConsentResultCallback consentResultCallback = (ConsentResultCallback) this.second;
        // The live data holds a sentinel object until a value has been set.
        Object obj = consentManager.statusLiveData.e;
        ConsentStatus consentStatus = (ConsentStatus) (obj == MutableLiveData.k ? null : obj);
        consentResultCallback.onResult(consentStatus == null ? ConsentStatus.UNKNOWN : consentStatus);
    }

    @Override
    public void onConsentFormLoaded(ConsentForm consentForm) {
        ConsentManager consentManager = (ConsentManager) this.first;
        consentManager.consentForm = consentForm;
        ConsentInformation consentInformation = consentManager.consentInformation;
        if (consentInformation != null) {
            boolean requested;
            synchronized (consentInformation.lock) {
                requested = consentInformation.requested;
            }
            // Only a stored status of 2, which refreshConsentStatus maps to REQUIRED, shows the
            // form. Before consent info has been requested the value counts as 0. Every other
            // value just refreshes the status.
            if ((!requested ? 0 : consentInformation.store.preferences.getInt("consent_status", 0)) == 2) {
                ConsentForm consentForm2 = consentManager.consentForm;
                // With no form set, nothing is shown and the status is not refreshed.
                if (consentForm2 != null) {
                    ConsentFormErrorHandler consentFormErrorHandler = new ConsentFormErrorHandler(consentManager);
                    Handler handler = UmpGlobals.mainHandler;
                    // The thread check comes before showCalled is set, so a call from the wrong
                    // thread throws without using up the one allowed show.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        throw new IllegalStateException("Method must be call on main thread.");
                    }
                    // A form shows at most once. A repeat call is reported as error 3 through the
                    // error handler, which refreshes the status.
                    if (!consentForm2.showCalled.compareAndSet(false, true)) {
                        String str = "ConsentForm#show can only be invoked once.";
                        if (consentForm2.privacyOptionsLoading) {
                            str = "Privacy options form is being loading. Please try again later.";
                        }
                        consentFormErrorHandler.onConsentFormDismissed(new ConsentRequestError(3, str).toFormError());
                        return;
                    }
                    ConsentFormView consentFormView = consentForm2.formView;
                    ConsentSdk consentSdk = consentFormView.sdk;
                    Objects.requireNonNull(consentSdk);
                    consentFormView.handler.post(new ConsentFormShowTask(consentSdk, 0));
                    Activity activity = (Activity) this.second;
                    ConsentActivityCallbacks consentActivityCallbacks = new ConsentActivityCallbacks(consentForm2, activity);
                    consentForm2.application.registerActivityLifecycleCallbacks(consentActivityCallbacks);
                    consentForm2.activityCallbacks.set(consentActivityCallbacks);
                    consentForm2.activityHolder.activity = activity;
                    Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.setContentView(consentForm2.formView);
                    // Back presses and outside touches do not dismiss the form.
                    dialog.setCancelable(false);
                    Window window = dialog.getWindow();
                    // A dialog without a window cannot be shown, so the failure goes to the error
                    // handler, which refreshes the status.
                    if (window == null) {
                        consentFormErrorHandler.onConsentFormDismissed(new ConsentRequestError(3, "Activity with null windows is passed in.").toFormError());
                        return;
                    }
                    // Full-size layout with a transparent background, so the form view fills the
                    // screen edge to edge.
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    window.setFlags(16777216, 16777216);
                    WindowUtils.setDecorFitsSystemWindows(window, false);
                    // Set before show, so a dismissal after show finds the handler.
                    consentForm2.dismissListener.set(consentFormErrorHandler);
                    dialog.show();
                    consentForm2.dialog = dialog;
                    consentForm2.formView.sendEvent("UMP_messagePresented", "");
                    return;
                }
                return;
            }
            consentManager.refreshConsentStatus();
            return;
        }
        // Reached only when consentInformation was never assigned.
        Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
        throw null;
    }
}
