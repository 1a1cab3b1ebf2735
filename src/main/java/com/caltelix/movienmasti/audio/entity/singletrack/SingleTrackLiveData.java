package com.caltelix.movienmasti.audio.entity.singletrack;

/**
 * What AudioDataModel hands on for a track: the response code, with the body on 200 and the
 * server's message otherwise.
 */
public class SingleTrackLiveData {
    private int responseCode;

    private String message;

    private SingleTrackData singleTrackData;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setSingleTrackData(SingleTrackData singleTrackData) {
        this.singleTrackData = singleTrackData;
    }
}
