package app.ads;

import function.SuspendFunction;

import android.app.Activity;
import android.content.Context;

import runnable.ConsentLoadTask;

import coroutine.CoroutineScope;

import consent.ConsentExecutor;
import consent.ConsentInformation;
import consent.ConsentSdkConfig;
import consent.ConsentSdk;

import common.ResultKt;

import continuation.Continuation;
import suspend.SuspendLambda;

import app.util.Unit;

import core.TimeoutConfig;
import app.translate.model.ModelCallbackAdapter;
import callback.ConsentResultCallback;
import translator.callbacks.ViewHidingCallback;
import app.kotlin.internal.Intrinsics;

/**
 * Each run restores the saved status, then asks the consent SDK for an update on its background
 * executor.
 */
public final class ConsentLoadCoroutine extends SuspendLambda implements SuspendFunction {
    public final ConsentManager consentManager;
    public final Activity activity;
    public final ConsentResultCallback callback;

    public ConsentLoadCoroutine(ConsentManager consentManager, Activity activity, ConsentResultCallback consentResultCallback, Continuation continuation) {
        super(continuation);
        this.consentManager = consentManager;
        this.activity = activity;
        this.callback = consentResultCallback;
    }

    @Override // function.SuspendFunction
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        Unit unit = Unit.INSTANCE;
        ((ConsentLoadCoroutine) create(continuation, coroutineScope)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new ConsentLoadCoroutine(this.consentManager, this.activity, this.callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ConsentStatus valueOf;
        // Rethrows if the previous step ended in failure.
        ResultKt.throwOnFailure(obj);
        ConsentManager consentManager = this.consentManager;
        Context context = consentManager.context;
        // The saved name is published before any SDK call, so observers get the last known status
        // at once. A missing, null or unrecognised value becomes UNKNOWN.
        String string = context.getSharedPreferences("admob_consent_prefs", 0).getString("consent_status", "UNKNOWN");
        if (string == null) {
            string = "UNKNOWN";
        }
        try {
            valueOf = ConsentStatus.valueOf(string);
        } catch (IllegalArgumentException unused) {
            valueOf = ConsentStatus.UNKNOWN;
        }
        consentManager.statusLiveData.f(valueOf);
        TimeoutConfig timeoutConfig = new TimeoutConfig(17);
        ModelCallbackAdapter modelCallbackAdapter = new ModelCallbackAdapter(timeoutConfig);
        ConsentManager consentManager2 = this.consentManager;
        consentManager2.consentInformation = (ConsentInformation) ((ConsentSdkConfig) ConsentSdk.getInstance(consentManager2.context).consentInformationProvider).get();
        ConsentManager consentManager3 = this.consentManager;
        ConsentInformation consentInformation = consentManager3.consentInformation;
        if (consentInformation != null) {
            Activity activity = this.activity;
            ConsentResultCallback consentResultCallback = this.callback;
            ViewHidingCallback viewHidingCallback = new ViewHidingCallback(consentManager3, activity, consentResultCallback);
            ConsentFormHandler consentFormHandler = new ConsentFormHandler(consentManager3, consentResultCallback);
            // requested must be true before the load starts. Until then the stored status reads as
            // 0, and neither REQUIRED nor OBTAINED can be derived.
            synchronized (consentInformation.lock) {
                consentInformation.requested = true;
            }
            ConsentSdk consentSdk = consentInformation.sdk;
            // Results come back through the two callbacks. The handler carries the manager and the
            // result callback used on update failure.
            ConsentLoadTask consentLoadTask = new ConsentLoadTask(consentSdk, activity, modelCallbackAdapter, viewHidingCallback, consentFormHandler, 4, false);
            ((ConsentExecutor) consentSdk.backgroundExecutor).execute(consentLoadTask);
            return Unit.INSTANCE;
        }
        // Reached only if the SDK provider left consentInformation null.
        Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
        throw null;
    }
}
