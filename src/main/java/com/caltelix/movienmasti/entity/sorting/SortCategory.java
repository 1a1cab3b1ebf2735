/*
 * Gson-mapped holder for one sort category entry, with its display name, movie count and id, each
 * read from the snake_case JSON key named on its field.
 */
package com.caltelix.movienmasti.entity.sorting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SortCategory {


    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Boxed rather than int, so an absent key leaves null, and unboxing that null would throw.
     */
    @Expose
    @SerializedName("total_movies")
    private Integer totalMovies;
    @Expose
    @SerializedName("category_id")
    private Integer categoryId;

    public String getName() {
        return name;
    }

    public Integer getTotalMovies() {
        return totalMovies;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalMovies(Integer totalMovies) {
        this.totalMovies = totalMovies;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }
}
