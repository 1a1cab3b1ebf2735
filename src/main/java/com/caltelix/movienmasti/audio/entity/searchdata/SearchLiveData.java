package com.caltelix.movienmasti.audio.entity.searchdata;

import java.util.List;

/**
 * What AudioDataModel hands on for a music search: the response code, with the groups of results
 * on 200 and the server's message otherwise.
 */
public class SearchLiveData {
    private int responseCode;

    private String message;

    private List<SearchData> searchData;

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public List<SearchData> getSearchData() {
        return searchData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setSearchData(List<SearchData> searchData) {
        this.searchData = searchData;
    }
}
