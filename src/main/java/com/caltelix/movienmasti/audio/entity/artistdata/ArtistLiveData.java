package com.caltelix.movienmasti.audio.entity.artistdata;

/**
 * What ArtistDetailDataModel hands on for an artist: the response code, with the artist on 200
 * and the server's message otherwise.
 */
public class ArtistLiveData {
    private int responseCode;

    private String message;

    private ArtistDataMain artistDataMain;

    public ArtistDataMain getArtistDataMain() {
        return artistDataMain;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setArtistDataMain(ArtistDataMain artistDataMain) {
        this.artistDataMain = artistDataMain;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
