/*
 * Wraps a purchased-movies response: the "data" object parses into PurchasedMoviesData, while
 * "message" and "error" sit beside it at the top level. Gson fills it, and Parcelable support lets
 * the whole response, nested data included, pass between Android components.
 */
package com.caltelix.movienmasti.entity.purchaseditems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchasedMovies implements Parcelable {

    @Expose
    @SerializedName("data")
    public PurchasedMoviesData purchasedMoviesData;
    String responseCode;
    @SerializedName("message")
    String message;
    @SerializedName("error")
    String error;

    public PurchasedMovies() {
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public PurchasedMoviesData getPurchasedMoviesData() {
        return purchasedMoviesData;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPurchasedMoviesData(PurchasedMoviesData purchasedMoviesData) {
        this.purchasedMoviesData = purchasedMoviesData;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested data goes first, tagged with its class name, so the constructor must read it
        // first with a loader that can see PurchasedMoviesData; the three strings follow in a
        // fixed order.
        dest.writeParcelable(this.purchasedMoviesData, flags);
        dest.writeString(this.responseCode);
        dest.writeString(this.message);
        dest.writeString(this.error);
    }

    protected PurchasedMovies(Parcel in) {
        this.purchasedMoviesData = in.readParcelable(PurchasedMoviesData.class.getClassLoader());
        this.responseCode = in.readString();
        this.message = in.readString();
        this.error = in.readString();
    }

    public static final Creator<PurchasedMovies> CREATOR = new Creator<PurchasedMovies>() {
        @Override
        public PurchasedMovies createFromParcel(Parcel source) {
            return new PurchasedMovies(source);
        }

        @Override
        public PurchasedMovies[] newArray(int size) {
            return new PurchasedMovies[size];
        }
    };
}
