package com.dordevex.entity;

import com.dordevex.ResponseErrorCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the shows of a category ("view all"), with where the paging stands.
 */
public class ListViewAllCategoryData extends ResponseErrorCode {

    @SerializedName("data")
    @Expose
    private List<Tvshow> data = null;
    @SerializedName("meta")
    @Expose
    private Meta meta;

    public List<Tvshow> getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }
}
