package com.caltelix.movienmasti.entity.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * What a user's premium covers, under UserPremium's "type" key: movies, tracks, or all. Boxed like
 * UserPremium's premium, so a missing key stays null.
 */
public class Type extends RealmObject {

    @SerializedName("movies")
    @Expose
    private Boolean movies;
    @SerializedName("tracks")
    @Expose
    private Boolean tracks;
    @SerializedName("all")
    @Expose
    private Boolean all;

    public Boolean getMovies() {
        return movies;
    }

    public void setMovies(Boolean movies) {
        this.movies = movies;
    }

    public Boolean getTracks() {
        return tracks;
    }

    public void setTracks(Boolean tracks) {
        this.tracks = tracks;
    }

    public Boolean getAll() {
        return all;
    }

    public void setAll(Boolean all) {
        this.all = all;
    }
}
