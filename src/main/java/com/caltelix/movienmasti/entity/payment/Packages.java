/*
 * Holds one package with its id, name, description, price options and expiry details; it is
 * decoded from JSON and can be parceled. Unlike the other classes here, it parcels the price list
 * with writeList and readList. That pair stores each element together with its class name and
 * rebuilds it through a class loader, instead of using a CREATOR directly. The parcel order is id,
 * name, description, price, purchaseType, expiryDate, expiry, and both directions must keep it.
 */
package com.caltelix.movienmasti.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Packages implements Parcelable {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("price")
    private List<PackagePrice> price = null;
    @Expose
    @SerializedName("expiry_date")
    private long expiryDate;
    @Expose
    @SerializedName("expiry")
    private boolean expiry;
    @Expose
    @SerializedName("purchase_type")
    private String purchaseType;

    public Packages() {
    }

    public String getDescription() {
        return description;
    }

    public boolean getExpiry() {
        return expiry;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<PackagePrice> getPrice() {
        return price;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpiry(boolean expiry) {
        this.expiry = expiry;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(List<PackagePrice> price) {
        this.price = price;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        // writeList stores each PackagePrice as a generic value tagged with its class name, so
        // readList below needs a class loader that can find PackagePrice.
        dest.writeList(this.price);
        dest.writeString(this.purchaseType);
        dest.writeLong(this.expiryDate);
        dest.writeByte(this.expiry ? (byte) 1 : (byte) 0);
    }

    protected Packages(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        // readList adds items to the list it is given, so a list is created first. As a result, a
        // price list that was null when written comes back as an empty list, not null.
        this.price = new ArrayList<PackagePrice>();
        in.readList(this.price, PackagePrice.class.getClassLoader());
        this.purchaseType = in.readString();
        this.expiryDate = in.readLong();
        // A nonzero byte means true, which matches the 1 or 0 that writeToParcel wrote.
        this.expiry = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Packages> CREATOR = new Parcelable.Creator<Packages>() {
        @Override
        public Packages createFromParcel(Parcel source) {
            return new Packages(source);
        }

        @Override
        public Packages[] newArray(int size) {
            return new Packages[size];
        }
    };
}
