package com.google.mlkit.nl.translate;

/** STAND-IN for ML Kit's TranslatorOptions (not served): the source and target language. */
public class TranslatorOptions {
    private final String sourceLanguage;
    private final String targetLanguage;

    private TranslatorOptions(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    public String getSourceLanguage() {
        return this.sourceLanguage;
    }

    public String getTargetLanguage() {
        return this.targetLanguage;
    }

    public static class Builder {
        private String sourceLanguage;
        private String targetLanguage;

        public Builder setSourceLanguage(String language) {
            this.sourceLanguage = language;
            return this;
        }

        public Builder setTargetLanguage(String language) {
            this.targetLanguage = language;
            return this;
        }

        public TranslatorOptions build() {
            if (this.sourceLanguage == null || this.targetLanguage == null) {
                throw new IllegalArgumentException("Source and target language must be set");
            }
            return new TranslatorOptions(this.sourceLanguage, this.targetLanguage);
        }
    }
}
