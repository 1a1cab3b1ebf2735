package com.caltelix.movienmasti.audio.entity.composerdata;

import com.caltelix.movienmasti.audio.entity.artistdata.ArtistData;

/**
 * What ArtistDetailDataModel hands on for a composer's tracks (audios/tracks): the response code,
 * with the tracks on 200 and the server's error otherwise.
 */
public class ComposerResponseData {
    private int responseCode;

    private String error;

    private ArtistData trackListData;

    public String getError() {
        return error;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public ArtistData getTrackListData() {
        return trackListData;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setTrackListData(ArtistData trackListData) {
        this.trackListData = trackListData;
    }
}
