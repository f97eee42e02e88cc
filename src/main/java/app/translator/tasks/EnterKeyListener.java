/*
 * Makes the Enter key in the input sheet act as a tap on its send button.
 */
package app.translator.tasks;

import android.view.KeyEvent;
import android.view.View;

import databinding.InputBottomSheetBinding;
import kotlin.jvm.internal.Intrinsics;

public final class EnterKeyListener implements View.OnKeyListener {
    public final InputBottomSheetDialogFragment fragment;

    public EnterKeyListener(InputBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // only react to the Enter key going down
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
            // Returning false leaves all other keys, and the Enter release, to normal handling.
            return false;
        }
        InputBottomSheetBinding binding = this.fragment.binding;
        // Throws if the sheet's binding is already null, for example once its view is gone.
        Intrinsics.checkNotNull(binding);
        binding.sendButton.performClick();
        // True marks the key press as consumed, so no newline or other default action follows.
        return true;
    }
}
