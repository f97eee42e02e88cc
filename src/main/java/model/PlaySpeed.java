package model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import russian.english.translator.R;

/**
 * Speech speed stored as a float under "playSpeed" (1.0 when unset); soundRes is the sample played
 * at that speed when it is picked.
 */
public enum PlaySpeed {
    SLOWEST(0.5f, R.string.settings_speed_slowest),
    SLOW(0.75f, R.string.settings_speed_slow),
    NORMAL(1.0f, R.string.settings_speed_normal),
    FAST(1.25f, R.string.settings_speed_fast),
    FASTEST(1.5f, R.string.settings_speed_fastest);

    public static final Companion Companion = new Companion();
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public final float speed;
    public final int titleRes;
    public final int soundRes;

    PlaySpeed(float speed, int titleRes) {
        this.speed = speed;
        this.titleRes = titleRes;
        // Every speed shares the same sample, so picking a speed plays one recording at that
        // speed.
        this.soundRes = R.raw.speed_sample;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getLabelRes() {
        return this.titleRes;
    }

    public static final class Companion {
        /** The entry with this speed; a stored value that matches none reads as NORMAL. */
        public final PlaySpeed fromSpeed(float speed) {
            for (PlaySpeed playSpeed : values()) {
                // Exact float equality: a stored 0.75 matches SLOW, but 0.7 or a rounded value
                // matches nothing.
                if (playSpeed.speed == speed) {
                    return playSpeed;
                }
            }
            // An unmatched value falls back to speed 1.0, the same as unset.
            return NORMAL;
        }
    }
}
