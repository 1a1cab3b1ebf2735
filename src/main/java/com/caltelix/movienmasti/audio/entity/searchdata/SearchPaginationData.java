package com.caltelix.movienmasti.audio.entity.searchdata;

/**
 * What ViewAllPaginationDataModel hands on for one more page of a search group: the response
 * code, with the page on 200 and the server's message otherwise.
 */
public class SearchPaginationData {
    private int responseCode;

    private String message;

    private SearchData searchData;

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public SearchData getSearchData() {
        return searchData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setSearchData(SearchData searchData) {
        this.searchData = searchData;
    }
}
