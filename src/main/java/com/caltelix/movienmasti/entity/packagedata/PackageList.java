/*
 * Groups a list of Package entries under a title, a type id and a purchase type, together with an
 * expired flag and an expiry date for the group, as read by Gson.
 */
package com.caltelix.movienmasti.entity.packagedata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageList {

    /**
     * Primitive, unlike the boxed fields in Package: an absent key leaves false here and 0 in
     * expiryDate, so a missing value cannot be told apart from a real false or zero.
     */
    @SerializedName("expired")
    @Expose
    private boolean expired;

    @SerializedName("expiry_date")
    @Expose
    private long expiryDate;
    @SerializedName("packages")
    @Expose
    private List<Package> packages = null;
    @SerializedName("purchase_type")
    @Expose
    private String purchaseType;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Boxed, so it stays null when "type_id" is absent.
     */
    @SerializedName("type_id")
    @Expose
    private Integer typeId;

    public long getExpiryDate() {
        return expiryDate;
    }

    public List<Package> getPackages() {
        return packages;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setPackages(List<Package> packages) {
        this.packages = packages;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }
}
