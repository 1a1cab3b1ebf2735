/*
 * Describes one price option of a package as read by Gson: currency, duration, price and type.
 */
package com.caltelix.movienmasti.entity.packagedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Price {

    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Boxed, so it is null when the key is absent; unboxing it to int without a check throws.
     */
    @SerializedName("duration")
    @Expose
    private Integer duration;
    /**
     * Kept as a String, not a number, so any arithmetic needs parsing first.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("type")
    @Expose
    private String type;

    public String getCurrency() {
        return currency;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }
}
