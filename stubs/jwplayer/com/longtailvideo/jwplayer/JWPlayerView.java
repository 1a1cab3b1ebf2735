package com.longtailvideo.jwplayer;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.core.PlayerStateTracker;
import com.longtailvideo.jwplayer.core.events.EventDispatcher;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

/**
 * Stand-in for JW Player 2.x's JWPlayerView (the SDK isn't served here, and a video renderer is
 * not rebuilt): a plain black view that plays nothing on screen but behaves as a player does.
 * load() takes the item and reports it; play() buffers while it opens the item's URL on a
 * background thread (a HEAD request, or a GET where HEAD is refused), then reports play, or an
 * error and idle when the URL can't be opened. onPause() and onResume() pause and resume it, and
 * seek() moves the position and reports the seek. State, position and duration are kept by the
 * SDK's own PlayerStateTracker, which listens to the events; positions are in milliseconds. No
 * media is decoded, so the duration is 0 (unknown, as for a live stream), except for an HLS
 * playlist, which is read: a finished one gives its length, a live one with a DVR window of two
 * minutes or more gives minus the window's length, and then positions behind the live edge are
 * negative, as JW Player reports them. Events arrive on the main thread.
 */
public class JWPlayerView extends FrameLayout {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final EventDispatcher events = new EventDispatcher();
    private final PlayerStateTracker tracker = new PlayerStateTracker(events, new PlayerConfig(true));
    private PlaylistItem item;
    /** Counts load() calls, so that the answer for an item loaded earlier is dropped. */
    private int loads;
    /** The position when playback last started, paused or sought, and the time of that. */
    private long position;
    private long positionAt;
    private boolean resumeOnResume;
    /** The duration that opening the item found (see the class comment). */
    private volatile long duration;

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void load(PlaylistItem item) {
        loads++;
        this.item = item;
        resumeOnResume = false;
        if (tracker.getState() != PlayerState.IDLE) {
            events.idle(tracker.getState());
        }
        duration = 0;
        moveTo(0);
        events.playlist(Collections.singletonList(item));
        events.playlistItem(0, item);
    }

    public void play() {
        PlayerState state = tracker.getState();
        if (item == null || state == PlayerState.PLAYING || state == PlayerState.BUFFERING) {
            return;
        }
        if (state == PlayerState.PAUSED) {
            start(state);
            return;
        }
        events.buffer(state);
        int load = loads;
        String file = item.getFile();
        Thread opening = new Thread(() -> {
            String failure = open(file);
            mainThread.post(() -> {
                if (load != loads || tracker.getState() != PlayerState.BUFFERING) {
                    return;
                }
                if (failure == null) {
                    events.time(position, duration);
                    start(PlayerState.BUFFERING);
                } else {
                    events.error(new ErrorEvent(failure));
                    events.idle(PlayerState.BUFFERING);
                }
            });
        });
        opening.setDaemon(true);
        opening.start();
    }

    /** Pauses playback with the activity; onResume() plays on if this paused it. */
    public void onPause() {
        if (tracker.getState() == PlayerState.PLAYING) {
            moveTo(currentPosition());
            events.pause(PlayerState.PLAYING);
            resumeOnResume = true;
        }
    }

    public void onResume() {
        if (resumeOnResume) {
            resumeOnResume = false;
            play();
        }
    }

    public void seek(long position) {
        long from = currentPosition();
        moveTo(position);
        events.seek((int) (from / 1000), (int) (position / 1000));
    }

    public long getDuration() {
        return tracker.duration;
    }

    public void addOnSeekListener(VideoPlayerEvents.OnSeekListener listener) {
        events.addListener(listener);
    }

    public void addOnErrorListener(VideoPlayerEvents.OnErrorListenerV2 listener) {
        events.addListener(listener);
    }

    private void start(PlayerState oldState) {
        positionAt = SystemClock.uptimeMillis();
        events.play(oldState);
    }

    private long currentPosition() {
        if (tracker.getState() == PlayerState.PLAYING) {
            return position + SystemClock.uptimeMillis() - positionAt;
        }
        return position;
    }

    private void moveTo(long position) {
        this.position = position;
        positionAt = SystemClock.uptimeMillis();
        events.time(position, duration);
    }

    /** Opens the URL as the player would before playing it; returns why it failed, or null. */
    private String open(String file) {
        if (file == null || file.isEmpty()) {
            return "No file to play";
        }
        try {
            Uri uri = Uri.parse(file);
            if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
                InputStream in = getContext().getContentResolver().openInputStream(uri);
                if (in == null) {
                    return "Cannot open " + file;
                }
                in.close();
                return null;
            }
            if (uri.getPath() != null && uri.getPath().endsWith(".m3u8")) {
                return readPlaylist(file);
            }
            int status = request(file, "HEAD");
            if (status == HttpURLConnection.HTTP_BAD_METHOD || status == HttpURLConnection.HTTP_NOT_IMPLEMENTED) {
                status = request(file, "GET");
            }
            return status < 400 ? null : "HTTP " + status + " for " + file;
        } catch (IOException | RuntimeException e) {
            return "Cannot open " + file + ": " + e;
        }
    }

    /** Reads an HLS media playlist for its duration; returns why it failed, or null. */
    private String readPlaylist(String file) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(file).openConnection();
        try {
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            if (connection.getResponseCode() >= 400) {
                return "HTTP " + connection.getResponseCode() + " for " + file;
            }
            double seconds = 0;
            boolean ended = false;
            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.startsWith("#EXTINF:")) {
                        seconds += Double.parseDouble(line.substring(8).split(",")[0]);
                    }
                    ended |= line.startsWith("#EXT-X-ENDLIST");
                }
            }
            long millis = (long) (seconds * 1000);
            duration = ended ? millis : millis >= 120_000 ? -millis : 0;
            return null;
        } finally {
            connection.disconnect();
        }
    }

    private static int request(String file, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(file).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
