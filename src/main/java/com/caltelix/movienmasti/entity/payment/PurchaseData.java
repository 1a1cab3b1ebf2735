/*
 * Wraps the list of purchased packages decoded from JSON and carries it as a Parcelable.
 * writeToParcel writes the list with writeList. The constructor reads it into a new ArrayList with
 * PurchasePackage's class loader, so each entry is rebuilt through PurchasePackage.CREATOR.
 */
package com.caltelix.movienmasti.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PurchaseData implements Parcelable {

    @Expose
    @SerializedName("purchasePackage")
    private List<PurchasePackage> purchasePackage = null;

    public PurchaseData() {
    }

    public List<PurchasePackage> getPurchasePackage() {
        return purchasePackage;
    }

    public void setPurchasePackage(List<PurchasePackage> purchasePackage) {
        this.purchasePackage = purchasePackage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.purchasePackage);
    }

    protected PurchaseData(Parcel in) {
        // readList fills the list it is given, so a new list is created first; a null list written
        // out therefore comes back as an empty list.
        this.purchasePackage = new ArrayList<PurchasePackage>();
        in.readList(this.purchasePackage, PurchasePackage.class.getClassLoader());
    }

    public static final Parcelable.Creator<PurchaseData> CREATOR = new Parcelable.Creator<PurchaseData>() {
        @Override
        public PurchaseData createFromParcel(Parcel source) {
            return new PurchaseData(source);
        }

        @Override
        public PurchaseData[] newArray(int size) {
            return new PurchaseData[size];
        }
    };
}
