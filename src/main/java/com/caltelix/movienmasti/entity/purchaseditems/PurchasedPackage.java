/*
 * Gson fills the four fields of a bought package by their serialized names. writeToParcel and the
 * Parcel constructor copy them in the order name, package type, price, expiry date. The price
 * stays the text the server sends and is never parsed here.
 */
package com.caltelix.movienmasti.entity.purchaseditems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A package the user has bought. Parcelable, since the purchase history hands the list to its
 * tab as an argument.
 */
public class PurchasedPackage implements Parcelable {

    @SerializedName("name")
    private String name;
    @SerializedName("package_type")
    private String packageType;
    @SerializedName("price")
    private String price;
    /**
     * A long read by Gson from a JSON number and parcelled with writeLong.
     */
    @SerializedName("expiry_date")
    private long expiryDate;

    /**
     * Reads in the same order writeToParcel writes, so reordering one breaks the other.
     */
    protected PurchasedPackage(Parcel in) {
        name = in.readString();
        packageType = in.readString();
        price = in.readString();
        expiryDate = in.readLong();
    }

    /**
     * Lets Android rebuild the list handed to the tab as an argument.
     */
    public static final Creator<PurchasedPackage> CREATOR = new Creator<PurchasedPackage>() {
        @Override
        public PurchasedPackage createFromParcel(Parcel in) {
            return new PurchasedPackage(in);
        }

        @Override
        public PurchasedPackage[] newArray(int size) {
            return new PurchasedPackage[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getPackageType() {
        return packageType;
    }

    public String getPrice() {
        return price;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(packageType);
        dest.writeString(price);
        dest.writeLong(expiryDate);
    }
}
