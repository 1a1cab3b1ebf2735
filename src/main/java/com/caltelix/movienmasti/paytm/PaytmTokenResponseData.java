/*
 * Holds a token response: status and success map from the JSON fields of the same name, while
 * error and responseCode are filled in through their setters.
 */
package com.caltelix.movienmasti.paytm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaytmTokenResponseData
{
    @SerializedName("status")
    @Expose
    private Boolean  status;

    @SerializedName("success")
    @Expose
    private Success  success;

    /**
     * error and responseCode have no Gson annotations, unlike status and success, so whether Gson
     * reads them depends on how the Gson instance is configured.
     */
    private  String error;

    private int responseCode;


    public Boolean getStatus() {
        return status;
    }

    public Success getSuccess() {
        return success;
    }

    public void setError(String error)
    {
        this.error = error;
    }

    public String getError()
    {
        return error;
    }

    public int getResponseCode()
    {
        return responseCode;
    }

    public void setResponseCode(int responseCode)
    {
        this.responseCode = responseCode;
    }

    public void setStatus(Boolean status)
    {
        this.status = status;
    }

    public void setSuccess(Success success)
    {
        this.success = success;
    }
}
