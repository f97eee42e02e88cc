package app.translator.tasks;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import helper.SharedPrefHelper;
import kotlin.jvm.internal.Intrinsics;
import russian.english.translator.ui.fragment.SettingsFragment;

/**
 * Mode 0 reverts the switch and defers to the fragment; modes 1 to 3 flip a stored flag; any other
 * mode forwards to a chip's listener.
 */
public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object owner;

    public SettingsCheckedListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0:
                // Only user presses are undone; programmatic setChecked calls land here too and
                // must be ignored to avoid a loop.
                if (compoundButton.isPressed()) {
                    // Undo the toggle; the fragment decides what happens next
                    compoundButton.setChecked(!isChecked);
                    ((SettingsFragment) owner).handleOfflineTranslation();
                    return;
                }
                return;
            case 1: {
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                SharedPrefHelper prefHelper = settingsFragment.spHelper;
                if (prefHelper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
                // The stored value is flipped rather than set from isChecked, so the switch and
                // the preference stay in step only if they start in step.
                if (prefHelper.prefs.getBoolean("ShowKeyboard", false)) {
                    SharedPrefHelper prefHelper2 = settingsFragment.spHelper;
                    if (prefHelper2 != null) {
                        prefHelper2.putBoolean("ShowKeyboard", false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                        throw null;
                    }
                }
                SharedPrefHelper prefHelper3 = settingsFragment.spHelper;
                if (prefHelper3 != null) {
                    prefHelper3.putBoolean("ShowKeyboard", true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
            }
            case 2: {
                SettingsFragment settingsFragment2 = (SettingsFragment) owner;
                SharedPrefHelper prefHelper4 = settingsFragment2.spHelper;
                if (prefHelper4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
                if (prefHelper4.prefs.getBoolean("ClipboardSearch", false)) {
                    SharedPrefHelper prefHelper5 = settingsFragment2.spHelper;
                    if (prefHelper5 != null) {
                        prefHelper5.putBoolean("ClipboardSearch", false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                        throw null;
                    }
                }
                SharedPrefHelper prefHelper6 = settingsFragment2.spHelper;
                if (prefHelper6 != null) {
                    prefHelper6.putBoolean("ClipboardSearch", true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
            }
            case 3: {
                SettingsFragment settingsFragment3 = (SettingsFragment) owner;
                SharedPrefHelper prefHelper7 = settingsFragment3.spHelper;
                if (prefHelper7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
                // Auto-play reads through isAutoPlayEnabled but writes the "AutoPlayEnabled" key
                // directly; both must refer to the same key.
                if (prefHelper7.isAutoPlayEnabled()) {
                    SharedPrefHelper prefHelper8 = settingsFragment3.spHelper;
                    if (prefHelper8 != null) {
                        prefHelper8.putBoolean("AutoPlayEnabled", false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                        throw null;
                    }
                }
                SharedPrefHelper prefHelper9 = settingsFragment3.spHelper;
                if (prefHelper9 != null) {
                    prefHelper9.putBoolean("AutoPlayEnabled", true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
            }
            default: {
                // Owner must be a Chip in this mode; a missing inner listener makes the change a
                // no-op.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) owner).r;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
            }
        }
    }
}
