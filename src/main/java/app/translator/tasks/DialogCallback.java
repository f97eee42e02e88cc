package app.translator.tasks;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

import app.sync.coroutines.TranslationViewModel;
import app.ui.MessageAdapter;
import model.ChatMessage;
import preferences.SharedPreferencesHelper;
import russian.english.translator.ui.fragment.DialogFragment;

/**
 * One callback type serving four roles, picked by kind: 0 stores the auto-play switch, 1 handles a
 * message, 2 opens the edit sheet for a message, and any other value deletes a message.
 */
public final class DialogCallback implements X3.l_2 {
    public final int kind;

    public final DialogFragment fragment;

    public DialogCallback(int kind, DialogFragment dialogFragment) {
        this.kind = kind;
        this.fragment = dialogFragment;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                SharedPreferencesHelper sharedPreferencesHelper = this.fragment.spHelper;
                if (sharedPreferencesHelper != null) {
                    sharedPreferencesHelper.putBoolean("AutoPlayEnabled", booleanValue);
                    return J3.k_2.a;
                }
                // Reached only when spHelper was never set; the call reports the missing field and
                // the throw ends the branch.
                Y3.g_2.h("spHelper");
                throw null;
            case 1:
                ChatMessage msg = (ChatMessage) obj;
                Y3.g_2.e(msg, "msg");
                this.fragment.handleMessage(msg);
                return J3.k_2.a;
            case 2:
                ChatMessage chatMessage = (ChatMessage) obj;
                Y3.g_2.e(chatMessage, "message");
                DialogFragment dialogFragment2 = this.fragment;
                dialogFragment2.getClass();
                String text = chatMessage.text;
                Y3.g_2.e(text, "messageText");
                InputBottomSheetDialogFragment inputBottomSheetDialogFragment = new InputBottomSheetDialogFragment();
                Bundle bundle = new Bundle();
                // The sheet receives the message id and text as arguments, so it can say which
                // entry an edit belongs to.
                bundle.putLong("arg_message_id", chatMessage.id);
                bundle.putString("arg_message_text", text);
                inputBottomSheetDialogFragment.a0(bundle);
                inputBottomSheetDialogFragment.h0(dialogFragment2.u(), "InputBottomSheetDialogFragment");
                return J3.k_2.a;
            default:
                ChatMessage message = (ChatMessage) obj;
                Y3.g_2.e(message, "message");
                DialogFragment dialogFragment3 = this.fragment;
                TranslationViewModel translationViewModel = dialogFragment3.viewModel;
                if (translationViewModel == null) {
                    Y3.g_2.h("viewModel");
                    throw null;
                }
                ArrayList arrayList = translationViewModel.entries;
                // Linear search by id; indexOf stays -1 when no entry matches, and then nothing at
                // all is changed.
                int indexOf = -1;
                Iterator it = arrayList.iterator();
                int position = 0;
                while (true) {
                    if (it.hasNext()) {
                        if (((ChatMessage) it.next()).id == message.id) {
                            indexOf = position;
                            break;
                        }
                        position++;
                    } else {
                        break;
                    }
                }
                if (indexOf != -1) {
                    TranslationViewModel translationViewModel2 = dialogFragment3.viewModel;
                    if (translationViewModel2 == null) {
                        Y3.g_2.h("viewModel");
                        throw null;
                    }
                    // The entry is captured before removal because the background remover below
                    // still needs it.
                    ChatMessage chatMessage2 = (ChatMessage) translationViewModel2.entries.get(indexOf);
                    TranslationViewModel translationViewModel3 = dialogFragment3.viewModel;
                    if (translationViewModel3 == null) {
                        Y3.g_2.h("viewModel");
                        throw null;
                    }
                    // The list is changed before the adapter hears of the removal, so the adapter
                    // sees the new size when it is notified.
                    translationViewModel3.entries.remove(indexOf);
                    v0.D_2 adapter = dialogFragment3.messageAdapter;
                    if (adapter == null) {
                        Y3.g_2.h("messageAdapter");
                        throw null;
                    }
                    adapter.a.f(indexOf, 1);
                    TranslationViewModel translationViewModel4 = dialogFragment3.viewModel;
                    if (translationViewModel4 == null) {
                        Y3.g_2.h("viewModel");
                        throw null;
                    }
                    // Once the last entry is gone the footer is hidden and the adapter is
                    // refreshed in full, so no footer row stays behind.
                    if (translationViewModel4.entries.isEmpty()) {
                        MessageAdapter messageAdapter = dialogFragment3.messageAdapter;
                        if (messageAdapter == null) {
                            Y3.g_2.h("messageAdapter");
                            throw null;
                        }
                        messageAdapter.showFooter = false;
                        messageAdapter.d();
                    }
                    // Removal from storage runs as a coroutine on the view lifecycle, after the
                    // on-screen list has already been updated.
                    h4.v_2.j(androidx.lifecycle.S_2.e(dialogFragment3.x()), null, new DialogEntryRemover(dialogFragment3, chatMessage2, null), 3);
                    dialogFragment3.updateEmptyState();
                }
                return J3.k_2.a;
        }
    }
}
