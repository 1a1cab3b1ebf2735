package com.caltelix.movienmasti.entity.koseli;

import com.google.gson.annotations.SerializedName;

/**
 * One koseli sent: the recipient, the duration, the amount paid, and when it was sent and expires
 * (dates as "yyyy-MM-dd HH:mm:ss").
 */
public class KoseliList {

    @SerializedName("full_name")
    private String fullName;
    @SerializedName("user_email")
    private String userEmail;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("time")
    private String time;
    @SerializedName("amount")
    private String amount;
    @SerializedName("expiry_date")
    private String expiryDate;
    @SerializedName("created_at")
    private String createdAt;

    public String getFullName() {
        return fullName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTime() {
        return time;
    }

    public String getAmount() {
        return amount;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
