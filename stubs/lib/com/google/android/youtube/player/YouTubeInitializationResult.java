package com.google.android.youtube.player;

/** Stand-in for the YouTube Android Player API's result codes (not served). */
public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING
}
