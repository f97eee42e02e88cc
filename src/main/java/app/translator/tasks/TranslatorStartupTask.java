/*
 * Start-up work for a TranslatorFragment, chosen by mode. Mode 0 focuses the input field and
 * schedules a UiUpdateRunnable, mode 1 translates text passed with PROCESS_TEXT, mode 2 pastes
 * from the clipboard when ClipboardSearch is on, and any other mode translates text shared through
 * SEND as text/plain. Each mode first checks isAdded, because requireContext and requireActivity
 * throw once the fragment has left its activity.
 */
package app.translator.tasks;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import runnables.UiUpdateRunnable;
import app.ui2.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import russian.english.translator.ui.fragment.TranslatorFragment;

public final class TranslatorStartupTask implements Runnable {
    public final int mode;
    public final TranslatorFragment fragment;

    public TranslatorStartupTask(TranslatorFragment translatorFragment, int mode) {
        this.mode = mode;
        this.fragment = translatorFragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                TranslatorFragment translatorFragment = this.fragment;
                if (translatorFragment.isAdded()) {
                    Context context = translatorFragment.requireContext();
                    View inputView = translatorFragment.etInput;
                    if (inputView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etInput");
                        throw null;
                    }
                    try {
                        // If the field is not attached to a window, nothing happens and nothing is
                        // retried.
                        if (inputView.isAttachedToWindow()) {
                            inputView.requestFocus();
                            // The follow-up runs 100 ms later with the same context and view.
                            inputView.postDelayed(new UiUpdateRunnable(context, 3, inputView), 100);
                        }
                        return;
                    } catch (Exception e) {
                        // Any exception here is logged and swallowed, so start-up goes on.
                        Log.e("KeyboardHelper", "Error in showKeyboard", e);
                        return;
                    }
                }
                return;
            case 1:
                TranslatorFragment processTextHost = this.fragment;
                if (processTextHost.isAdded()) {
                    CharSequence processText = processTextHost.requireActivity().getIntent().getCharSequenceExtra("android.intent.extra.PROCESS_TEXT");
                    // A null or empty extra does nothing, and the extra is left in place.
                    if (processText == null || processText.length() == 0) {
                        return;
                    }
                    // The extra is taken once, so a later start does not translate it again.
                    processTextHost.requireActivity().getIntent().removeExtra("android.intent.extra.PROCESS_TEXT");
                    processTextHost.setInputAndTranslate(processText.toString());
                    return;
                }
                return;
            case 2:
                TranslatorFragment clipboardHost = this.fragment;
                // ClipboardSearch defaults to false, so pasting happens only after the setting has
                // been turned on.
                if (clipboardHost.isAdded() && AppPreferences.getInstance(clipboardHost.requireActivity()).prefs.getBoolean("ClipboardSearch", false)) {
                    clipboardHost.pasteFromClipboard();
                    return;
                }
                return;
            default:
                TranslatorFragment shareHost = this.fragment;
                if (shareHost.isAdded()) {
                    Intent intent = shareHost.requireActivity().getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                    String action = intent.getAction();
                    String type = intent.getType();
                    // Both the SEND action and the exact type text/plain are required; for
                    // example, a text/html share is ignored.
                    if ("android.intent.action.SEND".equals(action) && type != null && "text/plain".equals(type)) {
                        String sharedText = intent.getStringExtra("android.intent.extra.TEXT");
                        if (sharedText != null) {
                            // Only the TEXT extra is removed and the action and type stay, so a
                            // later run finds SEND with no text and stops at the null check.
                            intent.removeExtra("android.intent.extra.TEXT");
                            shareHost.setInputAndTranslate(sharedText);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
