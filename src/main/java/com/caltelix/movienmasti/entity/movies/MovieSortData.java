package com.caltelix.movienmasti.entity.movies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The movies of a sort by category or vendor (GET movies with category[] or vendor_id[]), one
 * entry per chosen category or vendor.
 */
public class MovieSortData {

    @SerializedName("categories")
    @Expose
    private List<MovieCategory> categories;

    public List<MovieCategory> getCategories() {
        return categories;
    }
}
