package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the YouTube Android Player API's standalone player (not served): the intent views
 * the video's page, with the requested start time, autoplay and lightbox as extras.
 */
public final class YouTubeStandalonePlayer {
    private YouTubeStandalonePlayer() {
    }

    /**
     * The activity and developer key are not used.
     */
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId, int timeMillis, boolean autoplay, boolean lightboxMode) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId))
                .putExtra("start_time_millis", timeMillis)
                .putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode);
    }
}
