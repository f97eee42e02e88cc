package com.google.mlkit.nl.translate;

import com.google.mlkit.common.model.RemoteModel;

/** STAND-IN for ML Kit's TranslateRemoteModel (not served): the model of one language. */
public class TranslateRemoteModel extends RemoteModel {
    private final String language;

    private TranslateRemoteModel(String language) {
        super(language);
        this.language = language;
    }

    public String getLanguage() {
        return this.language;
    }

    public static class Builder {
        private final String language;

        public Builder(String language) {
            this.language = language;
        }

        public TranslateRemoteModel build() {
            return new TranslateRemoteModel(this.language);
        }
    }
}
