/*
 * Gson-mapped reply carrying a message and an integer from the key locationChanged.
 */
package com.caltelix.movienmasti.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegionChangedResponse {
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boxed Integer, so it stays null when the key is absent, and callers unboxing it must check
     * first.
     */
    @SerializedName("locationChanged")
    @Expose
    private Integer locationChanged;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getLocationChanged() {
        return locationChanged;
    }

    public void setLocationChanged(Integer locationChanged) {
        this.locationChanged = locationChanged;
    }
}
