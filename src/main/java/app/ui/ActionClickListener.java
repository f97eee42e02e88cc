package app.ui;

import android.graphics.drawable.Drawable;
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

/**
 * One listener for several screens and widgets; kind decides the runtime type of target, and a
 * mismatched target throws ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((MessageAdapter) obj).onSelect.invoke();
                break;
            case 1:
                FullscreenTextActivity fullscreenTextActivity = (FullscreenTextActivity) obj;
                fullscreenTextActivity.finish();
                break;
            // Kinds 2 to 4 are Material's end-icon clicks; Material 1.4.0 keeps the delegates
            // package-private, so they act on the TextInputLayout through its public API.
            case 2:
                TextInputLayout clearTextDelegate = (TextInputLayout) obj;
                EditText editText = clearTextDelegate.getEditText();
                // Does nothing until the delegate has an EditText attached.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refreshEndIconDrawableState();
                    break;
                }
                break;
            case 3:
                AutoCompleteTextView dropdownDelegate = (AutoCompleteTextView) ((TextInputLayout) obj).getEditText();
                if (dropdownDelegate.isPopupShowing()) {
                    dropdownDelegate.dismissDropDown();
                } else {
                    dropdownDelegate.showDropDown();
                }
                break;
            case 4:
                TextInputLayout passwordToggleDelegate = (TextInputLayout) obj;
                TextView textView = passwordToggleDelegate.getEditText();
                if (textView != null) {
                    // Changing the transformation method resets the cursor, so its end position is
                    // saved first and restored below.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleDelegate.getEditText();
                    // When no password mask is set it is added; otherwise it is removed, which
                    // shows the text.
                    if (!(textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod))) {
                        passwordToggleDelegate.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        TextView textView3 = passwordToggleDelegate.getEditText();
                        if (textView3 != null) {
                            textView3.setTransformationMethod(null);
                        }
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.getEditText().setSelection(selectionEnd);
                    }
                    passwordToggleDelegate.refreshEndIconDrawableState();
                    break;
                }
                break;
            case 5:
                HistoryFragment historyFragment = (HistoryFragment) obj;
                InfoDialogBuilder confirmationDialog = new InfoDialogBuilder(historyFragment.requireContext());
                String strW = historyFragment.getString(R.string.clear_history_title);
                confirmationDialog.title = strW;
                // This dialog is a confirmation with a title only, no message body.
                confirmationDialog.message = "";
                Drawable drawableB = historyFragment.requireContext().getDrawable(R.drawable.ic_trash);
                confirmationDialog.icon = drawableB;
                String strW2 = historyFragment.getString(R.string.delete);
                // The positive button runs the history action built for kind 2.
                HistoryInitializer historyInitializer = new HistoryInitializer(historyFragment, 2);
                confirmationDialog.positiveText = strW2;
                confirmationDialog.positiveAction = historyInitializer;
                String strW3 = historyFragment.getString(R.string.cancel);
                confirmationDialog.negativeText = strW3;
                confirmationDialog.show();
                break;
            case 6:
                InputBottomSheetDialogFragment inputFragment = (InputBottomSheetDialogFragment) obj;
                String strToString = StringsKt.trim(((EditText) inputFragment.binding.inputText).getText().toString()).toString();
                // Whitespace-only input is ignored and the sheet stays open.
                if (strToString.length() > 0) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("arg_message_text", strToString);
                    // A new message (id -1) is sent without an id, so the result adds a message.
                    if (inputFragment.messageId != -1) {
                        bundle2.putLong("arg_message_id", inputFragment.messageId);
                    }
                    // The result goes to the parent fragment manager under this request key, and
                    // the sheet dismisses afterwards.
                    inputFragment.getParentFragmentManager().setFragmentResult("InputBottomSheetDialogFragment_REQUEST_KEY", bundle2);
                    inputFragment.dismiss();
                    break;
                }
                break;
            default:
                MaterialCalendar materialCalendar = (MaterialCalendar) obj;
                // toggleVisibleSelector() is package-private; the month/year toggle's own click
                // runs it.
                materialCalendar.requireView().findViewById(com.google.android.material.R.id.month_navigation_fragment_toggle).performClick();
                break;
        }
    }
}
