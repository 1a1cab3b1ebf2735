package com.caltelix.movienmasti.entity.movies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The movies found by a search (GET movies/search). An ArrayList, as the result list is handed on
 * to the players as one.
 */
public class MovieSearch {

    @SerializedName("movies")
    @Expose
    private ArrayList<Movie> movies;

    public ArrayList<Movie> getMovies() {
        return movies;
    }
}
