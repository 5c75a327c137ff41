package com.google.firebase.ml.naturallanguage;

import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslator;
import com.google.firebase.ml.naturallanguage.translate.FirebaseTranslatorOptions;

/**
 * Stand-in for Firebase ML Kit's natural-language entry point (firebase-ml-natural-language is not
 * served and no translation model can be had here).
 */
public class FirebaseNaturalLanguage {
    private static final FirebaseNaturalLanguage INSTANCE = new FirebaseNaturalLanguage();

    public static FirebaseNaturalLanguage getInstance() {
        return INSTANCE;
    }

    /**
     * The options are ignored, and each call gives a new translator.
     */
    public FirebaseTranslator getTranslator(FirebaseTranslatorOptions options) {
        return new FirebaseTranslator();
    }
}
