package app.translator.tasks;

import java.util.ArrayList;

import app.sync.coroutines.TranslationViewModel;
import app.ui.MessageAdapter;
import k2.d0;
import model.ChatMessage;
import preferences.SharedPreferencesHelper;

import russian.english.translator.ui.fragment.DialogFragment;

/**
 * Replaces a message by id, refreshes its row, and speaks it when it is not from the user and
 * auto-play is on.
 */
public final class ReplaceMessageNotifyContinuation extends P3.g_2 implements X3.p_2 {
    public final ChatMessage message;
    public final DialogFragment fragment;

    public ReplaceMessageNotifyContinuation(DialogFragment dialogFragment, ChatMessage chatMessage, N3.d_2 continuation) {
        super(continuation);
        this.fragment = dialogFragment;
        this.message = chatMessage;
    }

    @Override
    public final Object f(Object obj, Object continuation) {
        h4.t_2 coroutineScope = (h4.t_2) obj;
        ReplaceMessageNotifyContinuation replaceMessageNotifyContinuation = (ReplaceMessageNotifyContinuation) k((N3.d_2) continuation, coroutineScope);
        J3.k_2 unit = J3.k_2.a;
        replaceMessageNotifyContinuation.l(unit);
        return unit;
    }

    @Override
    public final N3.d_2 k(N3.d_2 continuation, Object value) {
        return new ReplaceMessageNotifyContinuation(this.fragment, this.message, continuation);
    }

    @Override
    public final Object l(Object obj) {
        d0.b(obj);
        DialogFragment dialogFragment = this.fragment;
        ChatMessage chatMessage = this.message;
        TranslationViewModel translationViewModel = dialogFragment.viewModel;
        if (translationViewModel == null) {
            Y3.g_2.h("viewModel");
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
            if (((ChatMessage) next).id == chatMessage.id) {
                break;
            }
            position++;
        }
        if (position != -1) {
            TranslationViewModel translationViewModel2 = dialogFragment.viewModel;
            if (translationViewModel2 == null) {
                Y3.g_2.h("viewModel");
                throw null;
            }
            translationViewModel2.entries.set(position, chatMessage);
            MessageAdapter messageAdapter = dialogFragment.messageAdapter;
            if (messageAdapter == null) {
                Y3.g_2.h("messageAdapter");
                throw null;
            }
            messageAdapter.e(position);
            // User messages are never spoken, whatever the auto-play setting.
            if (!chatMessage.isFromUser) {
                SharedPreferencesHelper sharedPreferencesHelper = dialogFragment.spHelper;
                if (sharedPreferencesHelper == null) {
                    Y3.g_2.h("spHelper");
                    throw null;
                }
                if (sharedPreferencesHelper.isAutoPlayEnabled()) {
                    DialogFragment.speakMessage(dialogFragment, chatMessage);
                }
            }
            dialogFragment.scrollToPosition(position);
        }
        return J3.k_2.a;
    }
}
