/*
 * Coroutine body that replaces the message with the same id in the view model's entries, refreshes
 * that row and scrolls to it. It never reads the auto-play setting and never speaks. The fragment
 * and message are fixed at construction, and create builds a fresh instance from them for every
 * run.
 */
package app.translator.tasks;

import java.util.ArrayList;

import app.sync.coroutines.TranslationViewModel;
import app.ui.MessageAdapter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import model.Message;

import russian.english.translator.ui.fragment.DialogFragment;

/**
 * Run as a two-argument coroutine block taking a scope and a continuation.
 */
public final class ReplaceMessageSilentContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Message message;
    public final DialogFragment fragment;

    public ReplaceMessageSilentContinuation(DialogFragment dialogFragment, Message message, Continuation continuation) {
        super(2, continuation);
        this.fragment = dialogFragment;
        this.message = message;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // A new instance per start; the body has no suspension point, so invoke finishes the work
        // and returns Unit.
        ReplaceMessageSilentContinuation replaceMessageSilentContinuation = (ReplaceMessageSilentContinuation) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        replaceMessageSilentContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReplaceMessageSilentContinuation(this.fragment, this.message, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume value before anything is changed.
        ResultKt.throwOnFailure(result);
        DialogFragment dialogFragment = this.fragment;
        Message replacement = this.message;
        TranslationViewModel viewModel = dialogFragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        ArrayList entries = viewModel.entries;
        int size = entries.size();
        int position = 0;
        // Takes the first matching id; with ids [8, 2] and id 2 the position is 1, and with an id
        // absent from the list it becomes -1.
        int index = 0;
        while (true) {
            if (index >= size) {
                position = -1;
                break;
            }
            Object next = entries.get(index);
            index++;
            if (((Message) next).id == replacement.id) {
                break;
            }
            position++;
        }
        // With no match the list, adapter and scroll position are untouched.
        if (position != -1) {
            TranslationViewModel viewModelForUpdate = dialogFragment.viewModel;
            if (viewModelForUpdate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Replacing keeps the list size the same, so a single changed row is notified.
            viewModelForUpdate.entries.set(position, replacement);
            MessageAdapter messageAdapter = dialogFragment.messageAdapter;
            if (messageAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("messageAdapter");
                throw null;
            }
            messageAdapter.notifyItemChanged(position);
            // Brings the updated row into view after the refresh.
            dialogFragment.scrollToPosition(position);
        }
        return Unit.INSTANCE;
    }
}
