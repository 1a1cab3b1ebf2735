/*
 * Wraps a purchased-music-videos response: "data" parses into PurchasedMusicVideosData, with
 * "message" and "error" beside it at the top level. It mirrors the purchased-movies wrapper field
 * for field. Parceling writes the nested data object before the three strings, so the Parcel
 * constructor can read them back in that same order.
 */
package com.caltelix.movienmasti.entity.purchaseditems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchasedMusicVideos implements Parcelable {
    @Expose
    @SerializedName("data")
    public PurchasedMusicVideosData purchasedMusicVideosData;
    String responseCode;
    @SerializedName("message")
    String message;
    @SerializedName("error")
    String error;

    public PurchasedMusicVideos() {
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public PurchasedMusicVideosData getPurchasedMusicVideosData() {
        return purchasedMusicVideosData;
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

    public void setPurchasedMusicVideosData(PurchasedMusicVideosData purchasedMusicVideosData) {
        this.purchasedMusicVideosData = purchasedMusicVideosData;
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
        dest.writeParcelable(this.purchasedMusicVideosData, flags);
        dest.writeString(this.responseCode);
        dest.writeString(this.message);
        dest.writeString(this.error);
    }

    protected PurchasedMusicVideos(Parcel in) {
        // readParcelable needs PurchasedMusicVideosData's class loader to find the class whose
        // name writeParcelable stored, and a null written there reads back as null.
        this.purchasedMusicVideosData = in.readParcelable(PurchasedMusicVideosData.class.getClassLoader());
        this.responseCode = in.readString();
        this.message = in.readString();
        this.error = in.readString();
    }

    public static final Creator<PurchasedMusicVideos> CREATOR = new Creator<PurchasedMusicVideos>() {
        @Override
        public PurchasedMusicVideos createFromParcel(Parcel source) {
            return new PurchasedMusicVideos(source);
        }

        @Override
        public PurchasedMusicVideos[] newArray(int size) {
            return new PurchasedMusicVideos[size];
        }
    };
}
