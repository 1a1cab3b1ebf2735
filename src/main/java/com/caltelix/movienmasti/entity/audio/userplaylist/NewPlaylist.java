package com.caltelix.movienmasti.entity.audio.userplaylist;

import com.caltelix.movienmasti.entity.SuccessResponse;

/**
 * The answer to creating, deleting or emptying a playlist on the server (playlist/create, playlist/{id}, fromplaylist/{id}): a success message, so it is one.
 */
public class NewPlaylist extends SuccessResponse {
}
