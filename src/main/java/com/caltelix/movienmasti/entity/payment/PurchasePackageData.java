/*
 * Receives the server's answer to a purchase through Gson: success text, expiry and premium flags,
 * the package id, the purchase type and the user's balance. It is not parcelable. Because
 * expiryFlag and premium are primitive booleans, a missing key reads as false, whereas the boxed
 * fields of NtcPackagePurchaseData stay null.
 */
package com.caltelix.movienmasti.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchasePackageData {

    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("expiry_flag")
    private boolean expiryFlag;
    @Expose
    @SerializedName("premium")
    private boolean premium;
    @Expose
    @SerializedName("expiry_date")
    private String expiryDate;
    @Expose
    @SerializedName("package_id")
    private String packageId;
    @Expose
    @SerializedName("purchase_type")
    private String purchaseType;
    @Expose
    @SerializedName("user_balance")
    private String userBalance;

    public PurchasePackageData() {
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public boolean getExpiryFlag() {
        return expiryFlag;
    }

    public String getPackageId() {
        return packageId;
    }

    public boolean getPremium() {
        return premium;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getSuccess() {
        return success;
    }

    public String getUserBalance() {
        return userBalance;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setExpiryFlag(boolean expiryFlag) {
        this.expiryFlag = expiryFlag;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

}
