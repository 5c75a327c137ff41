package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API (a download jar, never on a registry, and its player
 * needs the YouTube app): the base activity of screens that hold a YouTubePlayerView.
 */
public class YouTubeBaseActivity extends Activity {
}
