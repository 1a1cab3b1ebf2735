package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the stand-in for the YouTube Android Player API (never published to a registry; a video
 * player is not rebuilt): the player that initialize() hands out. It shows no video but keeps a
 * player's state: loadVideo() reports loading, then loaded with the video id it was given and
 * started (or NOT_PLAYABLE for an empty id); pause() stops it; release() ends it, after which it
 * reports nothing and refuses calls, as the real player does. The listener is called on the main
 * thread after the call returns, so one set just after loadVideo() hears it.
 */
final class StandInYouTubePlayer implements YouTubePlayer {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private PlayerStateChangeListener listener;
    private String videoId;
    private boolean playing;
    private boolean released;
    private boolean fullscreen;
    private boolean showFullscreenButton = true;
    private int fullscreenControlFlags;
    private PlayerStyle style = PlayerStyle.DEFAULT;

    @Override
    public void loadVideo(String videoId) {
        checkNotReleased();
        this.videoId = videoId;
        playing = videoId != null && !videoId.isEmpty();
        boolean playable = playing;
        mainThread.post(() -> {
            if (listener == null || released || !same(videoId)) {
                return;
            }
            listener.onLoading();
            if (playable) {
                listener.onLoaded(videoId);
                listener.onVideoStarted();
            } else {
                listener.onError(ErrorReason.NOT_PLAYABLE);
            }
        });
    }

    @Override
    public void pause() {
        checkNotReleased();
        playing = false;
    }

    @Override
    public void release() {
        released = true;
        playing = false;
        listener = null;
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        checkNotReleased();
        this.fullscreen = fullscreen;
    }

    @Override
    public void setPlayerStyle(PlayerStyle style) {
        checkNotReleased();
        this.style = style;
    }

    @Override
    public void setShowFullscreenButton(boolean show) {
        checkNotReleased();
        showFullscreenButton = show;
    }

    @Override
    public void addFullscreenControlFlag(int flags) {
        checkNotReleased();
        fullscreenControlFlags |= flags;
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        checkNotReleased();
        this.listener = listener;
    }

    private boolean same(String videoId) {
        return videoId == null ? this.videoId == null : videoId.equals(this.videoId);
    }

    private void checkNotReleased() {
        if (released) {
            throw new IllegalStateException("This YouTubePlayer has been released");
        }
    }
}
