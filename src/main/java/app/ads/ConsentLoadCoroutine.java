/*
 * Body of the coroutine that ConsentManager.gatherConsent launches. It publishes the status saved
 * by an earlier run to statusLiveData, so observers have a value before the consent SDK answers.
 * It then fetches the SDK's ConsentInformation, stores it on the manager and requests an update. A
 * successful update goes to a ConsentInfoUpdateListener and a failure to a ConsentFormHandler,
 * both built from the manager and the callback. The body has no suspension points, so it finishes
 * in one step.
 */
package app.ads;

import kotlin.jvm.functions.Function2;

import android.app.Activity;
import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import callback.ConsentResultCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each run restores the saved status, then asks the consent SDK for an update.
 */
public final class ConsentLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The three fields are captured at construction and copied into each new instance by create.
     */
    public final ConsentManager consentManager;
    public final Activity activity;
    public final ConsentResultCallback callback;

    public ConsentLoadCoroutine(ConsentManager consentManager, Activity activity, ConsentResultCallback callback, Continuation continuation) {
        // Arity 2 matches Function2's scope and completion arguments.
        super(2, continuation);
        this.consentManager = consentManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        Unit unit = Unit.INSTANCE;
        ((ConsentLoadCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ConsentLoadCoroutine(this.consentManager, this.activity, this.callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ConsentStatus savedStatus;
        // Rethrows when the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        ConsentManager consentManager = this.consentManager;
        Context context = consentManager.context;
        // Example: a stored "OBTAINED" becomes ConsentStatus.OBTAINED, and a missing key yields
        // the "UNKNOWN" default.
        String savedName = context.getSharedPreferences("admob_consent_prefs", Context.MODE_PRIVATE).getString("consent_status", "UNKNOWN");
        if (savedName == null) {
            savedName = "UNKNOWN";
        }
        // valueOf is case-sensitive and exact, so a stored name such as "obtained" throws and
        // falls back to UNKNOWN.
        try {
            savedStatus = ConsentStatus.valueOf(savedName);
        } catch (IllegalArgumentException unused) {
            savedStatus = ConsentStatus.UNKNOWN;
        }
        // setValue must run on the main thread; the activity's lifecycleScope, where gatherConsent
        // launches this, dispatches there.
        consentManager.statusLiveData.setValue(savedStatus);
        ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
        // Nothing is set on the builder, so the request uses default parameters.
        ConsentRequestParameters requestParameters = builder.build();
        // Kept on the manager so refreshConsentStatus and ConsentFormHandler can read it when the
        // SDK calls back.
        consentManager.consentInformation = UserMessagingPlatform.getConsentInformation(context);
        ConsentInformation consentInformation = consentManager.consentInformation;
        if (consentInformation != null) {
            Activity activity = this.activity;
            ConsentResultCallback callback = this.callback;
            ConsentInfoUpdateListener updateListener = new ConsentInfoUpdateListener(consentManager, activity, callback);
            ConsentFormHandler failureHandler = new ConsentFormHandler(consentManager, callback);
            consentInformation.requestConsentInfoUpdate(activity, requestParameters, updateListener, failureHandler);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
        throw null;
    }
}
