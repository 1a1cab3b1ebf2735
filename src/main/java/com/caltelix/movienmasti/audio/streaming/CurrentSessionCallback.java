package com.caltelix.movienmasti.audio.streaming;

import com.caltelix.movienmasti.audio.entity.MediaMetaData;

/**
 * What a screen hears from AudioStreamingManager about the session it is subscribed to. States are
 * PlaybackStateCompat's; positions and durations are in milliseconds; an index is the media's
 * place in the list given to setMediaList.
 */
public interface CurrentSessionCallback {

    void updatePlaybackState(int state);

    void playSongComplete();

    void currentSeekBarPosition(int progress);

    void playCurrent(int indexP, MediaMetaData currentAudio);

    void playNext(int indexP, MediaMetaData currentAudio);

    void playPrevious(int indexP, MediaMetaData currentAudio);

    void onPlayError(String error);

    /**
     * The length of the media once it is prepared. The FM player has no use for it.
     */
    default void mediaDuration(int duration, MediaMetaData currentAudio) {
    }

    /**
     * The media has started to play; the song players record it as recently played.
     */
    default void successfullyPlayed(MediaMetaData currentAudio) {
    }
}
