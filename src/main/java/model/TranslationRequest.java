package model;

import java.io.Serializable;
import java.util.List;

/**
 * One translation as the translator screen shows it: the language pair, the source text, its
 * translation and the alternative word translations. It is passed to the translator in the
 * "translation" argument, so it is Serializable.
 */
public final class TranslationRequest implements Serializable {
    public final String langCode1;
    public final String langCode2;
    public final String text;
    public final String translation;
    /**
     * Serializing the request also serializes this list, so the list itself must be Serializable
     * (ArrayList is).
     */
    public final List<WordTranslation> words;

    public TranslationRequest(String langCode1, String langCode2, String text, String translation, List<WordTranslation> words) {
        this.langCode1 = langCode1;
        this.langCode2 = langCode2;
        this.text = text;
        this.translation = translation;
        this.words = words;
    }
}
