/*
 * Describes one package as Gson reads it from JSON: ids, name, description, purchase type, store
 * SKU, expiry data, an in-app price and a list of Price entries, with a getter and setter for
 * each.
 */
package com.caltelix.movienmasti.entity.packagedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Boxed fields (Boolean, Integer, Long, Double) stay null when their key is absent. Unboxing them
 * without a check throws.
 */
public class Package {

    @SerializedName("app_id")
    @Expose
    private String appId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("expiry")
    @Expose
    private Boolean expiry;
    /**
     * In milliseconds, as PackageList and NtcPackageSuccessResponse read expiry_date.
     */
    @SerializedName("expiry_date")
    @Expose
    private Long expiryDate;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Separate from the Price list below; this single boxed value comes from "inapp_price" and may
     * be null.
     */
    @SerializedName("inapp_price")
    @Expose
    private Double inAppPrice;
    /**
     * Declared as Object, so Gson fills it with its generic types, such as a map for a JSON
     * object, a list for an array, a string, or a Double for any number.
     */
    @SerializedName("items")
    @Expose
    private Object items;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("purchase_type")
    @Expose
    private String purchaseType;
    /**
     * Read from the "sku_android" key; a plain "sku" key would not fill it.
     */
    @SerializedName("sku_android")
    @Expose
    private String sku;
    /**
     * Stays null, not an empty list, when the key is absent, so callers must check before
     * iterating.
     */
    @SerializedName("price")
    @Expose
    private List<Price> price = null;

    public String getAppId() {
        return appId;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getExpiry() {
        return expiry;
    }

    public Long getExpiryDate() {
        return expiryDate;
    }

    public Integer getId() {
        return id;
    }

    public Double getInAppPrice() {
        return inAppPrice;
    }

    public Object getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public List<Price> getPrice() {
        return price;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getSku() {
        return sku;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpiry(Boolean expiry) {
        this.expiry = expiry;
    }

    public void setExpiryDate(Long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInAppPrice(Double inAppPrice) {
        this.inAppPrice = inAppPrice;
    }

    public void setItems(Object items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(List<Price> price) {
        this.price = price;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
