/*
 * Holds the settings screen's views as final references, set once by the constructor and never
 * reassigned, so callers reach each row, switch and label through a field instead of an id lookup.
 * The clItem fields are the tappable rows, the sw fields the SwitchCompat toggles, and the
 * tvCurrent fields the text views beside the rows. clFontSize is not a view but a nested binding
 * with its own root and button, one level further down.
 */
package binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of fragment_settings, filled by SettingsFragment.onCreateView from the views it
 * looked up.
 */
public final class SettingsBinding {
    public final ScrollView rootView;
    public final ConstraintLayout clItemReadTextOnClick;
    public final ConstraintLayout clItemPrivacyPolicy;
    public final ConstraintLayout clItemOpenSourceLicenses;
    public final ConstraintLayout clItemTtsAutoplayEnable;
    public final ConstraintLayout clItemOfflineTranslation;
    public final ConstraintLayout clItemTtsSpeed;
    public final ConstraintLayout clItemRateApp;
    public final ConstraintLayout clItemFeedback;
    public final ConstraintLayout clItemShowKeyboardPermission;
    public final ConstraintLayout clItemTextSize;
    public final ConstraintLayout clItemDialogTheme;
    /**
     * A nested binding rather than a view: its root is reached with clFontSize.getRoot() and its
     * button with clFontSize.btnAction.
     */
    public final SettingsItemBinding clFontSize;
    public final SwitchCompat swReadTextOnClick;
    public final SwitchCompat swDialogAutoPlay;
    public final SwitchCompat swTtsOffline;
    public final SwitchCompat swShowKeyboard;
    public final TextView tvCurrentPlaySpeed;
    public final TextView tvCurrentTextSize;
    public final TextView tvCurrentTheme;

    /**
     * Stores each argument as given, with no lookups and no null checks. Eleven of the parameters
     * are ConstraintLayouts and four are SwitchCompats, so two of them passed in swapped order
     * still compile and silently bind the wrong row or switch; the call site must follow this
     * exact order.
     */
    public SettingsBinding(ScrollView rootView, ConstraintLayout clItemReadTextOnClick,
            ConstraintLayout clItemPrivacyPolicy, ConstraintLayout clItemOpenSourceLicenses,
            ConstraintLayout clItemTtsAutoplayEnable, ConstraintLayout clItemOfflineTranslation,
            ConstraintLayout clItemTtsSpeed, ConstraintLayout clItemRateApp,
            ConstraintLayout clItemFeedback, ConstraintLayout clItemShowKeyboardPermission,
            ConstraintLayout clItemTextSize, ConstraintLayout clItemDialogTheme,
            SettingsItemBinding clFontSize, SwitchCompat swReadTextOnClick,
            SwitchCompat swDialogAutoPlay, SwitchCompat swTtsOffline, SwitchCompat swShowKeyboard,
            TextView tvCurrentPlaySpeed, TextView tvCurrentTextSize, TextView tvCurrentTheme) {
        this.rootView = rootView;
        this.clItemReadTextOnClick = clItemReadTextOnClick;
        this.clItemPrivacyPolicy = clItemPrivacyPolicy;
        this.clItemOpenSourceLicenses = clItemOpenSourceLicenses;
        this.clItemTtsAutoplayEnable = clItemTtsAutoplayEnable;
        this.clItemOfflineTranslation = clItemOfflineTranslation;
        this.clItemTtsSpeed = clItemTtsSpeed;
        this.clItemRateApp = clItemRateApp;
        this.clItemFeedback = clItemFeedback;
        this.clItemShowKeyboardPermission = clItemShowKeyboardPermission;
        this.clItemTextSize = clItemTextSize;
        this.clItemDialogTheme = clItemDialogTheme;
        this.clFontSize = clFontSize;
        this.swReadTextOnClick = swReadTextOnClick;
        this.swDialogAutoPlay = swDialogAutoPlay;
        this.swTtsOffline = swTtsOffline;
        this.swShowKeyboard = swShowKeyboard;
        this.tvCurrentPlaySpeed = tvCurrentPlaySpeed;
        this.tvCurrentTextSize = tvCurrentTextSize;
        this.tvCurrentTheme = tvCurrentTheme;
    }

    /**
     * Returns the ScrollView passed first to the constructor, the top of the tree that holds every
     * other field.
     */
    public ScrollView getRoot() {
        return this.rootView;
    }
}
