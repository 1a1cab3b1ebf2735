package com.caltelix.movienmasti.entity.koseli;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The koselis the user has sent. responseCode and error are filled by the app.
 */
public class KoseliListData {

    @SerializedName("data")
    private List<KoseliList> data;
    private String responseCode;
    private String error;

    public List<KoseliList> getData() {
        return data;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setError(String error) {
        this.error = error;
    }
}
