package com.caltelix.movienmasti.entity.movies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A category of the movies tab (or of a sorted result) by name, with the first page of its movies.
 */
public class MovieCategory extends RealmObject {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("movies")
    @Expose
    private MoviePagination movies;

    public String getName() {
        return name;
    }

    public MoviePagination getMovies() {
        return movies;
    }

    public void setMovies(MoviePagination movies) {
        this.movies = movies;
    }
}
