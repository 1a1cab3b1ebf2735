package com.longtailvideo.jwplayer.core;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

/**
 * Stand-in for JW Player 2.x's PlayerStateSource (the SDK isn't served here): what the checked-in
 * PlayerStateTracker reports about the player.
 */
public interface PlayerStateSource {
    PlayerState getState();

    long getPosition();

    boolean isControls();

    int getPlaylistIndex();

    PlaylistItem getPlaylistItem(int index);
}
