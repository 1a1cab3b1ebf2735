package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for ExoPlayer 2.10's SimpleExoPlayer (that version isn't served, the served 2.19 has
 * another API, and a video renderer is not rebuilt): a player that decodes nothing but keeps a
 * player's state. prepare() buffers while it opens the source's URL on a background thread (through
 * the source's data source factory, so with its user agent, timeouts and redirect rule), then is
 * ready, or reports the error and goes idle when the URL can't be opened. The position runs while it
 * is ready and playWhenReady is set; seekTo() moves it. The duration is C.TIME_UNSET (not known),
 * but for a live HLS playlist it is the playlist's window, and the player starts at the window's
 * end, the live edge. Listeners are called on the main thread, after the call that caused them
 * has returned, so a listener added just after prepare() hears how it went.
 */
public class SimpleExoPlayer implements Player {
    private static final int[] RENDERER_TYPES = {C.TRACK_TYPE_VIDEO};

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    /** Counts prepare() and release() calls, so that the answer for an older source is dropped. */
    private int prepares;
    /** The position when it last started, stopped or was sought, and the time of that. */
    private long position;
    private long positionAt;
    private long duration = C.TIME_UNSET;

    SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void prepare(MediaSource mediaSource) {
        int prepare = ++prepares;
        duration = C.TIME_UNSET;
        moveTo(0);
        setState(STATE_BUFFERING);
        Thread opening = new Thread(() -> {
            IOException failure = null;
            long found = C.TIME_UNSET;
            try {
                found = mediaSource.open();
            } catch (IOException e) {
                failure = e;
            }
            IOException error = failure;
            long window = found;
            mainThread.post(() -> {
                if (prepare != prepares) {
                    return;
                }
                if (error != null) {
                    ExoPlaybackException exception = new ExoPlaybackException(error);
                    for (Player.EventListener listener : listeners) {
                        listener.onPlayerError(exception);
                    }
                    setState(STATE_IDLE);
                } else {
                    duration = window;
                    if (window != C.TIME_UNSET) {
                        moveTo(window);
                    }
                    setState(STATE_READY);
                }
            });
        });
        opening.setDaemon(true);
        opening.start();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            moveTo(getCurrentPosition());
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    public long getCurrentPosition() {
        if (state == STATE_READY && playWhenReady) {
            return position + SystemClock.uptimeMillis() - positionAt;
        }
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public void seekTo(long positionMs) {
        moveTo(Math.max(0, positionMs));
        mainThread.post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onSeekProcessed();
            }
        });
    }

    public int getRendererType(int index) {
        return RENDERER_TYPES[index];
    }

    /** Stops playback for good: pending answers are dropped and no listener is called again. */
    public void release() {
        prepares++;
        listeners.clear();
        moveTo(getCurrentPosition());
        state = STATE_IDLE;
    }

    private void moveTo(long position) {
        this.position = position;
        positionAt = SystemClock.uptimeMillis();
    }

    private void setState(int state) {
        moveTo(getCurrentPosition());
        this.state = state;
        notifyState();
    }

    private void notifyState() {
        boolean playWhenReady = this.playWhenReady;
        int state = this.state;
        mainThread.post(() -> {
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, state);
            }
        });
    }
}
