/*
 * Builds an AlertDialog listing a language name for each code in the "languages" argument, in the
 * order given. The items have no click listener, and the positive button only closes the dialog.
 */
package app.translator.tasks;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import language.LanguageRegistry;

import russian.english.translator.R;

/**
 * Learn screen's info dialog: lists the languages of the favorites the cards come from, given as
 * codes under the "languages" argument.
 */
public final class LanguagesDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        // requireArguments throws when the fragment has no arguments; a missing "languages" key
        // gives null, and the list then shows no items.
        ArrayList<String> codes = requireArguments().getStringArrayList("languages");
        ArrayList<String> names = new ArrayList<>();
        if (codes != null) {
            for (String code : codes) {
                // LanguageRegistry.find resolves each code with the context, so names follow the
                // device language.
                names.add(LanguageRegistry.find(context, code).name);
            }
        }
        return new AlertDialog.Builder(context)
                .setTitle(R.string.learn_languages_title)
                .setIcon(R.drawable.ic_learn_info)
                .setItems(names.toArray(new String[0]), null)
                .setPositiveButton(R.string.settings_offline_ready_ok, null)
                .create();
    }
}
