/*
 * Holds two lists, vendors and recents, filled by Gson from the JSON keys of the same names and
 * passed between Android components as a Parcelable. The Parcel constructor reads the lists back
 * in the order writeToParcel writes them.
 */
package com.caltelix.movienmasti.entity.awareness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AwarenessData  implements Parcelable {

    /**
     * Stays null until Gson finds the "vendors" key or a setter is called.
     */
    @SerializedName("vendors")
    @Expose
    private List<Vendor> vendors = null;
    @SerializedName("recents")
    @Expose
    private List<Recent> recents = null;

    public AwarenessData() {}

    public List<Recent> getRecents() {
        return recents;
    }

    public List<Vendor> getVendors() {
        return vendors;
    }

    public void setRecents(List<Recent> recents) {
        this.recents = recents;
    }

    public void setVendors(List<Vendor> vendors) {
        this.vendors = vendors;
    }


    /**
     * Reads vendors before recents, the same order writeToParcel uses. Swapping either side would
     * decode each list with the other type's CREATOR. A list written as null comes back null.
     */
    protected AwarenessData(Parcel in) {
        vendors = in.createTypedArrayList(Vendor.CREATOR);
        recents = in.createTypedArrayList(Recent.CREATOR);
    }

    public static final Creator<AwarenessData> CREATOR = new Creator<AwarenessData>() {
        @Override
        public AwarenessData createFromParcel(Parcel in) {
            return new AwarenessData(in);
        }

        @Override
        public AwarenessData[] newArray(int size) {
            return new AwarenessData[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(vendors);
        parcel.writeTypedList(recents);
    }
}
