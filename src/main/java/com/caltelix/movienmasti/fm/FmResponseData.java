/*
 * Plain holder for one FM request result handed to observers. It carries a response code, an
 * optional error text and the parsed FmData, which is set only when a success response has a body.
 */
package com.caltelix.movienmasti.fm;

public class FmResponseData {
    private int responseCode;
    private String errorMessage;
    private FmData fmData;

    public FmResponseData() {

    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public FmData getFmData() {
        return fmData;
    }

    public void setFmData(FmData fmData) {
        this.fmData = fmData;
    }
}
