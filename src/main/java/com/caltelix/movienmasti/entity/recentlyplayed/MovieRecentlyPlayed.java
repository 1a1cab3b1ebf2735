/*
 * Stores in Realm one recently played movie with a long date value. id is the primary key, so
 * writing again under an id that is already stored can update that entry instead of adding a new
 * one.
 */
package com.caltelix.movienmasti.entity.recentlyplayed;

import com.caltelix.movienmasti.entity.movies.Movie;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MovieRecentlyPlayed extends RealmObject {
    /**
     * Unique per row; Realm refuses to insert a second object with an existing id.
     */
    @PrimaryKey
    private String id;

    private long date;
    private Movie movieItem;

    public long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public Movie getMovieItem() {
        return movieItem;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMovieItem(Movie movieItem) {
        this.movieItem = movieItem;
    }
}
