package com.caltelix.movienmasti.entity.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ad network's full-screen (interstitial) unit: whether it is switched on, and its unit code.
 */
public class Interstitial_ {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("name")
    @Expose
    private String name;

    public Boolean getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }
}
