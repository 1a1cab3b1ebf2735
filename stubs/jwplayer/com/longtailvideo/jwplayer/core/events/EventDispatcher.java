package com.longtailvideo.jwplayer.core.events;

import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Stand-in for JW Player 2.x's EventDispatcher (the SDK isn't served here): holds the player's
 * listeners, one addListener overload per listener type, and hands each event that the stand-in
 * JWPlayerView raises to every listener of its type, in the order they were added.
 */
public class EventDispatcher {
    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    public void addListener(AdvertisingEvents.OnAdTimeListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnAudioTrackChangeListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnAudioTracksListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnBufferListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnCaptionsChangeListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnCaptionsListListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnErrorListenerV2 listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnFullscreenListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnIdleListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnMuteListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnPauseListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnPlayListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnPlaylistItemListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnPlaylistListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnQualityChangeListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnQualityLevelsListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnSeekListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnTimeListener listener) { listeners.add(listener); }

    public void addListener(VideoPlayerEvents.OnVisualQualityListener listener) { listeners.add(listener); }

    private <T> void each(Class<T> type, Consumer<T> event) {
        for (Object listener : listeners) {
            if (type.isInstance(listener)) {
                event.accept(type.cast(listener));
            }
        }
    }

    public void buffer(PlayerState oldState) {
        each(VideoPlayerEvents.OnBufferListener.class, l -> l.onBuffer(oldState));
    }

    public void idle(PlayerState oldState) {
        each(VideoPlayerEvents.OnIdleListener.class, l -> l.onIdle(oldState));
    }

    public void pause(PlayerState oldState) {
        each(VideoPlayerEvents.OnPauseListener.class, l -> l.onPause(oldState));
    }

    public void play(PlayerState oldState) {
        each(VideoPlayerEvents.OnPlayListener.class, l -> l.onPlay(oldState));
    }

    public void playlist(List<PlaylistItem> playlist) {
        each(VideoPlayerEvents.OnPlaylistListener.class, l -> l.onPlaylist(playlist));
    }

    public void playlistItem(int index, PlaylistItem item) {
        each(VideoPlayerEvents.OnPlaylistItemListener.class, l -> l.onPlaylistItem(index, item));
    }

    public void seek(int position, int offset) {
        each(VideoPlayerEvents.OnSeekListener.class, l -> l.onSeek(position, offset));
    }

    public void time(long position, long duration) {
        each(VideoPlayerEvents.OnTimeListener.class, l -> l.onTime(position, duration));
    }

    public void error(ErrorEvent errorEvent) {
        each(VideoPlayerEvents.OnErrorListenerV2.class, l -> l.onError(errorEvent));
    }
}
