package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API's YouTubeBaseActivity (the API was never published to
 * a registry, and a video player is not rebuilt): the activity that hosts a YouTubePlayerView. The
 * stand-in view needs nothing from it, so it is a plain Activity.
 */
public class YouTubeBaseActivity extends Activity {
}
