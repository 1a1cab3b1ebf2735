package com.caltelix.movienmasti.audio.entity.playlistdata;

import com.google.gson.annotations.SerializedName;

/**
 * The body of audios/details for an album, an artist or a playlist.
 */
public class PlaylistDataMain {
    @SerializedName("data")
    private PlaylistData playlistData;

    public PlaylistData getPlaylistData() {
        return playlistData;
    }
}
