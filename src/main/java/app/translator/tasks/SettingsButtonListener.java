/*
 * A click listener on the settings screen that builds AppPreferences over the host activity and
 * calls open. Mode 0 and every other mode run the same steps, so the mode does not change the
 * result.
 */
package app.translator.tasks;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.AppPreferences;
import russian.english.translator.ui.fragment.SettingsFragment;

public final class SettingsButtonListener implements View.OnClickListener {
    public final int mode;
    public final SettingsFragment fragment;

    public SettingsButtonListener(SettingsFragment settingsFragment, int mode) {
        this.mode = mode;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The host activity must be an AppCompatActivity or the cast throws; a detached
                // fragment makes requireActivity throw IllegalStateException.
                AppPreferences helper = new AppPreferences((AppCompatActivity) this.fragment.requireActivity());
                helper.open();
                return;
            default:
                AppPreferences helper2 = new AppPreferences((AppCompatActivity) this.fragment.requireActivity());
                helper2.open();
                return;
        }
    }
}
