/*
 * Mirrors the player's events into public fields so that the latest position, duration, playback
 * state, captions, audio tracks, quality and playlist can be read at any time without waiting for
 * the next event. The constructor registers this object with the event dispatcher for every
 * listener interface it implements. After that, each callback overwrites the matching fields with
 * its arguments. The PlayerStateSource getters then read those fields. Until an event has arrived,
 * the list and object fields are null and the index fields are 0.
 */
package com.longtailvideo.jwplayer.core;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.events.EventDispatcher;
import com.longtailvideo.jwplayer.events.listeners.AdvertisingEvents;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.adaptive.QualityLevel;
import com.longtailvideo.jwplayer.media.adaptive.VisualQuality;
import com.longtailvideo.jwplayer.media.audio.AudioTrack;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

/**
 * Keeps track of the state of the player
 */
public final class PlayerStateTracker implements PlayerStateSource,
        AdvertisingEvents.OnAdTimeListener,
        VideoPlayerEvents.OnAudioTrackChangeListener,
        VideoPlayerEvents.OnAudioTracksListener,
        VideoPlayerEvents.OnBufferListener,
        VideoPlayerEvents.OnCaptionsChangeListener,
        VideoPlayerEvents.OnCaptionsListListener,
        VideoPlayerEvents.OnFullscreenListener,
        VideoPlayerEvents.OnIdleListener,
        VideoPlayerEvents.OnMuteListener,
        VideoPlayerEvents.OnPauseListener,
        VideoPlayerEvents.OnPlayListener,
        VideoPlayerEvents.OnPlaylistItemListener,
        VideoPlayerEvents.OnPlaylistListener,
        VideoPlayerEvents.OnQualityChangeListener,
        VideoPlayerEvents.OnQualityLevelsListener,
        VideoPlayerEvents.OnTimeListener,
        VideoPlayerEvents.OnVisualQualityListener {

    /**
     * Written by both onTime and onAdTime, so it holds whichever clock reported last. For example,
     * content at 30000 followed by an ad tick at 5000 leaves 5000 here.
     */
    public long position;
    public long duration;
    public List<Caption> captions;
    /**
     * onCaptionsChange sets this together with the list, while onCaptionsList replaces only the
     * list and keeps the previous index.
     */
    public int captionsIndex;
    public List<AudioTrack> audioTracks;
    public int audioTrackIndex;
    public int playlistIndex;
    public List<PlaylistItem> playlist;
    PlaylistItem playlistItem;
    public List<QualityLevel> qualityLevels;
    public int qualityIndex;
    public VisualQuality visualQuality;
    public boolean muted;
    public boolean fullscreen;

    /**
     * Starts as IDLE and only changes through the buffer, idle, pause and play callbacks, each of
     * which sets a fixed value regardless of the previous state passed in.
     */
    public PlayerState state = PlayerState.IDLE;
    /**
     * Copied once from the config at construction, and no callback changes it afterwards, so
     * isControls reflects the configuration as it was when this object was built.
     */
    public boolean controls;

    public PlayerConfig config;
    
    public PlayerStateTracker(EventDispatcher eventDispatcher, PlayerConfig config) {
        
        this.config = config;

        this.controls = this.config.getControls();

        // Each cast tells the dispatcher which listener role this registration is for, since this
        // one object implements all of them.
        eventDispatcher.addListener((VideoPlayerEvents.OnBufferListener) this);
        eventDispatcher.addListener((VideoPlayerEvents.OnCaptionsChangeListener) this);
        eventDispatcher.addListener((VideoPlayerEvents.OnCaptionsListListener) this);
        eventDispatcher.addListener((VideoPlayerEvents.OnFullscreenListener) this);
        eventDispatcher.addListener((VideoPlayerEvents.OnIdleListener) this);
        eventDispatcher.addListener((VideoPlayerEvents.OnPauseListener) this);
        eventDispatcher.addListener((VideoPlayerEvents.OnPlayListener) this);
        eventDispatcher.addListener((VideoPlayerEvents.OnPlaylistItemListener) this);
        eventDispatcher.addListener((VideoPlayerEvents.OnPlaylistListener) this);
        eventDispatcher.addListener((VideoPlayerEvents.OnQualityLevelsListener) this);
        eventDispatcher.addListener((VideoPlayerEvents.OnTimeListener) this);
        eventDispatcher.addListener((AdvertisingEvents.OnAdTimeListener) this);
        eventDispatcher.addListener((VideoPlayerEvents.OnQualityChangeListener) this);
        eventDispatcher.addListener((VideoPlayerEvents.OnVisualQualityListener) this);
        eventDispatcher.addListener((VideoPlayerEvents.OnAudioTrackChangeListener) this);
        eventDispatcher.addListener((VideoPlayerEvents.OnAudioTracksListener) this);
        eventDispatcher.addListener((VideoPlayerEvents.OnMuteListener) this);
        
    }

    /**
     * Ad progress is written into the same fields as content progress, so during an ad getPosition
     * reports the ad's time.
     */
    @Override
    public final void onAdTime(String tag, long currentTime, long duration, int clickPosition) {
        this.position = currentTime;
        this.duration = duration;
    }

    @Override
    public final void onAudioTrackChange(int index) {
        this.audioTrackIndex = index;
    }

    @Override
    public final void onAudioTracks(List<AudioTrack> tracks) {
        this.audioTracks = tracks;
    }

    @Override
    public final void onBuffer(PlayerState oldState) {
        // The previous state argument is ignored by this callback and the three below it; only the
        // new state is kept.
        this.state = PlayerState.BUFFERING;
    }

    @Override
    public final void onCaptionsChange(int index, List<Caption> captions) {
        this.captionsIndex = index;
        this.captions = captions;
    }

    @Override
    public final void onCaptionsList(List<Caption> captions) {
        this.captions = captions;
    }

    @Override
    public final void onFullscreen(boolean fs) {
        this.fullscreen = fs;
    }

    @Override
    public final void onIdle(PlayerState oldState) {
        this.state = PlayerState.IDLE;
    }

    @Override
    public final void onMute(boolean muted) {
        this.muted = muted;
    }

    @Override
    public final void onPause(PlayerState oldstate) {
        this.state = PlayerState.PAUSED;
    }

    @Override
    public final void onPlay(PlayerState oldState) {
        this.state = PlayerState.PLAYING;
    }

    @Override
    public final void onPlaylist(List<PlaylistItem> playlist) {
        this.playlist = playlist;
    }

    /**
     * The item is stored here, but getPlaylistItem looks items up in the playlist list by index
     * instead of returning this field.
     */
    @Override
    public final void onPlaylistItem(int index, PlaylistItem item) {
        this.playlistIndex = index;
        this.playlistItem = item;
    }

    @Override
    public final void onQualityChange(int index) {
        this.qualityIndex = index;
    }

    @Override
    public final void onQualityLevels(List<QualityLevel> levels) {
        this.qualityLevels = levels;
    }

    @Override
    public final void onTime(long position, long duration) {
        this.position = position;
        this.duration = duration;
    }

    @Override
    public final void onVisualQuality(VisualQuality quality) {
        this.visualQuality = quality;
    }

    // PLAYERSTATESOURCE INTERFACE
    @Override
    public final PlayerState getState() {
        return this.state;
    }

    @Override
    public final long getPosition() {
        return this.position;
    }

    @Override
    public final boolean isControls() {
        return this.controls;
    }

    @Override
    public final int getPlaylistIndex() {
        return this.playlistIndex;
    }
    
    /**
     * Returns null while no playlist event has arrived. Otherwise the index is passed straight to
     * List.get with no range check, so an index outside the list makes the lookup throw
     * IndexOutOfBoundsException.
     */
    @Override
    public final PlaylistItem getPlaylistItem(int index) {
        // The field is read once so that the null check and the lookup both use the same list,
        // even if onPlaylist replaces it in between.
        List<PlaylistItem> playlist = this.playlist;
        if (playlist != null) {
            return playlist.get(index);
        }
        return null;
    }
}
