/*
 * A checked-change listener for settings switches and chips, chosen by mode. Mode 0 reverts a
 * toggle the user is pressing and passes control to the fragment's offline-translation handler.
 * Modes 1 to 3 read a stored boolean (ShowKeyboard, ClipboardSearch or AutoPlayEnabled) and write
 * its opposite. Any other mode forwards the event to a chip's internal listener, found by
 * reflection. Modes 1 to 3 ignore isChecked, so the switch and the stored value stay in step only
 * if they start out equal.
 */
package app.translator.tasks;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import java.lang.reflect.Field;

import app.ui2.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import russian.english.translator.ui.fragment.SettingsFragment;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * owner is a SettingsFragment for modes 0 to 3 and a Chip for any other mode.
     */
    public final Object owner;

    public SettingsCheckedListener(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0:
                // Acts only while the button is pressed; checked changes made from code while the
                // button is not pressed are ignored.
                if (compoundButton.isPressed()) {
                    // Undo the toggle; the fragment decides what happens next
                    compoundButton.setChecked(!isChecked);
                    ((SettingsFragment) owner).handleOfflineTranslation();
                    return;
                }
                return;
            case 1: {
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                AppPreferences preferences = settingsFragment.spHelper;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
                // An absent key reads as false, so the first change of a fresh install writes
                // true.
                if (preferences.prefs.getBoolean("ShowKeyboard", false)) {
                    AppPreferences preferencesToTurnOff = settingsFragment.spHelper;
                    // spHelper is read again for each write, and each read repeats the
                    // uninitialized-property check.
                    if (preferencesToTurnOff != null) {
                        preferencesToTurnOff.saveBoolean("ShowKeyboard", false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                        throw null;
                    }
                }
                AppPreferences preferencesToTurnOn = settingsFragment.spHelper;
                if (preferencesToTurnOn != null) {
                    preferencesToTurnOn.saveBoolean("ShowKeyboard", true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
            }
            case 2: {
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                AppPreferences preferences = settingsFragment.spHelper;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
                if (preferences.prefs.getBoolean("ClipboardSearch", false)) {
                    AppPreferences preferencesToTurnOff = settingsFragment.spHelper;
                    if (preferencesToTurnOff != null) {
                        preferencesToTurnOff.saveBoolean("ClipboardSearch", false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                        throw null;
                    }
                }
                AppPreferences preferencesToTurnOn = settingsFragment.spHelper;
                if (preferencesToTurnOn != null) {
                    preferencesToTurnOn.saveBoolean("ClipboardSearch", true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
            }
            case 3: {
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                AppPreferences preferences = settingsFragment.spHelper;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
                // isAutoPlayEnabled supplies the current value here, so its own default applies
                // instead of a raw lookup with false.
                if (preferences.isAutoPlayEnabled()) {
                    AppPreferences preferencesToTurnOff = settingsFragment.spHelper;
                    if (preferencesToTurnOff != null) {
                        preferencesToTurnOff.saveBoolean("AutoPlayEnabled", false);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                        throw null;
                    }
                }
                AppPreferences preferencesToTurnOn = settingsFragment.spHelper;
                if (preferencesToTurnOn != null) {
                    preferencesToTurnOn.saveBoolean("AutoPlayEnabled", true);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("spHelper");
                    throw null;
                }
            }
            default: {
                // The field is looked up on every event; if the lookup fails or the field holds
                // null, the event is not forwarded.
                CompoundButton.OnCheckedChangeListener innerListener = chipListener((Chip) owner);
                if (innerListener != null) {
                    innerListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
            }
        }
    }

    /** The chip's inner checked-change listener, a private field of Chip. */
    private static CompoundButton.OnCheckedChangeListener chipListener(Chip chip) {
        // Any ReflectiveOperationException, such as a missing or inaccessible field, gives null; a
        // ClassCastException is not caught.
        try {
            Field field = Chip.class.getDeclaredField("onCheckedChangeListenerInternal");
            field.setAccessible(true);
            return (CompoundButton.OnCheckedChangeListener) field.get(chip);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
