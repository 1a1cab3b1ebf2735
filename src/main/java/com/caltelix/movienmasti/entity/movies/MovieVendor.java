package com.caltelix.movienmasti.entity.movies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A vendor (the studio or distributor) of the movies tab by name, with the first page of its movies.
 */
public class MovieVendor extends RealmObject {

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
