package com.google.android.youtube.player;

/** Stand-in for the YouTube Android Player API's thumbnail loader (not served). */
public interface YouTubeThumbnailLoader {
    void setVideo(String videoId);

    void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener);

    enum ErrorReason { NETWORK_ERROR, UNKNOWN }

    interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }
}
