package app.translator.tasks;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.lifecycle.LifecycleOwnerKt;

import app.sync.coroutines.TranslationViewModel;
import app.ui.MessageAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import model.Message;
import app.ui2.AppPreferences;
import russian.english.translator.ui.fragment.DialogFragment;

/**
 * One callback type serving four roles, picked by kind: 0 stores the auto-play switch, 1 handles a
 * message, 2 opens the edit sheet for a message, and any other value deletes a message.
 */
public final class DialogCallback implements Function1 {
    public final int kind;

    public final DialogFragment fragment;

    public DialogCallback(int kind, DialogFragment dialogFragment) {
        this.kind = kind;
        this.fragment = dialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                AppPreferences sharedPreferencesHelper = this.fragment.spHelper;
                if (sharedPreferencesHelper != null) {
                    sharedPreferencesHelper.saveBoolean("AutoPlayEnabled", booleanValue);
                    return Unit.INSTANCE;
                }
                // Reached only when spHelper was never set; the call reports the missing field and
                // the throw ends the branch.
                Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                throw null;
            case 1:
                Message msg = (Message) obj;
                Intrinsics.checkNotNullParameter(msg, "msg");
                this.fragment.updateMessage(msg);
                return Unit.INSTANCE;
            case 2:
                Message chatMessage = (Message) obj;
                Intrinsics.checkNotNullParameter(chatMessage, "message");
                DialogFragment dialogFragment2 = this.fragment;
                dialogFragment2.getClass();
                String text = chatMessage.text1;
                Intrinsics.checkNotNullParameter(text, "messageText");
                InputBottomSheetDialogFragment inputBottomSheetDialogFragment = new InputBottomSheetDialogFragment();
                Bundle bundle = new Bundle();
                // The sheet receives the message id and text as arguments, so it can say which
                // entry an edit belongs to.
                bundle.putLong("arg_message_id", chatMessage.id);
                bundle.putString("arg_message_text", text);
                inputBottomSheetDialogFragment.setArguments(bundle);
                inputBottomSheetDialogFragment.show(dialogFragment2.getParentFragmentManager(), "InputBottomSheetDialogFragment");
                return Unit.INSTANCE;
            default:
                Message message = (Message) obj;
                Intrinsics.checkNotNullParameter(message, "message");
                DialogFragment dialogFragment3 = this.fragment;
                TranslationViewModel translationViewModel = dialogFragment3.viewModel;
                if (translationViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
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
                        if (((Message) it.next()).id == message.id) {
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
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // The entry is captured before removal because the background remover below
                    // still needs it.
                    Message chatMessage2 = (Message) translationViewModel2.entries.get(indexOf);
                    TranslationViewModel translationViewModel3 = dialogFragment3.viewModel;
                    if (translationViewModel3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // The list is changed before the adapter hears of the removal, so the adapter
                    // sees the new size when it is notified.
                    translationViewModel3.entries.remove(indexOf);
                    MessageAdapter adapter = dialogFragment3.messageAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messageAdapter");
                        throw null;
                    }
                    adapter.notifyItemRangeRemoved(indexOf, 1);
                    TranslationViewModel translationViewModel4 = dialogFragment3.viewModel;
                    if (translationViewModel4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // Once the last entry is gone the footer is hidden and the adapter is
                    // refreshed in full, so no footer row stays behind.
                    if (translationViewModel4.entries.isEmpty()) {
                        MessageAdapter messageAdapter = dialogFragment3.messageAdapter;
                        if (messageAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("messageAdapter");
                            throw null;
                        }
                        messageAdapter.showFooter = false;
                        messageAdapter.notifyDataSetChanged();
                    }
                    // Removal from storage runs as a coroutine on the view lifecycle, after the
                    // on-screen list has already been updated.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(dialogFragment3.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> DialogEntryRemover.INSTANCE.remove(dialogFragment3, chatMessage2, continuation));
                    dialogFragment3.updateEmptyState();
                }
                return Unit.INSTANCE;
        }
    }
}
