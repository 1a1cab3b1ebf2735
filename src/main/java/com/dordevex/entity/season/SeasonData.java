package com.dordevex.entity.season;

import com.dordevex.ResponseErrorCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The seasons of a show, or the one list of videos of a playlist show.
 */
public class SeasonData extends ResponseErrorCode {

    @SerializedName("data")
    @Expose
    private List<SeasonDatum> data = null;

    public List<SeasonDatum> getData() {
        return data;
    }
}
