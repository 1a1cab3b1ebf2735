package com.caltelix.movienmasti.audio.entity.albumdata;

import com.caltelix.movienmasti.audio.entity.playlistdata.PlaylistData;

/**
 * An album's details (audios/details?type=album): an album is a playlist of its tracks, so it is
 * one.
 */
public class AlbumData extends PlaylistData {
}
