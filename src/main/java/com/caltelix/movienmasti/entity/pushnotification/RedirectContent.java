/*
 * Holds the content a push notification redirects to, as parsed by Gson: a movie from "movie", a
 * music video from "musicvideos" and a type string from "type". Nothing here ties type to which
 * object is filled, so readers must check which one is set.
 */
package com.caltelix.movienmasti.entity.pushnotification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;

public class RedirectContent {
    @Expose
    @SerializedName("movie")
    private Movie movie;

    @Expose
    @SerializedName("musicvideos")
    private MusicVideos musicVideos;

    @Expose
    @SerializedName("type")
    private String type;

    String responseCode;

    @SerializedName("error")
    String error;

    public String getError() {
        return error;
    }

    public Movie getMovie() {
        return movie;
    }

    public MusicVideos getMusicVideos() {
        return musicVideos;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getType() {
        return type;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    public void setMusicVideos(MusicVideos musicVideos) {
        this.musicVideos = musicVideos;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setType(String type) {
        this.type = type;
    }
}
