/*
 * Holds the result of a package purchase as parsed by Gson, including package id, purchase type,
 * expiry date and flag, premium status, two balances and a currency. It also implements Parcelable
 * so the object can travel in an Android Bundle or Intent. writeToParcel writes every field in a
 * fixed order, and the protected Parcel constructor reads them back in that same order. CREATOR is
 * what Android calls to rebuild the object.
 */
package com.caltelix.movienmasti.entity.ntc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NtcPackageSuccessResponse implements Parcelable {

    @SerializedName("error")
    String error;

    String responseCode;

    @SerializedName("message")
    private String message;

    @SerializedName("package_id")
    private int packageId;

    @SerializedName("purchase_type")
    private String purchaseType;

    @SerializedName("expiry_date")
    private long expiryDate;

    @SerializedName("expiry_flag")
    private boolean expiryFlag;

    @SerializedName("premium")
    private boolean premium;

    @SerializedName("response")
    private String response;

    /**
     * Filled from the "balance" key and read by getNewbalance, whereas newBalance below comes from
     * "new_balance" and is read by getNewBalance; the two names differ only in case.
     */
    @SerializedName("balance")
    private double newbalance;

    @SerializedName("currency")
    private String currencytype;

    @SerializedName("new_balance")
    private double newBalance;


    /**
     * Public no-arg constructor, which Gson can use to create the object before filling its
     * fields.
     */
    public NtcPackageSuccessResponse() {
    }

    public String getCurrencytype() {
        return currencytype;
    }

    public String getError() {
        return error;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    /**
     * Returns the same field as isExpiryFlag.
     */
    public boolean getExpiryFlag() {
        return expiryFlag;
    }

    public String getMessage() {
        return message;
    }

    public double getNewBalance() {
        return newBalance;
    }

    public double getNewbalance() {
        return newbalance;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getResponse() {
        return response;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public boolean isExpiryFlag() {
        return expiryFlag;
    }

    public boolean isPremium() {
        return premium;
    }

    public void setCurrencytype(String currencytype) {
        this.currencytype = currencytype;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setExpiryFlag(boolean expiryFlag) {
        this.expiryFlag = expiryFlag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewBalance(double newBalance) {
        this.newBalance = newBalance;
    }

    public void setNewbalance(double newbalance) {
        this.newbalance = newbalance;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field by field;
        // a Parcel has no keys, so swapping two lines would hand fields the wrong values or types
        // on the reading side.
        dest.writeString(this.error);
        dest.writeString(this.responseCode);
        dest.writeString(this.message);
        dest.writeInt(this.packageId);
        dest.writeString(this.purchaseType);
        dest.writeLong(this.expiryDate);
        // Booleans go out as one byte each: true becomes 1 and false 0, and the reader turns any
        // nonzero byte back into true.
        dest.writeByte(this.expiryFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.premium ? (byte) 1 : (byte) 0);
        dest.writeString(this.response);
        dest.writeDouble(this.newbalance);
        dest.writeString(this.currencytype);
        dest.writeDouble(this.newBalance);
    }

    protected NtcPackageSuccessResponse(Parcel in) {
        this.error = in.readString();
        this.responseCode = in.readString();
        this.message = in.readString();
        this.packageId = in.readInt();
        this.purchaseType = in.readString();
        this.expiryDate = in.readLong();
        this.expiryFlag = in.readByte() != 0;
        this.premium = in.readByte() != 0;
        this.response = in.readString();
        this.newbalance = in.readDouble();
        this.currencytype = in.readString();
        this.newBalance = in.readDouble();
    }

    /**
     * Android looks up this static field by name to rebuild the object from a Parcel and to make
     * typed arrays.
     */
    public static final Parcelable.Creator<NtcPackageSuccessResponse> CREATOR = new Parcelable.Creator<NtcPackageSuccessResponse>() {
        @Override
        public NtcPackageSuccessResponse createFromParcel(Parcel source) {
            return new NtcPackageSuccessResponse(source);
        }

        @Override
        public NtcPackageSuccessResponse[] newArray(int size) {
            return new NtcPackageSuccessResponse[size];
        }
    };
}
