package language;

/**
 * Script the ML Kit text recognizer reads for a language; NONE where no recognizer fits. LATIN is
 * ordinal 0, the single case the translator screen's recognizer switch names.
 */
public enum LanguageMode {
    /**
     * Keep LATIN first, because callers test for ordinal 0.
     */
    LATIN,
    CHINESE,
    DEVANAGARI,
    JAPANESE,
    KOREAN,
    NONE
}
