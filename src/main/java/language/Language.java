package language;

/**
 * One language of the catalogue (res/raw/languages.json, read by LanguageRegistry). code is the
 * app code saved as LangCode1/2 and sent to the translation service; mlKitCode is the ML Kit
 * TranslateLanguage code, empty where offline translation is not offered; speechLocale is the
 * RecognizerIntent locale, empty where speech input is not offered.
 */
public final class Language {
    public final String code;
    public final String name;
    public final String mlKitCode;
    public final String speechLocale;
    public final boolean ttsSupported;
    public final LanguageMode recognitionMode;
    // Set on installed languages before they are saved; nothing reads it.
    public boolean selected;

    public Language(String code, String name, String mlKitCode, String speechLocale, boolean ttsSupported, LanguageMode recognitionMode) {
        this.code = code;
        this.name = name;
        this.mlKitCode = mlKitCode;
        this.speechLocale = speechLocale;
        this.ttsSupported = ttsSupported;
        this.recognitionMode = recognitionMode;
    }

    /**
     * Null and empty both mean no speech input. Gson leaves a field null when the JSON entry lacks
     * it.
     */
    public final boolean isSpeechInputSupported() {
        return this.speechLocale != null && this.speechLocale.length() > 0;
    }

    /**
     * Returns the display name, so anything that renders a Language as text shows its name and not
     * its code.
     */
    public String toString() {
        return this.name;
    }
}
