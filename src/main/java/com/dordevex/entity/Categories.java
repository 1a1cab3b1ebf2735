package com.dordevex.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One category of the TV-show home: its id (for "view all"), its name and its first shows.
 */
public class Categories {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("tvshows")
    @Expose
    private List<Tvshow> tvshows = null;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Tvshow> getTvshows() {
        return tvshows;
    }
}
