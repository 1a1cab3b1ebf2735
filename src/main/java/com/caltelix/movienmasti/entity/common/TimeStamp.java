/*
 * Gson model for a response with "status" and "timestamp" keys. Both fields are boxed Integers, so
 * either is null when its key is missing from the JSON.
 */
package com.caltelix.movienmasti.entity.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeStamp {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("timestamp")
    @Expose
    private Integer timestamp;

    public Integer getStatus() {
        return status;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }


}
