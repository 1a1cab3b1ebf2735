/*
 * Response holder with a message, an int response code and two payloads, an AudioData and a
 * MoviePagination, each set and read on its own.
 */
package com.caltelix.movienmasti.audio.entity;

import com.caltelix.movienmasti.entity.movies.MoviePagination;

public class ViewAllPaginationResponse {

    private String message;

    /**
     * Defaults to 0, and both payloads default to null until set, so a reader cannot tell an unset
     * code from an explicit zero.
     */
    private int responseCode;

    private AudioData audioData;

    private MoviePagination moviePagination;

    public AudioData getAudioData() {
        return audioData;
    }

    public String getMessage() {
        return message;
    }

    public MoviePagination getMoviePagination() {
        return moviePagination;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setAudioData(AudioData audioData) {
        this.audioData = audioData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMoviePagination(MoviePagination moviePagination) {
        this.moviePagination = moviePagination;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
