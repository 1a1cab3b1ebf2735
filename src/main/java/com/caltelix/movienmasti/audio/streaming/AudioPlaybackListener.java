package com.caltelix.movienmasti.audio.streaming;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one media at a time on Android's MediaPlayer and tells AudioStreamingManager when it is
 * prepared, has completed or has failed. The player is static so that a screen that comes back
 * while music plays can read its position and length.
 */
public class AudioPlaybackListener implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static MediaPlayer exoPlayer;

    private final AudioStreamingManager manager;
    private boolean prepared;

    AudioPlaybackListener(AudioStreamingManager manager) {
        this.manager = manager;
    }

    /**
     * Loads a URL or a file path and prepares it in the background; onPrepared starts it.
     */
    void load(String source) throws IOException {
        if (exoPlayer == null) {
            exoPlayer = new MediaPlayer();
            exoPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build());
            exoPlayer.setOnPreparedListener(this);
            exoPlayer.setOnCompletionListener(this);
            exoPlayer.setOnErrorListener(this);
        } else {
            exoPlayer.reset();
        }
        prepared = false;
        exoPlayer.setDataSource(source);
        exoPlayer.prepareAsync();
    }

    /**
     * Stops what is loaded and keeps the player for the next media.
     */
    void stop() {
        if (exoPlayer != null) {
            exoPlayer.reset();
        }
        prepared = false;
    }

    void release() {
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        prepared = false;
    }

    boolean isPrepared() {
        return prepared;
    }

    boolean isPlaying() {
        return prepared && exoPlayer.isPlaying();
    }

    void start() {
        exoPlayer.start();
    }

    void pause() {
        exoPlayer.pause();
    }

    void seekTo(int position) {
        exoPlayer.seekTo(position);
    }

    int getCurrentPosition() {
        return prepared ? exoPlayer.getCurrentPosition() : 0;
    }

    int getDuration() {
        return prepared ? exoPlayer.getDuration() : 0;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        prepared = true;
        manager.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        manager.onCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        prepared = false;
        manager.onError("MediaPlayer error " + what + ", " + extra);
        return true;
    }
}
