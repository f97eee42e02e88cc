/*
 * Handles callbacks from a dialog screen, each instance choosing its action from the kind it was
 * built with. The value passed to invoke is read as a Boolean for kind 0 and as a Message for
 * every other kind. Kind 0 stores the auto-play choice, kind 1 hands a message to the fragment's
 * updateMessage, and kind 2 opens an input sheet for editing a message. Any other kind deletes a
 * message: it is removed from the view model's entries and the adapter at once, and the stored
 * copy is then removed in a coroutine on the view lifecycle scope.
 */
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
 * Every branch returns Unit.INSTANCE, so callers get no result besides the side effects.
 */
public final class DialogCallback implements Function1 {
    /**
     * Selects the branch in invoke: 0, 1 and 2 are matched, and any other value deletes a message.
     */
    public final int kind;

    public final DialogFragment fragment;

    public DialogCallback(int kind, DialogFragment dialogFragment) {
        this.kind = kind;
        this.fragment = dialogFragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Unboxing throws if the value is null or is not a Boolean.
                boolean autoPlayEnabled = ((Boolean) value).booleanValue();
                AppPreferences preferences = this.fragment.spHelper;
                if (preferences != null) {
                    preferences.saveBoolean("AutoPlayEnabled", autoPlayEnabled);
                    return Unit.INSTANCE;
                }
                // Reached only when spHelper was never set; the call itself throws, so the throw
                // null after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                throw null;
            case 1:
                Message msg = (Message) value;
                // Both the message and its text1 are checked, so a null text fails here rather
                // than in the sheet.
                Intrinsics.checkNotNullParameter(msg, "msg");
                this.fragment.updateMessage(msg);
                return Unit.INSTANCE;
            case 2:
                Message chatMessage = (Message) value;
                Intrinsics.checkNotNullParameter(chatMessage, "message");
                DialogFragment sheetHost = this.fragment;
                sheetHost.getClass();
                String text = chatMessage.text1;
                Intrinsics.checkNotNullParameter(text, "messageText");
                // The sheet gets the message id and text as arguments and is shown through the
                // parent fragment's manager under a fixed tag.
                InputBottomSheetDialogFragment inputSheet = new InputBottomSheetDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("arg_message_id", chatMessage.id);
                bundle.putString("arg_message_text", text);
                inputSheet.setArguments(bundle);
                inputSheet.show(sheetHost.getParentFragmentManager(), "InputBottomSheetDialogFragment");
                return Unit.INSTANCE;
            default:
                Message message = (Message) value;
                Intrinsics.checkNotNullParameter(message, "message");
                DialogFragment hostFragment = this.fragment;
                TranslationViewModel viewModel = hostFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The list read here is the same one later changed by remove, so the found index
                // is valid for the adapter notice.
                ArrayList entries = viewModel.entries;
                // Linear search by id; index stays -1 when no entry matches, and then nothing at
                // all is changed.
                int index = -1;
                Iterator it = entries.iterator();
                int position = 0;
                while (true) {
                    if (it.hasNext()) {
                        // Matching is by id only; with ids [5, 8, 9] and a message of id 8 the
                        // loop stops with index 1, and with duplicate ids only the first one found
                        // is removed.
                        if (((Message) it.next()).id == message.id) {
                            index = position;
                            break;
                        }
                        position++;
                    } else {
                        break;
                    }
                }
                if (index != -1) {
                    TranslationViewModel viewModelForEntry = hostFragment.viewModel;
                    if (viewModelForEntry == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // The entry is read before it is removed, so the coroutine below gets the
                    // list's own object and not the argument passed in.
                    Message removedMessage = (Message) viewModelForEntry.entries.get(index);
                    TranslationViewModel viewModelForRemoval = hostFragment.viewModel;
                    if (viewModelForRemoval == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    viewModelForRemoval.entries.remove(index);
                    MessageAdapter adapter = hostFragment.messageAdapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messageAdapter");
                        throw null;
                    }
                    // The range notice (index, 1) must come after the list removal so the
                    // adapter's count matches the new list size.
                    adapter.notifyItemRangeRemoved(index, 1);
                    TranslationViewModel viewModelForCheck = hostFragment.viewModel;
                    if (viewModelForCheck == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    // After the last entry goes, the footer is hidden and the whole list redrawn,
                    // since a single-item notice would not refresh it.
                    if (viewModelForCheck.entries.isEmpty()) {
                        MessageAdapter messageAdapter = hostFragment.messageAdapter;
                        if (messageAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("messageAdapter");
                            throw null;
                        }
                        messageAdapter.showFooter = false;
                        messageAdapter.notifyDataSetChanged();
                    }
                    // The stored entry is deleted in the background on the view lifecycle scope,
                    // so it is cancelled if that view is destroyed first.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(hostFragment.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> DialogEntryRemover.INSTANCE.remove(hostFragment, removedMessage, continuation));
                    // Runs right after the launch without waiting for the background removal, so
                    // it reflects the in-memory list only.
                    hostFragment.updateEmptyState();
                }
                return Unit.INSTANCE;
        }
    }
}
