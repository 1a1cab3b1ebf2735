package com.caltelix.movienmasti.entity.inapp;

import com.google.gson.annotations.SerializedName;

/**
 * A Google Play top-up card: its store SKU and its price in dollars.
 */
public class RechargeCard {

    @SerializedName("sku")
    private String sku;
    @SerializedName("price")
    private String price;

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
