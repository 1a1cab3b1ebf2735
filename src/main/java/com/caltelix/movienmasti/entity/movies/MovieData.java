package com.caltelix.movienmasti.entity.movies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The movies tab (GET movies): the banners, the fixed sections (premium, recent, trending,
 * featured), and the movies by category and by vendor. The tab keeps the last one in Realm.
 */
public class MovieData extends RealmObject {

    @SerializedName("categories")
    @Expose
    private RealmList<MovieCategory> categories;
    @SerializedName("vendors")
    @Expose
    private RealmList<MovieVendor> vendors;
    @SerializedName("movies")
    @Expose
    private Movies movies;
    @SerializedName("banners")
    @Expose
    private RealmList<Movie> banners;

    public RealmList<MovieCategory> getCategories() {
        return categories;
    }

    public RealmList<MovieVendor> getVendors() {
        return vendors;
    }

    public Movies getMovies() {
        return movies;
    }

    public RealmList<Movie> getBanners() {
        return banners;
    }
}
