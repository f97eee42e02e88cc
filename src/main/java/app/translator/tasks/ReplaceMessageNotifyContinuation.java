/*
 * Coroutine body that swaps the message with the same id in the view model's entries for a new
 * one, refreshes and scrolls to that row, and may speak it. The fragment and message are fixed at
 * construction, and create copies them into a new instance each time it runs.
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
import app.ui2.AppPreferences;

import russian.english.translator.ui.fragment.DialogFragment;

/**
 * Replaces a message by id, refreshes its row, and speaks it when its translation did not fail and
 * auto-play is on.
 */
public final class ReplaceMessageNotifyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The new message; its id picks the entry it replaces.
     */
    public final Message message;
    public final DialogFragment fragment;

    public ReplaceMessageNotifyContinuation(DialogFragment dialogFragment, Message message, Continuation continuation) {
        super(2, continuation);
        this.fragment = dialogFragment;
        this.message = message;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // A fresh instance per start; since the body never suspends, all work happens before
        // invoke returns Unit.
        ReplaceMessageNotifyContinuation replaceMessageNotifyContinuation = (ReplaceMessageNotifyContinuation) create(coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        replaceMessageNotifyContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ReplaceMessageNotifyContinuation(this.fragment, this.message, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here before the list is read.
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
        // Stops at the first equal id; with ids [1, 2, 3] and id 3 the position ends at 2, and
        // with no match it is -1.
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
        // No match means no change, no speech and no scroll.
        if (position != -1) {
            TranslationViewModel viewModelForUpdate = dialogFragment.viewModel;
            if (viewModelForUpdate == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Replacing in place keeps the list size, so a single-row notice is correct.
            viewModelForUpdate.entries.set(position, replacement);
            MessageAdapter messageAdapter = dialogFragment.messageAdapter;
            if (messageAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("messageAdapter");
                throw null;
            }
            messageAdapter.notifyItemChanged(position);
            // A failed translation is never spoken, whatever the auto-play setting.
            if (!replacement.isError) {
                AppPreferences preferences = dialogFragment.spHelper;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
                // The setting is read at the moment of replacement, so a change takes effect on
                // the next update.
                if (preferences.isAutoPlayEnabled()) {
                    DialogFragment.speakMessage(dialogFragment, replacement);
                }
            }
            // Scrolls whether or not the message was spoken.
            dialogFragment.scrollToPosition(position);
        }
        return Unit.INSTANCE;
    }
}
