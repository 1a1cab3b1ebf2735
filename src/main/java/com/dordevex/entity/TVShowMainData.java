/*
 * Top-level Gson model for the TV show home response, with its "data" object parsed into a Datum.
 */
package com.dordevex.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TVShowMainData {
    /**
     * These two fields lack annotations, so Gson maps them by field name, or skips them if it is
     * built to require Expose.
     */
    private String resposneCode;
    private String errror;

    @SerializedName("data")
    @Expose
    private Datum data = null;

    public Datum getData() {
        return data;
    }

    public String getErrror() {
        return errror;
    }

    public String getResposneCode() {
        return resposneCode;
    }

    public void setData(Datum value) {
        this.data = value;
    }

    public void setErrror(String value) {
        this.errror = value;
    }

    public void setResposneCode(String value) {
        this.resposneCode = value;
    }
}
