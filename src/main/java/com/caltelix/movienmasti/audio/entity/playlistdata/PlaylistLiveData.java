package com.caltelix.movienmasti.audio.entity.playlistdata;

/**
 * What ArtistDetailDataModel hands on for an album, artist or playlist: the response code, with
 * the body on 200 and the server's message otherwise.
 */
public class PlaylistLiveData {
    private int responseCode;

    private String message;

    private PlaylistDataMain playlistDataMain;

    public String getMessage() {
        return message;
    }

    public PlaylistDataMain getPlaylistDataMain() {
        return playlistDataMain;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPlaylistDataMain(PlaylistDataMain playlistDataMain) {
        this.playlistDataMain = playlistDataMain;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
