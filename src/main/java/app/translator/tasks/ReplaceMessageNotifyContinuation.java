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
    public final Message message;
    public final DialogFragment fragment;

    public ReplaceMessageNotifyContinuation(DialogFragment dialogFragment, Message chatMessage, Continuation continuation) {
        super(2, continuation);
        this.fragment = dialogFragment;
        this.message = chatMessage;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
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
        // Search by id; -1 when the message has already gone from the list, and then the update is
        // skipped.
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
            // A failed translation is never spoken, whatever the auto-play setting.
            if (!chatMessage.isError) {
                AppPreferences sharedPreferencesHelper = dialogFragment.spHelper;
                if (sharedPreferencesHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
                if (sharedPreferencesHelper.isAutoPlayEnabled()) {
                    DialogFragment.speakMessage(dialogFragment, chatMessage);
                }
            }
            dialogFragment.scrollToPosition(position);
        }
        return Unit.INSTANCE;
    }
}
