/*
 * Dispatches a view click to one of eight actions chosen by kind, each acting on target cast to
 * the type that action needs. The actions are: a MessageAdapter selection callback, finishing
 * FullscreenTextActivity, three TextInputLayout end-icon behaviours (clear text, toggle a
 * dropdown, toggle password masking), a confirmation dialog for clearing HistoryFragment's
 * history, submitting an InputBottomSheetDialogFragment's text, and switching a MaterialCalendar's
 * month/year view. Kind and target are fixed at construction. The cast for the chosen kind throws
 * ClassCastException if target is of another type.
 */
package app.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import dialog.InfoDialogBuilder;
import app.translator.tasks.HistoryInitializer;
import app.translator.tasks.InputBottomSheetDialogFragment;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.text.StringsKt;

import russian.english.translator.ui.activity.FullscreenTextActivity;
import russian.english.translator.ui.fragment.HistoryFragment;
import russian.english.translator.R;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: 0 to 6 pick specific actions, and any other value runs the
     * calendar toggle in the default branch.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((MessageAdapter) target).onSelect.invoke();
                break;
            case 1:
                ((FullscreenTextActivity) target).finish();
                break;
            // Kinds 2 to 4 are Material's end-icon clicks; Material 1.4.0 keeps the delegates
            // package-private, so they act on the TextInputLayout through its public API.
            case 2:
                TextInputLayout clearTextLayout = (TextInputLayout) target;
                EditText editText = clearTextLayout.getEditText();
                // Does nothing until the layout has an EditText attached.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Refreshes the end icon's drawable state now that the field is empty.
                    clearTextLayout.refreshEndIconDrawableState();
                    break;
                }
                break;
            case 3:
                // The layout's EditText is cast to AutoCompleteTextView, so this kind expects a
                // dropdown field. Each click flips the popup between shown and dismissed.
                AutoCompleteTextView dropdown = (AutoCompleteTextView) ((TextInputLayout) target).getEditText();
                if (dropdown.isPopupShowing()) {
                    dropdown.dismissDropDown();
                } else {
                    dropdown.showDropDown();
                }
                break;
            case 4:
                TextInputLayout passwordLayout = (TextInputLayout) target;
                TextView passwordText = passwordLayout.getEditText();
                if (passwordText != null) {
                    // The cursor position is read before the transformation changes and is put
                    // back afterwards. A value of -1, meaning no selection, is not restored.
                    int selectionEnd = passwordText.getSelectionEnd();
                    TextView maskedText = passwordLayout.getEditText();
                    // A field that is not currently masked, including one with no transformation,
                    // gets PasswordTransformationMethod. An already masked field gets null, which
                    // shows the plain text.
                    if (!(maskedText != null && (maskedText.getTransformationMethod() instanceof PasswordTransformationMethod))) {
                        passwordLayout.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        TextView unmaskedText = passwordLayout.getEditText();
                        if (unmaskedText != null) {
                            unmaskedText.setTransformationMethod(null);
                        }
                    }
                    if (selectionEnd >= 0) {
                        passwordLayout.getEditText().setSelection(selectionEnd);
                    }
                    // Updates the end icon's checked look to match the new masked or unmasked
                    // state.
                    passwordLayout.refreshEndIconDrawableState();
                    break;
                }
                break;
            case 5:
                HistoryFragment historyFragment = (HistoryFragment) target;
                // The dialog has the clear-history title, the trash icon and an empty message. Its
                // positive button runs a HistoryInitializer of kind 2 on this fragment, and no
                // negative action is set here.
                InfoDialogBuilder confirmationDialog = new InfoDialogBuilder(historyFragment.requireContext());
                confirmationDialog.title = historyFragment.getString(R.string.clear_history_title);
                confirmationDialog.message = "";
                confirmationDialog.icon = historyFragment.requireContext().getDrawable(R.drawable.ic_trash);
                String deleteText = historyFragment.getString(R.string.delete);
                HistoryInitializer historyInitializer = new HistoryInitializer(historyFragment, 2);
                confirmationDialog.positiveText = deleteText;
                confirmationDialog.positiveAction = historyInitializer;
                confirmationDialog.negativeText = historyFragment.getString(R.string.cancel);
                confirmationDialog.show();
                break;
            case 6:
                InputBottomSheetDialogFragment inputFragment = (InputBottomSheetDialogFragment) target;
                // The text is trimmed first, so input made only of spaces counts as empty and
                // leaves the sheet open with nothing sent.
                String messageText = StringsKt.trim(inputFragment.binding.inputText.getText().toString()).toString();
                if (messageText.length() > 0) {
                    Bundle result = new Bundle();
                    result.putString("arg_message_text", messageText);
                    // A new message (id -1) is sent without an id, so the result adds a message.
                    if (inputFragment.messageId != -1) {
                        result.putLong("arg_message_id", inputFragment.messageId);
                    }
                    // The result reaches whatever listener is registered on the parent
                    // FragmentManager under this request key. The sheet is dismissed only after
                    // the result has been set.
                    inputFragment.getParentFragmentManager().setFragmentResult("InputBottomSheetDialogFragment_REQUEST_KEY", result);
                    inputFragment.dismiss();
                    break;
                }
                break;
            default:
                // toggleVisibleSelector() is package-private; the month/year toggle's own click
                // runs it.
                ((MaterialCalendar) target).requireView().findViewById(com.google.android.material.R.id.month_navigation_fragment_toggle).performClick();
                break;
        }
    }
}
