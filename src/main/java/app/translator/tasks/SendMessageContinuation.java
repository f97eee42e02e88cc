/*
 * Runs the fragment's updateMessage for one fixed message inside a coroutine. Both the fragment
 * and the message are set at construction, and create copies them into a fresh instance for each
 * start.
 */
package app.translator.tasks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import model.Message;
import russian.english.translator.ui.fragment.DialogFragment;

/**
 * Coroutine body that passes one message to the fragment's updateMessage.
 */
public final class SendMessageContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The message given to updateMessage, unchanged.
     */
    public final Message message;
    public final DialogFragment fragment;

    public SendMessageContinuation(DialogFragment dialogFragment, Message message, Continuation continuation) {
        super(2, continuation);
        this.fragment = dialogFragment;
        this.message = message;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // A fresh instance is made per start; the body does not suspend, so updateMessage has run
        // by the time invoke returns Unit.
        SendMessageContinuation sendMessageContinuation = (SendMessageContinuation) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        sendMessageContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SendMessageContinuation(this.fragment, this.message, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown, and then updateMessage is not called.
        ResultKt.throwOnFailure(result);
        // All of the work is done by updateMessage; this body adds no checks of its own.
        this.fragment.updateMessage(this.message);
        return Unit.INSTANCE;
    }
}
