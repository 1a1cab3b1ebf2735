/*
 * Bundles an AudioData with a category string into one event object. Its fields are
 * package-private, so classes in the same package can read or change them without using the
 * accessors.
 */
package com.caltelix.movienmasti.audio.entity;

public class PaginatedAudioListEvent {
    AudioData audioData;
    String category;

    public PaginatedAudioListEvent(AudioData audioData, String category) {
        this.audioData = audioData;
        this.category = category;
    }

    public AudioData getAudioData() {
        return audioData;
    }

    public String getCategory() {
        return category;
    }

    public void setAudioData(AudioData audioData) {
        this.audioData = audioData;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
