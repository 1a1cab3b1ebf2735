/*
 * Describes one price option, with an amount, a duration, a type and a currency. It is decoded
 * from JSON and carried as a Parcelable inside the price lists of NettvPackageData, Packages and
 * PurchasePackage. Its CREATOR is what createTypedArrayList uses to rebuild each entry when those
 * lists are read back.
 */
package com.caltelix.movienmasti.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PackagePrice implements Parcelable {

    @Expose
    @SerializedName("price")
    private double price;
    @Expose
    @SerializedName("duration")
    private int duration;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("currency")
    private String currency;


    public PackagePrice() {
    }

    public String getCurrency() {
        return currency;
    }

    public int getDuration() {
        return duration;
    }

    public double getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order (type, duration, price, currency) differs from the order the fields are
        // declared in, and the constructor below must follow this order, not the declarations.
        dest.writeString(this.type);
        dest.writeInt(this.duration);
        dest.writeDouble(this.price);
        dest.writeString(this.currency);
    }

    protected PackagePrice(Parcel in) {
        this.type = in.readString();
        this.duration = in.readInt();
        this.price = in.readDouble();
        this.currency = in.readString();
    }

    public static final Parcelable.Creator<PackagePrice> CREATOR = new Parcelable.Creator<PackagePrice>() {
        @Override
        public PackagePrice createFromParcel(Parcel source) {
            return new PackagePrice(source);
        }

        @Override
        public PackagePrice[] newArray(int size) {
            return new PackagePrice[size];
        }
    };
}
