package com.caltelix.movienmasti.audio.entity;

/**
 * What AudioDataModel hands to the music home: the response code, with the body on 200 and the
 * server's message otherwise.
 */
public class AudioLiveData {
    private int responseCode;

    private String message;

    private AudioMainData audioMainData;

    public AudioMainData getAudioMainData() {
        return audioMainData;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setAudioMainData(AudioMainData audioMainData) {
        this.audioMainData = audioMainData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
