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
 * Replaces a message by id, refreshes its row and scrolls to it, with no speech.
 */
public final class ReplaceMessageFastContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Message message;
    public final DialogFragment fragment;

    public ReplaceMessageFastContinuation(DialogFragment dialogFragment, Message chatMessage, Continuation continuation) {
        super(2, continuation);
        this.fragment = dialogFragment;
        this.message = chatMessage;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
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
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DialogFragment dialogFragment = this.fragment;
        Message chatMessage = this.message;
        TranslationViewModel translationViewModel = dialogFragment.viewModel;
        if (translationViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        ArrayList arrayList = translationViewModel.entries;
        int size = arrayList.size();
        // position is left at -1 when no id matches, so a message that was removed earlier is not
        // put back.
        int position = 0;
        int index = 0;
        while (true) {
            if (index >= size) {
                position = -1;
                break;
            }
            Object next = arrayList.get(index);
            index++;
            if (((Message) next).id == chatMessage.id) {
                break;
            }
            position++;
        }
        if (position != -1) {
            TranslationViewModel translationViewModel2 = dialogFragment.viewModel;
            if (translationViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            translationViewModel2.entries.set(position, chatMessage);
            MessageAdapter messageAdapter = dialogFragment.messageAdapter;
            if (messageAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("messageAdapter");
                throw null;
            }
            messageAdapter.notifyItemChanged(position);
            dialogFragment.scrollToPosition(position);
        }
        return Unit.INSTANCE;
    }
}
