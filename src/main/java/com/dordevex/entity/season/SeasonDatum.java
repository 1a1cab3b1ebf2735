package com.dordevex.entity.season;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One season of a show (or the one list of a playlist show): its name and its videos in order.
 */
public class SeasonDatum {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("videos")
    @Expose
    private List<Video> videos = null;

    public String getName() {
        return name;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
