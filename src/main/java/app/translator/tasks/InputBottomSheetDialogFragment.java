package app.translator.tasks;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.ActionClickListener;
import databinding.InputBottomSheetBinding;

/**
 * The conversation's text input sheet. Opened empty for a new message, or with arg_message_id and
 * arg_message_text to edit one; sending (ActionClickListener kind 6, or Enter) hands the text back
 * under "InputBottomSheetDialogFragment_REQUEST_KEY" and closes the sheet.
 */
public final class InputBottomSheetDialogFragment extends BottomSheetDialogFragment {
    public InputBottomSheetBinding binding;
    // -1 means a new message; any other value is the id of the message being edited.
    public long messageId = -1L;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        binding = InputBottomSheetBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing id keeps -1, so the sheet acts as a new message even when text was given.
            messageId = arguments.getLong("arg_message_id", -1L);
            String text = arguments.getString("arg_message_text");
            if (text != null) {
                binding.inputText.setText(text);
                // The cursor goes after the last character, ready for editing.
                binding.inputText.setSelection(text.length());
            }
        }
        binding.sendButton.setOnClickListener(new ActionClickListener(6, this));
        binding.inputText.setOnKeyListener(new EnterKeyListener(this));
        view.setOnApplyWindowInsetsListener(new ImeInsetsListener());
        binding.inputText.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds the views, and the fragment can outlive them. After this, any use of
        // binding throws.
        binding = null;
    }
}
