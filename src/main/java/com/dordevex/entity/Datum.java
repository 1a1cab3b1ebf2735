/*
 * Gson model for the TV show home payload: two lists of shows, trending and popular, plus a list
 * of categories.
 */
package com.dordevex.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    @SerializedName("trending")
    @Expose
    private List<Tvshow> trending = null;
    @SerializedName("popular")
    @Expose
    private List<Tvshow> popular = null;
    /**
     * The field named tvshows holds the JSON "categories" array and is reached only through
     * getCategories and setCategories.
     */
    @SerializedName("categories")
    @Expose
    private List<Categories> tvshows = null;


    public List<Categories> getCategories() {
        return tvshows;
    }

    public List<Tvshow> getPopular() {
        return popular;
    }

    public List<Tvshow> getTrending() {
        return trending;
    }

    public void setCategories(List<Categories> value) {
        this.tvshows = value;
    }

    public void setPopular(List<Tvshow> value) {
        this.popular = value;
    }

    public void setTrending(List<Tvshow> value) {
        this.trending = value;
    }
}
