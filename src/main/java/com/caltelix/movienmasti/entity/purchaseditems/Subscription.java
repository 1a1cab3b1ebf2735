/*
 * Holds a subscription's single expiry date, read by Gson from "expiry_date" and copied through a
 * parcel with writeLong and readLong.
 */
package com.caltelix.movienmasti.entity.purchaseditems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The subscription that gives access to a list of purchased contents, and when it expires.
 */
public class Subscription implements Parcelable {

    @SerializedName("expiry_date")
    private long expiryDate;

    /**
     * Reads the one long that writeToParcel writes.
     */
    protected Subscription(Parcel in) {
        expiryDate = in.readLong();
    }

    public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel in) {
            return new Subscription(in);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };

    public long getExpiryDate() {
        return expiryDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(expiryDate);
    }
}
