package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the Pro banner item included in fragment_settings (id cl_font_size): its root
 * cl_fit_system_windows and the action button.
 */
public final class SettingsItemBinding {
    public final ConstraintLayout clFitSystemWindows;
    public final TextView btnAction;

    /**
     * Both views come from the caller. getRoot returns the banner's own root, not the settings
     * screen's root.
     */
    public SettingsItemBinding(ConstraintLayout clFitSystemWindows, TextView btnAction) {
        this.clFitSystemWindows = clFitSystemWindows;
        this.btnAction = btnAction;
    }

    public ConstraintLayout getRoot() {
        return this.clFitSystemWindows;
    }
}
