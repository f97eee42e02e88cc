package translator.callbacks;

import android.widget.CompoundButton;

/**
 * Undoes check changes that come from the user pressing the button.
 */
public final class PressedCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only presses are reverted, so calling setChecked from code still takes effect, and the
        // reverting setChecked call itself is not pressed and is not undone again.
        if (buttonView.isPressed())
            buttonView.setChecked(!isChecked);
    }
}
