/*
 * Receives a package purchase result that Gson decodes from JSON. The class has no parcel support,
 * so the object stays with the code that parsed it. The Integer and Boolean fields are boxed, so a
 * missing key stays null instead of becoming 0 or false, and callers must check for null before
 * unboxing.
 */
package com.caltelix.movienmasti.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NtcPackagePurchaseData {

    @Expose
    @SerializedName("package_id")
    private Integer packageId;
    @Expose
    @SerializedName("expiry_flag")
    private Boolean expiryFlag;
    @Expose
    @SerializedName("premium")
    private Boolean premium;
    /**
     * Kept as text, unlike the long expiry date in NettvPackageData; this class does no date
     * parsing.
     */
    @Expose
    @SerializedName("expiry_date")
    private String expiryDate;
    @Expose
    @SerializedName("purchase_type")
    private String purchaseType;


    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Lets Gson create the empty instance that it then fills from JSON.
     */
    public NtcPackagePurchaseData() {
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public Boolean getExpiryFlag() {
        return expiryFlag;
    }

    public String getMessage() {
        return message;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public Boolean getPremium() {
        return premium;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setExpiryFlag(Boolean expiryFlag) {
        this.expiryFlag = expiryFlag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public void setPremium(Boolean premium) {
        this.premium = premium;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

}
