/*
 * Receives text for the dialog screen from two sources and passes it to the fragment. As an
 * ActivityResultCallback it takes the speech recognizer's result and sends the first match as a
 * new message. As a FragmentResultListener it takes the input sheet's bundle and either edits an
 * existing message or sends a new one. An edit changes the message in place, clears its old
 * translation, redraws that row and translates it again on the IO dispatcher.
 */
package app.translator.tasks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.sync.coroutines.TranslationViewModel;
import kotlin.jvm.internal.Intrinsics;
import language.Language;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import model.Message;
import russian.english.translator.ui.fragment.DialogFragment;

public final class SpeechResultHandler implements ActivityResultCallback, FragmentResultListener {
    public final DialogFragment fragment;

    public SpeechResultHandler(DialogFragment dialogFragment) {
        this.fragment = dialogFragment;
    }

    /** The input sheet's result: the bundle goes to updateMessageText. */
    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        updateMessageText(bundle);
    }

    /**
     * Replaces the text of the message with the given id and translates it again,
     * or sends the text as a new message when no id is given.
     */
    public void updateMessageText(Bundle bundle) {
        // getString gives null when the key is absent, and the id defaults to -1, which means a
        // new message.
        String messageText = bundle.getString("arg_message_text");
        long messageId = bundle.getLong("arg_message_id", -1L);
        DialogFragment dialogFragment = this.fragment;
        // With an id but no text, or with neither, nothing happens.
        if (messageId != -1L) {
            if (messageText != null) {
                TranslationViewModel viewModel = dialogFragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                ArrayList entries = viewModel.entries;
                int size = entries.size();
                // A linear search where index counts the entries passed. For example, with ids [5,
                // 9, 12] and messageId 9, the match is found at index 1. If nothing matches, index
                // becomes -1 and nothing changes. With duplicate ids, the first match wins.
                int index = 0;
                int position = 0;
                while (true) {
                    if (position >= size) {
                        index = -1;
                        break;
                    }
                    Object entry = entries.get(position);
                    position++;
                    if (((Message) entry).id == messageId) {
                        break;
                    }
                    index++;
                }
                if (index != -1) {
                    TranslationViewModel latestViewModel = dialogFragment.viewModel;
                    if (latestViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Message message = (Message) latestViewModel.entries.get(index);
                    // Throws NullPointerException if the list holds a null entry at that index.
                    message.getClass();
                    message.text1 = messageText;
                    // The loading flag is set and the error and old translation are cleared, so
                    // the redrawn row no longer carries the previous result.
                    message.isLoadingTranslation = true;
                    message.isError = false;
                    message.text2 = "";
                    Language language1 = dialogFragment.language1;
                    if (language1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("language1");
                        throw null;
                    }
                    // isSwapped is true when the message's first language code equals language1's
                    // code, and false otherwise.
                    dialogFragment.isSwapped = Intrinsics.areEqual(message.langCode1, language1.code);
                    RecyclerView.Adapter messageAdapter = dialogFragment.messageAdapter;
                    if (messageAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("messageAdapter");
                        throw null;
                    }
                    // Only the changed row is redrawn.
                    messageAdapter.notifyItemChanged(index);
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(dialogFragment.getViewLifecycleOwner());
                    // The new translation runs on the IO dispatcher in the view lifecycle scope,
                    // so it is cancelled if the view is destroyed; this method returns at once.
                    BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (coroutineScope, continuation) -> DialogEntryUpdater.INSTANCE.update(dialogFragment, message, continuation));
                    return;
                }
                return;
            }
        } else if (messageText != null) {
            dialogFragment.sendMessage(messageText);
        }
    }

    @Override
    public void onActivityResult(Object rawResult) {
        ActivityResult result = (ActivityResult) rawResult;
        Intrinsics.checkNotNullParameter(result, "result");
        // Cancelled or failed recognition sends nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                // A missing or empty result list sends nothing; otherwise the first entry is the
                // recognizer's top match.
                if (results != null && !results.isEmpty()) {
                    String bestMatch = results.get(0);
                    Intrinsics.checkNotNull(bestMatch);
                    // An empty top match is not sent.
                    if (bestMatch.length() > 0) {
                        this.fragment.sendMessage(bestMatch);
                    }
                }
            }
        }
    }
}
