/*
 * Event object holding an AudioData, an int position and a from string, all set by the
 * constructor.
 */
package com.caltelix.movienmasti.audio.entity;

public class SingleTrackEvent {

    private String from;

    private AudioData audioData;

    public SingleTrackEvent(AudioData audioData, int position, String from) {
        this.audioData = audioData;
        this.position = position;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public AudioData getAudioData() {
        return audioData;
    }

    /**
     * Declared after the constructor that assigns it, which Java allows. Nothing keeps position
     * inside the bounds of any list in audioData; the constructor stores whatever the caller
     * passes.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setAudioData(AudioData audioData) {
        this.audioData = audioData;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
