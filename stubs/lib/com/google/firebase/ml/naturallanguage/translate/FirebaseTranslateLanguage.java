package com.google.firebase.ml.naturallanguage.translate;

/** Stand-in for Firebase ML Kit's language codes (not served). */
public final class FirebaseTranslateLanguage {
    public static final int EN = 11;
    public static final int GU = 22;
    public static final int RO = 44;
    public static final int TA = 49;

    private FirebaseTranslateLanguage() {
    }
}
