/*
 * Wraps a movie detail response: the movie from the movie JSON key, a list of similar movies from
 * Similar_Movies, and a message and response code. Unlike most of the other home classes here, it
 * does not extend RealmObject.
 */
package com.caltelix.movienmasti.entity.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.movies.Movie;

import java.util.List;

public class MoviesData {
    @SerializedName("movie")
    @Expose
    private Movie data;
    String message;
    int responseCode;
    @SerializedName("Similar_Movies")
    @Expose
    private List<Movie> similarMovies = null;

    public Movie getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }


    public List<Movie> getSimilarMovies() {
        return similarMovies;
    }

    public void setData(Movie data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setSimilarMovies(List<Movie> similarMovies) {
        this.similarMovies = similarMovies;
    }
}
