/*
 * Holds one paged answer that Gson decodes: a name, a list of EpisodeDatum items and the paging
 * fields, which are next and previous page URLs and counts. Nothing here fetches further pages;
 * the getters hand out the decoded values as they are.
 */
package com.caltelix.movienmasti.voting.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The first page of a contestant's highlight videos (its "highlight_link"). The contestant's
 * screen copies it into an EpisodeData for the episode list and player.
 */
public class HighlightLiveData {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("items")
    @Expose
    private List<EpisodeDatum> items;
    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;
    @SerializedName("prev_page_url")
    @Expose
    private String prevPageUrl;
    @SerializedName("per_page_items")
    @Expose
    private Integer perPageItems;
    @SerializedName("total_items")
    @Expose
    private Integer totalItems;
    @SerializedName("total_page")
    @Expose
    private Integer totalPage;

    /**
     * Returns the decoded list itself, or null when the JSON has no "items" key, since Gson leaves
     * absent fields null.
     */
    public List<EpisodeDatum> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    /**
     * Null when the JSON gives no "next_page_url", for example on the last page.
     */
    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public Integer getPerPageItems() {
        return perPageItems;
    }

    public String getPrevPageUrl() {
        return prevPageUrl;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public Integer getTotalPage() {
        return totalPage;
    }
}
