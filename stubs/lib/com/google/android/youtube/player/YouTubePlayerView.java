package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the YouTube Android Player API's player view (not served). initialize() calls back
 * on the main looper with a player that records the video it is asked to cue and its fullscreen
 * state; it plays nothing.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private String cuedVideo;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The id of the video last cued, or null. */
    public String getCuedVideo() {
        return cuedVideo;
    }

    /**
     * The developer key is ignored, and success is always reported with wasRestored false.
     */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        final YouTubePlayer player = new YouTubePlayer() {
            private OnFullscreenListener fullscreenListener;

            @Override
            public void cueVideo(String videoId) {
                cuedVideo = videoId;
            }

            @Override
            public void setFullscreen(boolean fullscreen) {
                if (fullscreenListener != null) {
                    fullscreenListener.onFullscreen(fullscreen);
                }
            }

            @Override
            public void setOnFullscreenListener(OnFullscreenListener listener) {
                fullscreenListener = listener;
            }
        };
        post(() -> listener.onInitializationSuccess(this, player, false));
    }
}
