/*
 * Groups the EPG entries that share one start date, read by Gson from "startDate" and
 * "epgTokenList". The with-methods set a field and return the same instance so calls can be
 * chained.
 */
package com.caltelix.movienmasti.entity.dvr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DvrDatum {

    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("epgTokenList")
    @Expose
    private List<EpgTokenList> epgTokenList = null;

    public List<EpgTokenList> getEpgTokenList() {
        return epgTokenList;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEpgTokenList(List<EpgTokenList> epgTokenList) {
        this.epgTokenList = epgTokenList;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Replaces the list reference and returns this. No new object is made.
     */
    public DvrDatum withEpgTokenList(List<EpgTokenList> epgTokenList) {
        this.epgTokenList = epgTokenList;
        return this;
    }

    public DvrDatum withStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

}
