package com.caltelix.movienmasti.entity.audio.userplaylist;

import com.caltelix.movienmasti.entity.SuccessResponse;

/**
 * The answer to adding a song to a playlist on the server (playlist/addToPlaylist): a success message, so it is one.
 */
public class AddToPlaylistSuccess extends SuccessResponse {
}
