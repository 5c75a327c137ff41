package com.google.firebase.ml.naturallanguage.translate;

/** Stand-in for Firebase ML Kit's translator options (not served): the source and target language. */
public class FirebaseTranslatorOptions {
    final int sourceLanguage;
    final int targetLanguage;

    private FirebaseTranslatorOptions(int sourceLanguage, int targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    public static class Builder {
        private int sourceLanguage = FirebaseTranslateLanguage.EN;
        private int targetLanguage = FirebaseTranslateLanguage.EN;

        public Builder setSourceLanguage(int language) {
            sourceLanguage = language;
            return this;
        }

        public Builder setTargetLanguage(int language) {
            targetLanguage = language;
            return this;
        }

        public FirebaseTranslatorOptions build() {
            return new FirebaseTranslatorOptions(sourceLanguage, targetLanguage);
        }
    }
}
