/*
 * Gson fills the five string fields from the JSON keys in the annotations; with no setters, the
 * Parcel constructor is the only other way they are set. Vendor reuses this class's protected
 * Parcel constructor and writeToParcel, so both classes share one byte layout.
 */
package com.caltelix.movienmasti.entity.awareness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One public awareness item of AwarenessData's "recents" (Vendor, its subclass, one of "vendors").
 * The date starts "YYYY-MM-DD", which the detail screen shows. Parcel order: title, vendor, date,
 * image, desc.
 */
public class Recent implements Parcelable {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("vendor")
    @Expose
    private String vendor;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("desc")
    @Expose
    private String desc;

    public Recent() {}

    public String getTitle() {
        return title;
    }

    public String getVendor() {
        return vendor;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Reads the strings in the order they were written; a null written by writeString comes back
     * as null.
     */
    protected Recent(Parcel in) {
        title = in.readString();
        vendor = in.readString();
        date = in.readString();
        image = in.readString();
        desc = in.readString();
    }

    /**
     * Reading through this CREATOR always gives a Recent, even for bytes a Vendor wrote;
     * Vendor.CREATOR must be used to get a Vendor back.
     */
    public static final Creator<Recent> CREATOR = new Creator<Recent>() {
        @Override
        public Recent createFromParcel(Parcel in) {
            return new Recent(in);
        }

        @Override
        public Recent[] newArray(int size) {
            return new Recent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(vendor);
        parcel.writeString(date);
        parcel.writeString(image);
        parcel.writeString(desc);
    }
}
