package com.caltelix.movienmasti.entity.tvshow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of a TV show search: the shows whose title matches. The list stays null when the
 * JSON has no "tvshows" key.
 */
public class TvshowSearch {

    @Expose
    @SerializedName("tvshows")
    private List<Tvshows> tvshows = null;

    public List<Tvshows> getTvshows() {
        return tvshows;
    }
}
