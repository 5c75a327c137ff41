package com.google.firebase.ml.naturallanguage.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase ML Kit's on-device translator (not served; its models are downloaded from
 * Google). There is no model to download, and it completes with the text it was given, so every
 * caller's callback still fires on the main looper.
 */
public class FirebaseTranslator {
    public Task<Void> downloadModelIfNeeded() {
        return Tasks.forResult(null);
    }

    public Task<String> translate(String text) {
        return Tasks.forResult(text);
    }
}
