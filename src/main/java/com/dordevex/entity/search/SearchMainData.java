package com.dordevex.entity.search;

import com.dordevex.entity.Tvshow;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The shows that a search found, and the HTTP status of the answer (a number, unlike the other
 * answers of the TV-show server).
 */
public class SearchMainData {

    private int responseCode;
    @SerializedName("data")
    @Expose
    private List<Tvshow> data = null;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public List<Tvshow> getData() {
        return data;
    }
}
