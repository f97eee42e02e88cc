package model;

import java.io.Serializable;

/**
 * One row of the translator's word list: the source text, one of its translations, the language
 * pair and whether the translation can be played aloud.
 */
public final class WordTranslation implements Serializable {
    /**
     * Serializable because TranslationRequest carries a list of these. The fields are strings and
     * a boolean, so default serialization covers them.
     */
    public String langCode1;
    public String langCode2;
    public String text;
    public String translation;
    public boolean isPlayable;

    public WordTranslation(String langCode1, String langCode2, String text, String translation, boolean isPlayable) {
        this.langCode1 = langCode1;
        this.langCode2 = langCode2;
        this.text = text;
        this.translation = translation;
        this.isPlayable = isPlayable;
    }
}
