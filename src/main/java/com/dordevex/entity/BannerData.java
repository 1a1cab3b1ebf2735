/*
 * Gson response wrapper whose JSON "data" array becomes a list of BannerDataList entries, on top
 * of the fields inherited from ResponseErrorCode.
 */
package com.dordevex.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dordevex.ResponseErrorCode;

import java.util.List;

public class BannerData extends ResponseErrorCode {
    /**
     * Stays null when the response has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private List<BannerDataList> data = null;


    public List<BannerDataList> getData() {
        return data;
    }

    public void setData(List<BannerDataList> data) {
        this.data = data;
    }
}
