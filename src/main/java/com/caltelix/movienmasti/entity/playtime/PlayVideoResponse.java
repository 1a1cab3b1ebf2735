package com.caltelix.movienmasti.entity.playtime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayVideoResponse {

    /**
     * Boxed Boolean that stays null when the key is absent, so unboxing it directly throws.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;

    @SerializedName("error")
    String error;

    @SerializedName("success")
    String success;

    /**
     * Gson matches this field by its own name, "responseCode".
     */
    String responseCode;


    public String getError() {
        return error;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public Boolean getStatus() {
        return status;
    }


    public String getSuccess() {
        return success;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }


    public void setSuccess(String success) {
        this.success = success;
    }
}
