package com.longtailvideo.jwplayer.media.playlists;

/**
 * Stand-in for JW Player 2.x's PlaylistItem (the SDK isn't served here): one entry to play, given
 * by the URL of its media file or stream.
 */
public class PlaylistItem {
    private final String file;

    public PlaylistItem(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }
}
