package com.caltelix.movienmasti.entity.audio.userplaylist;

import com.caltelix.movienmasti.audio.entity.Item;

/**
 * A song of a playlist on the server (audio/playlist): a track, so it is one.
 */
public class PlaylistKoSongList extends Item {
}
