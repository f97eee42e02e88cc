package app.translator.tasks;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import databinding.InputBottomSheetBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the input when Enter is pressed, as if the send button had been tapped.
 */
public final class EnterKeyListener implements View.OnKeyListener {
    public final InputBottomSheetDialogFragment fragment;

    public EnterKeyListener(InputBottomSheetDialogFragment inputBottomSheetDialogFragment) {
        this.fragment = inputBottomSheetDialogFragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // only react to the Enter key going down
        if (keyCode != 66 || event.getAction() != 0) {
            return false;
        }
        // binding must still be present, which it is while the sheet's view exists.
        InputBottomSheetBinding inputBottomSheetBinding = this.fragment.binding;
        Intrinsics.checkNotNull(inputBottomSheetBinding);
        ((FloatingActionButton) inputBottomSheetBinding.sendButton).performClick();
        // Returning true consumes the key, so no line break is added to the input.
        return true;
    }
}
