package model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import russian.english.translator.R;

/**
 * App theme picked in Settings and stored by name under "app_theme"; the ordinal order (light,
 * dark, system) is what SettingsChangeHandler maps to the night modes.
 */
public enum AppTheme {
    /**
     * Reordering changes which night mode each entry maps to in SettingsChangeHandler. The stored
     * name keeps the saved choice.
     */
    LIGHT(R.string.settings_theme_light),
    DARK(R.string.settings_theme_dark),
    SYSTEM(R.string.settings_theme_system);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public final int titleRes;

    AppTheme(int titleRes) {
        this.titleRes = titleRes;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getLabelRes() {
        return this.titleRes;
    }
}
