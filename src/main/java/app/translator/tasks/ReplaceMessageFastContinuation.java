/*
 * Coroutine body that swaps the message with the same id in the view model's entries for a new
 * one, then refreshes and scrolls to that row. It never speaks or reads preferences. The fragment
 * and message are fixed at construction, and create copies them into a new instance for each run.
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
 * Run as a two-argument coroutine block of scope and continuation.
 */
public final class ReplaceMessageFastContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Message message;
    public final DialogFragment fragment;

    public ReplaceMessageFastContinuation(DialogFragment dialogFragment, Message message, Continuation continuation) {
        super(2, continuation);
        this.fragment = dialogFragment;
        this.message = message;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // A new instance is made per start; the body has no suspension point, so it finishes
        // within this call.
        ReplaceMessageFastContinuation replaceMessageFastContinuation = (ReplaceMessageFastContinuation) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        replaceMessageFastContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReplaceMessageFastContinuation(this.fragment, this.message, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume value before doing any work.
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
        // Finds the first entry with the same id; with ids [4, 6, 6] and id 6 the position is 1,
        // and with no match it is -1.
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
        // With no match the list and the screen are left as they are.
        if (position != -1) {
            TranslationViewModel viewModelForUpdate = dialogFragment.viewModel;
            if (viewModelForUpdate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // A same-size replacement, so one row change notice keeps the adapter in step.
            viewModelForUpdate.entries.set(position, replacement);
            MessageAdapter messageAdapter = dialogFragment.messageAdapter;
            if (messageAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("messageAdapter");
                throw null;
            }
            messageAdapter.notifyItemChanged(position);
            // Scrolling follows the refresh so the view lands on the updated row.
            dialogFragment.scrollToPosition(position);
        }
        return Unit.INSTANCE;
    }
}
