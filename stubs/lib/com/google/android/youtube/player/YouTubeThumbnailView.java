package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the YouTube Android Player API's thumbnail view (not served). Its loader records the
 * video it is given and reports it loaded once both the video and the listener are set; no image
 * is fetched.
 */
public class YouTubeThumbnailView extends ImageView {
    private String video;

    public YouTubeThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The id of the video whose thumbnail this view shows, or null. */
    public String getVideo() {
        return video;
    }

    public void initialize(String developerKey, final OnInitializedListener listener) {
        final YouTubeThumbnailLoader loader = new YouTubeThumbnailLoader() {
            private OnThumbnailLoadedListener loadedListener;

            @Override
            public void setVideo(String videoId) {
                video = videoId;
                deliver();
            }

            @Override
            public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
                loadedListener = listener;
                deliver();
            }

            // Runs on every set call, inside that call. The listener therefore hears again for
            // each later video or listener.
            private void deliver() {
                if (video != null && loadedListener != null) {
                    loadedListener.onThumbnailLoaded(YouTubeThumbnailView.this, video);
                }
            }
        };
        post(() -> listener.onInitializationSuccess(this, loader));
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(YouTubeThumbnailView view, YouTubeThumbnailLoader loader);

        void onInitializationFailure(YouTubeThumbnailView view, YouTubeInitializationResult result);
    }
}
