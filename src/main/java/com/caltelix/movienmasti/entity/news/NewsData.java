/*
 * Holds one page of news results as parsed from JSON by Gson: the items under "data", the page
 * marker, the list of source names and a total count, each readable and replaceable through plain
 * getters and setters.
 */
package com.caltelix.movienmasti.entity.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsData {
    /**
     * Stays null, not empty, when the key is absent, as does source below; total falls back to 0.
     */
    @SerializedName("data")
    @Expose
    private List<News> data = null;
    @SerializedName("page")
    @Expose
    private String page;
    @SerializedName("source")
    @Expose
    private List<String> source = null;
    @SerializedName("total")
    @Expose
    private int total;

    public List<News> getData() {
        return data;
    }

    public String getPage() {
        return page;
    }

    public List<String> getSource() {
        return source;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<News> data) {
        this.data = data;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSource(List<String> source) {
        this.source = source;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
