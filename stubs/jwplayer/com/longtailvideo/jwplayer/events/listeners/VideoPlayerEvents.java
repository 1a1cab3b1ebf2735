package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.media.adaptive.QualityLevel;
import com.longtailvideo.jwplayer.media.adaptive.VisualQuality;
import com.longtailvideo.jwplayer.media.audio.AudioTrack;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

/**
 * Stand-in for JW Player 2.x's VideoPlayerEvents (the SDK isn't served here): the player listeners
 * that DvrActivity and the checked-in PlayerStateTracker implement. Each state listener receives
 * the state the player leaves.
 */
public interface VideoPlayerEvents {

    interface OnAudioTrackChangeListener {
        void onAudioTrackChange(int index);
    }

    interface OnAudioTracksListener {
        void onAudioTracks(List<AudioTrack> tracks);
    }

    interface OnBufferListener {
        void onBuffer(PlayerState oldState);
    }

    interface OnCaptionsChangeListener {
        void onCaptionsChange(int index, List<Caption> captions);
    }

    interface OnCaptionsListListener {
        void onCaptionsList(List<Caption> captions);
    }

    interface OnErrorListenerV2 {
        void onError(ErrorEvent errorEvent);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    interface OnIdleListener {
        void onIdle(PlayerState oldState);
    }

    interface OnMuteListener {
        void onMute(boolean muted);
    }

    interface OnPauseListener {
        void onPause(PlayerState oldState);
    }

    interface OnPlayListener {
        void onPlay(PlayerState oldState);
    }

    interface OnPlaylistItemListener {
        void onPlaylistItem(int index, PlaylistItem item);
    }

    interface OnPlaylistListener {
        void onPlaylist(List<PlaylistItem> playlist);
    }

    interface OnQualityChangeListener {
        void onQualityChange(int index);
    }

    interface OnQualityLevelsListener {
        void onQualityLevels(List<QualityLevel> levels);
    }

    /**
     * position and offset are in seconds: where the player was and where it went.
     */
    interface OnSeekListener {
        void onSeek(int position, int offset);
    }

    /**
     * position and duration are in milliseconds.
     */
    interface OnTimeListener {
        void onTime(long position, long duration);
    }

    interface OnVisualQualityListener {
        void onVisualQuality(VisualQuality quality);
    }
}
