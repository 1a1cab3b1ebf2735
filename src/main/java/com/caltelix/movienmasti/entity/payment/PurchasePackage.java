/*
 * Holds a purchased package with its channels, price options and expiry details; it is decoded
 * from JSON and carried as a Parcelable inside PurchaseData. writeToParcel stores the id and the
 * expiry flag with writeValue, which puts a type tag before each value, and writes both lists with
 * writeTypedList. The Parcel constructor reads the same eight items in the same order. It unboxes
 * the tagged values and rebuilds the lists through PackagePrice.CREATOR and Channel.CREATOR.
 */
package com.caltelix.movienmasti.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.livetv.Channel;

import java.util.List;

public class PurchasePackage implements Parcelable {

    @Expose
    @SerializedName("package_id")
    private int packageId;
    @Expose
    @SerializedName("package_name")
    private String packageName;
    @Expose
    @SerializedName("package_description")
    private String packageDescription;
    @Expose
    @SerializedName("channels")
    private List<Channel> channels = null;
    @Expose
    @SerializedName("package_price")
    private List<PackagePrice> packagePrice = null;
    @Expose
    @SerializedName("expiry_date")
    private String expiryDate;
    @Expose
    @SerializedName("expiry")
    private boolean expiry;
    @Expose
    @SerializedName("purchase_type")
    private String purchaseType;

    public PurchasePackage() {
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public boolean getExpiry() {
        return expiry;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<PackagePrice> getPackagePrice() {
        return packagePrice;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

    public void setExpiry(boolean expiry) {
        this.expiry = expiry;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setPackageDescription(String packageDescription) {
        this.packageDescription = packageDescription;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackagePrice(List<PackagePrice> packagePrice) {
        this.packagePrice = packagePrice;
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
        // writeValue boxes the int as an Integer and writes a type tag before it, so the reading
        // side must use readValue, not readInt.
        dest.writeValue(this.packageId);
        dest.writeString(this.packageName);
        dest.writeString(this.packageDescription);
        dest.writeTypedList(this.packagePrice);
        dest.writeString(this.purchaseType);
        dest.writeString(this.expiryDate);
        // Written as a tagged Boolean, not as a 1 or 0 byte; the constructor reads it with
        // readValue and unboxes it.
        dest.writeValue(this.expiry);
        dest.writeTypedList(this.channels);
    }

    protected PurchasePackage(Parcel in) {
        // readValue returns an Object, here an Integer, and the cast to int unboxes it. The class
        // loader argument is used only for values that need a class to be found, such as
        // Parcelable ones, so it plays no part for a boxed Integer.
        this.packageId = (int) in.readValue(int.class.getClassLoader());
        this.packageName = in.readString();
        this.packageDescription = in.readString();
        this.packagePrice = in.createTypedArrayList(PackagePrice.CREATOR);
        this.purchaseType = in.readString();
        this.expiryDate = in.readString();
        this.expiry = (boolean) in.readValue(boolean.class.getClassLoader());
        // The last item read, matching the final writeTypedList of channels.
        this.channels = in.createTypedArrayList(Channel.CREATOR);
    }

    public static final Parcelable.Creator<PurchasePackage> CREATOR = new Parcelable.Creator<PurchasePackage>() {
        @Override
        public PurchasePackage createFromParcel(Parcel source) {
            return new PurchasePackage(source);
        }

        @Override
        public PurchasePackage[] newArray(int size) {
            return new PurchasePackage[size];
        }
    };
}
