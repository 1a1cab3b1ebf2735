/*
 * Holds the server's reply to a FonePay top-up verification, which Gson fills from the JSON keys
 * named in each field's SerializedName. As a Parcelable it can travel between activities as an
 * intent extra. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * and Android uses CREATOR to rebuild the object on the receiving side.
 */
package com.caltelix.movienmasti.fonepay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FonePayResponseData implements Parcelable {

    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Filled from the JSON key new_balance, not balance.
     */
    @SerializedName("new_balance")
    @Expose
    private double balance;

    @SerializedName("currency_type")
    @Expose
    private String currency;

    /**
     * Separate from the string success field; the top-up check in FonePayWebActivity looks only at
     * this boolean.
     */
    @SerializedName("status")
    @Expose
    private boolean status;

    public double getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMessage() {
        return message;
    }

    public boolean getStatus() {
        return status;
    }

    public String getSuccess() {
        return success;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public FonePayResponseData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the order status, success, message, balance, currency. The Parcel
     * constructor reads them in this same order, so reordering or adding a field here needs the
     * same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Status is stored as a single byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.success);
        dest.writeString(this.message);
        dest.writeDouble(this.balance);
        dest.writeString(this.currency);
    }

    protected FonePayResponseData(Parcel in) {
        this.status = in.readByte() != 0;
        this.success = in.readString();
        this.message = in.readString();
        this.balance = in.readDouble();
        this.currency = in.readString();
    }

    public static final Parcelable.Creator<FonePayResponseData> CREATOR = new Parcelable.Creator<FonePayResponseData>() {
        @Override
        public FonePayResponseData createFromParcel(Parcel source) {
            return new FonePayResponseData(source);
        }

        @Override
        public FonePayResponseData[] newArray(int size) {
            return new FonePayResponseData[size];
        }
    };
}
