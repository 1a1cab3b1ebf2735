/*
 * onCreate reads the video id and starts the YouTubePlayerView with the app key. The player
 * library then calls one of the two listener methods on this activity. On success the video is
 * loaded. On failure the user gets the library's recovery dialog when one exists, else a short
 * snackbar.
 */
package com.caltelix.movienmasti.tvshows;

import android.os.Bundle;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.utils.LinkConfig;

/**
 * Plays one YouTube video, the one whose id comes in the "videoId" extra.
 */
public class SingleVideoPlayActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    String videoId;
    YouTubePlayer youTubePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_video_play_activity);
        // Read before initialize, so videoId is set by the time onInitializationSuccess runs. A
        // missing extra leaves it null.
        videoId = getIntent().getStringExtra("videoId");
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_view);
        youTubePlayerView.initialize(LinkConfig.API_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player restores its own state, as after a rotation, it resumes the video
        // itself. Loading again would start it over.
        if (!wasRestored) {
            youTubePlayer = player;
            player.loadVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, 1).show();
        } else {
            Snackbar.make(findViewById(android.R.id.content), "Error Message", Snackbar.LENGTH_SHORT).show();
        }
    }
}
