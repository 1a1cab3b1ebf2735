/*
 * Holds a redirect reply for one movie, parsed by Gson, together with the list of similar movies
 * sent under "Similar_Movies". responseCode and error carry the reply's status alongside the movie
 * data.
 */
package com.caltelix.movienmasti.entity.pushnotification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.movies.Movie;

import java.util.List;

public class RedirectMovieContent {
    @Expose
    @SerializedName("movie")
    private Movie movie;

    String responseCode;
    @SerializedName("error")
    String error;

    /**
     * The key must match the JSON casing exactly; it stays null when the key is absent.
     */
    @Expose
    @SerializedName("Similar_Movies")
    private List<Movie> similarMovies = null;

    public String getError() {
        return error;
    }

    public Movie getMovie() {
        return movie;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public List<Movie> getSimilarMovies() {
        return similarMovies;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSimilarMovies(List<Movie> similarMovies) {
        this.similarMovies = similarMovies;
    }
}
