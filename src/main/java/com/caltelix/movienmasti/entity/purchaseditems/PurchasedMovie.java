/*
 * Holds one page of purchased movies together with the paging metadata sent beside it: links to
 * the next and previous pages, the page size, and totals for items and pages. Gson fills it from
 * snake_case keys, and the class has no parceling code.
 */
package com.caltelix.movienmasti.entity.purchaseditems;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.movies.Movie;

import java.util.List;

public class PurchasedMovie{
    /**
     * The page links are kept as raw strings; null here means Gson found either no key or a JSON
     * null.
     */
    @Expose
    @SerializedName("next_page_url")
    private String nextPageUrl;
    @Expose
    @SerializedName("per_page_items")
    private Integer perPageItems;
    @Expose
    @SerializedName("prev_page_url")
    private String prevPageUrl;
    @Expose
    @SerializedName("total_items")
    private Integer totalItems;
    @Expose
    @SerializedName("total_page")
    private Integer totalPage;
    /**
     * items starts null and stays null when the response has no "items" key, so callers must check
     * it before iterating.
     */
    @Expose
    @SerializedName("items")
    private List<Movie> items = null;

    public List<Movie> getItems() {
        return items;
    }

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

    public void setItems(List<Movie> items) {
        this.items = items;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public void setPerPageItems(Integer perPageItems) {
        this.perPageItems = perPageItems;
    }

    public void setPrevPageUrl(String prevPageUrl) {
        this.prevPageUrl = prevPageUrl;
    }

    public void setTotalItems(Integer totalItems) {
        this.totalItems = totalItems;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }
}
