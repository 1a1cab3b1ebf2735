package com.caltelix.movienmasti.entity.audio.playlistdata;

/**
 * An album's or an artist's playlist (audio/album, audio/artist): the same thing as the music
 * section's PlaylistData, so it is one.
 */
public class PlaylistData extends com.caltelix.movienmasti.audio.entity.playlistdata.PlaylistData {
}
