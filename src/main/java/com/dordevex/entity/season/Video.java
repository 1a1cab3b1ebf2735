/*
 * Holds one playable video that Gson decodes: its id, name, logo, description, duration text and
 * stream URL. All fields are read-only after decoding. A key absent from the JSON leaves its field
 * null.
 */
package com.dordevex.entity.season;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One video (episode) of a season or playlist, with the address of its stream.
 */
public class Video {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * The stream address that TvShowPlayingActivity parses into a Uri for its VideoView.
     */
    @SerializedName("url")
    @Expose
    private String url;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }
}
