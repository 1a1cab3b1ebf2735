package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's details of a product: its SKU and its price as the store shows it.
 * The store stand-in finds none; a test may make one.
 */
public class SkuDetails {
    private final String sku;
    private final String originalPrice;

    public SkuDetails(String sku, String originalPrice) {
        this.sku = sku;
        this.originalPrice = originalPrice;
    }

    public String getSku() {
        return sku;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }
}
