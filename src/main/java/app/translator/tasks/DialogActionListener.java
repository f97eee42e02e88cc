/*
 * Handles clicks on the dialog screen's input buttons, where swapped records which side of the
 * language pair the new input belongs to. Mode 0 and the default mode store that flag on the
 * fragment and open the text input bottom sheet. Mode 1 stores it, stops speech playback and
 * launches the system speech recognizer in the chosen language through the fragment's launcher.
 * The flag is written before the sheet or recognizer opens, so it is already set when their result
 * arrives.
 */
package app.translator.tasks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import app.ui2.TtsPlayer;
import kotlin.jvm.internal.Intrinsics;
import language.Language;
import russian.english.translator.R;
import russian.english.translator.ui.fragment.DialogFragment;

public final class DialogActionListener implements View.OnClickListener {
    public final int mode;
    public final DialogFragment fragment;
    public final boolean swapped;

    public DialogActionListener(DialogFragment dialogFragment, boolean swapped, int mode) {
        this.mode = mode;
        this.fragment = dialogFragment;
        this.swapped = swapped;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.isSwapped = this.swapped;
                new InputBottomSheetDialogFragment().show(this.fragment.getParentFragmentManager(), "InputBottomSheetDialogFragment");
                return;
            case 1:
                DialogFragment dialogFragment = this.fragment;
                // The chained assignment stores the flag on the fragment and keeps a local copy
                // for choosing the language below.
                boolean isSwapped = dialogFragment.isSwapped = this.swapped;
                // Stops any speech still playing before recording begins.
                TtsPlayer.getInstance(dialogFragment.requireContext()).stop();
                Language language;
                // swapped selects language1 and otherwise language2; for example swapped=true
                // records in language1's speechLocale. If the chosen language is not initialized,
                // the uninitialized-property exception is thrown before any intent is built.
                if (isSwapped) {
                    language = dialogFragment.language1;
                    if (language == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("language1");
                        throw null;
                    }
                } else {
                    language = dialogFragment.language2;
                    if (language == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("language2");
                        throw null;
                    }
                }
                String locale = language.speechLocale;
                Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                // Free-form speech; the locale is put under several extras because recognisers
                // differ in which one they read.
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                intent.putExtra("android.speech.extra.LANGUAGE", locale);
                intent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", locale);
                intent.putExtra("android.speech.extra.ONLY_RETURN_LANGUAGE_PREFERENCE", locale);
                try {
                    ActivityResultLauncher launcher = dialogFragment.launcher;
                    // If no launcher is registered, the click does nothing and shows no message.
                    if (launcher != null) {
                        launcher.launch(intent);
                    }
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(dialogFragment.requireActivity(), dialogFragment.getString(R.string.error_voice_recognition), Toast.LENGTH_SHORT).show();
                    // No speech recognizer: offer the speech services app from the store
                    Intent storeIntent = new Intent("android.intent.action.VIEW");
                    storeIntent.setData(Uri.parse("market://details?id=com.google.android.tts"));
                    // Without a store app the toast above is all the user gets.
                    try {
                        dialogFragment.startActivity(storeIntent);
                    } catch (ActivityNotFoundException storeMissing) {
                        storeMissing.printStackTrace();
                    }
                }
                return;
            // The default mode behaves the same as mode 0.
            default:
                this.fragment.isSwapped = this.swapped;
                new InputBottomSheetDialogFragment().show(this.fragment.getParentFragmentManager(), "InputBottomSheetDialogFragment");
                return;
        }
    }
}
