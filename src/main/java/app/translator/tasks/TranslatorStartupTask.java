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

    /**
     * Each mode is a separate startup step posted by the fragment; every one first checks isAdded
     * because the fragment may be gone by the time it runs.
     */
    @Override
    public final void run() {
        switch (mode) {
            case 0:
                TranslatorFragment translatorFragment = this.fragment;
                if (translatorFragment.isAdded()) {
                    Context context = translatorFragment.requireContext();
                    View view = translatorFragment.etInput;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("etInput");
                        throw null;
                    }
                    try {
                        // Focus and keyboard are only requested on an attached view; the 100 ms
                        // delay gives the window time to take focus before the keyboard is shown.
                        if (view.isAttachedToWindow()) {
                            view.requestFocus();
                            view.postDelayed(new UiUpdateRunnable(context, 3, view), 100);
                        }
                        return;
                    } catch (Exception e) {
                        Log.e("KeyboardHelper", "Error in showKeyboard", e);
                        return;
                    }
                }
                return;
            case 1:
                TranslatorFragment translatorFragment2 = this.fragment;
                if (translatorFragment2.isAdded()) {
                    // Text handed over through the system's text-selection action is translated
                    // straight away; null or empty text is ignored.
                    CharSequence charSequenceExtra = translatorFragment2.requireActivity().getIntent().getCharSequenceExtra("android.intent.extra.PROCESS_TEXT");
                    if (charSequenceExtra == null || charSequenceExtra.length() == 0) {
                        return;
                    }
                    // The extra is taken once, so a later start does not translate it again.
                    translatorFragment2.requireActivity().getIntent().removeExtra("android.intent.extra.PROCESS_TEXT");
                    translatorFragment2.getLocal(charSequenceExtra.toString());
                    return;
                }
                return;
            case 2:
                TranslatorFragment translatorFragment3 = this.fragment;
                // Clipboard search runs only when the user enabled the "ClipboardSearch" setting,
                // which defaults to off.
                if (translatorFragment3.isAdded() && AppPreferences.getInstance(translatorFragment3.requireActivity()).prefs.getBoolean("ClipboardSearch", false)) {
                    translatorFragment3.pasteFromClipboard();
                    return;
                }
                return;
            default:
                TranslatorFragment translatorFragment4 = this.fragment;
                if (translatorFragment4.isAdded()) {
                    Intent intent = translatorFragment4.requireActivity().getIntent();
                    Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                    String action = intent.getAction();
                    String type = intent.getType();
                    // Only plain-text shares are translated; other types or a missing text extra
                    // do nothing.
                    if ("android.intent.action.SEND".equals(action) && type != null && "text/plain".equals(type)) {
                        String stringExtra = intent.getStringExtra("android.intent.extra.TEXT");
                        if (stringExtra != null) {
                            intent.removeExtra("android.intent.extra.TEXT");
                            translatorFragment4.getLocal(stringExtra);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
