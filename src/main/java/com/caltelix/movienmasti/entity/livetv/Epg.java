package com.caltelix.movienmasti.entity.livetv;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One day of a channel's programme guide: its date (yyyy-MM-dd) and its programmes. The guide's
 * JSON has the shape of entity.dvr.DvrDatum.
 */
public class Epg {

    @SerializedName("startDate")
    private String date;
    @SerializedName("epgTokenList")
    private List<EpgTokenList> epgTokenList;

    public String getDate() {
        return date;
    }

    public List<EpgTokenList> getEpgTokenList() {
        return epgTokenList;
    }
}
