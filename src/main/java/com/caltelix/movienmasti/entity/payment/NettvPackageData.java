/*
 * Holds one package decoded from JSON by Gson, which maps snake_case keys such as expiry_date and
 * time_span onto fields, and carries it between Android components as a Parcelable. A Parcel
 * stores no field names, so writeToParcel and the Parcel constructor must handle all eleven fields
 * in the same order and with the same types. CREATOR calls that constructor to rebuild an
 * instance. Price entries and channel entries are nested Parcelables written as typed lists, so
 * PackagePrice and PackageChannels each supply the CREATOR used to read them back.
 */
package com.caltelix.movienmasti.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.livetv.PackageChannels;

import java.util.List;

public class NettvPackageData implements Parcelable {

    @Expose
    @SerializedName("id")
    private int packageId;
    @Expose
    @SerializedName("name")
    private String packageName;
    @Expose
    @SerializedName("description")
    private String packageDescription;
    @Expose
    @SerializedName("price")
    private List<PackagePrice> packagePrice = null;
    @Expose
    @SerializedName("expiry_date")
    private long expiryDate;
    @Expose
    @SerializedName("expiry")
    private boolean expiry;
    @Expose
    @SerializedName("purchase_type")
    private String purchaseType;


    @Expose
    @SerializedName("time_span")
    private String time_span;

    @Expose
    @SerializedName("channels")
    private List<PackageChannels> channels = null;

    @Expose
    @SerializedName("app")
    private String app;

    @Expose
    @SerializedName("app_id")
    private String app_id;

    /**
     * Gives Gson an empty instance to fill by reflection.
     */
    public NettvPackageData() {
    }


    public String getApp() {
        return app;
    }

    public String getApp_id() {
        return app_id;
    }

    public List<PackageChannels> getChannels() {
        return channels;
    }

    public long getExpiryDate() {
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

    public String getTime_span() {
        return time_span;
    }

    public boolean isExpiry() {
        return expiry;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setChannels(List<PackageChannels> channels) {
        this.channels = channels;
    }

    public void setExpiry(boolean expiry) {
        this.expiry = expiry;
    }

    public void setExpiryDate(long expiryDate) {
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

    public void setTime_span(String time_span) {
        this.time_span = time_span;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout. If a field is added or moved here without the same
        // change in the constructor below, every later field is read from the wrong position.
        dest.writeInt(this.packageId);
        dest.writeString(this.packageName);
        dest.writeString(this.packageDescription);
        dest.writeTypedList(this.packagePrice);
        dest.writeLong(this.expiryDate);
        // Stores true as byte 1 and false as 0, and the constructor decodes this byte.
        dest.writeByte(this.expiry ? (byte) 1 : (byte) 0);
        dest.writeString(this.purchaseType);
        dest.writeString(this.time_span);
        dest.writeTypedList(this.channels);
        dest.writeString(this.app);
        dest.writeString(this.app_id);
    }

    /**
     * Rebuilds an instance from a parcel; CREATOR calls it, and it reads each field in the exact
     * order writeToParcel wrote it.
     */
    protected NettvPackageData(Parcel in) {
        this.packageId = in.readInt();
        this.packageName = in.readString();
        this.packageDescription = in.readString();
        this.packagePrice = in.createTypedArrayList(PackagePrice.CREATOR);
        this.expiryDate = in.readLong();
        // Any nonzero byte counts as true, which matches the 1 or 0 written for expiry.
        this.expiry = in.readByte() != 0;
        this.purchaseType = in.readString();
        this.time_span = in.readString();
        this.channels = in.createTypedArrayList(PackageChannels.CREATOR);
        this.app = in.readString();
        this.app_id = in.readString();
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<NettvPackageData> CREATOR = new Parcelable.Creator<NettvPackageData>() {
        @Override
        public NettvPackageData createFromParcel(Parcel source) {
            return new NettvPackageData(source);
        }

        @Override
        public NettvPackageData[] newArray(int size) {
            // Supplies the typed array that Parcel needs for arrays of this class; every slot
            // starts as null.
            return new NettvPackageData[size];
        }
    };
}
