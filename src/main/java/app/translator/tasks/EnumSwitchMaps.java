/*
 * Maps enum ordinals to switch case numbers for LanguageMode and ImageSource, starting at 1 so
 * that 0 marks an unmapped constant. LanguageMode ordinal 0 maps to 1, and ImageSource CAMERA
 * (ordinal 0) maps to 1 and GALLERY (ordinal 1) maps to 2.
 */
package app.translator.tasks;

import language.LanguageMode;

/** Ordinal lookup tables for switches over enums. */
public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$language$LanguageMode;
    public static final int[] $SwitchMap$app$translator$tasks$ImageSource;

    static {
        int[] modeMap = new int[LanguageMode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$language$LanguageMode = modeMap;
        int[] sourceMap = new int[ImageSource.values().length];
        try {
            sourceMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            sourceMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$translator$tasks$ImageSource = sourceMap;
    }
}
