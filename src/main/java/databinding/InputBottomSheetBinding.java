/*
 * Inflates the conversation input sheet and keeps its text field and send button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import russian.english.translator.R;

/** View binding of the conversation input sheet (input_bottom_sheet): the text field and the send button. */
public final class InputBottomSheetBinding {
    public final View root;
    public final EditText inputText;
    public final FloatingActionButton sendButton;

    private InputBottomSheetBinding(View root) {
        this.root = root;
        this.inputText = root.findViewById(R.id.input_text);
        this.sendButton = root.findViewById(R.id.send_button);
    }

    public static InputBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand when asked, so root is
        // always the sheet's own top view. Inflating with attach true would return the parent
        // instead, and the id lookups would then run from the parent.
        View root = inflater.inflate(R.layout.input_bottom_sheet, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return new InputBottomSheetBinding(root);
    }
}
