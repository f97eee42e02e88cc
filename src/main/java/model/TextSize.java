package model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import russian.english.translator.R;

/**
 * Text size of the translator's fields in sp, stored as a float under "text_size" (20 when unset,
 * which is NORMAL).
 */
public enum TextSize {
    /**
     * Steps of 4 sp, from 16 to 28.
     */
    SMALL(16.0f, R.string.settings_text_size_small),
    NORMAL(20.0f, R.string.settings_text_size_normal),
    LARGE(24.0f, R.string.settings_text_size_large),
    HUGE(28.0f, R.string.settings_text_size_huge);

    public static final Companion Companion = new Companion();
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public final float size;
    public final int titleRes;

    TextSize(float size, int titleRes) {
        this.size = size;
        this.titleRes = titleRes;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getLabelRes() {
        return this.titleRes;
    }

    public static final class Companion {
        /** The entry with exactly this size, or null when the stored value matches none. */
        public final TextSize fromValue(float value) {
            for (TextSize size : values()) {
                // Exact equality: 20.0 gives NORMAL, while 22.0 matches none.
                if (size.size == value) {
                    return size;
                }
            }
            // Unlike PlaySpeed.fromSpeed there is no default here, so callers must handle null.
            return null;
        }
    }
}
