/*
 * Groups packages under a title and a numeric type id, and is one element of PackageData's data
 * list. Parceling writes the title, then typeId, then the package list. The Parcel constructor
 * reads them back in that order and passes each package to Packages.CREATOR.
 */
package com.caltelix.movienmasti.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageType implements Parcelable {

    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("type_id")
    private int typeId;
    @Expose
    @SerializedName("packages")
    private List<Packages> packages = null;

    public PackageType() {
    }

    public List<Packages> getPackages() {
        return packages;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setPackages(List<Packages> packages) {
        this.packages = packages;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.typeId);
        dest.writeTypedList(this.packages);
    }

    protected PackageType(Parcel in) {
        this.title = in.readString();
        this.typeId = in.readInt();
        // Pairs with the writeTypedList above. Both sides must use the typed-list form, because a
        // list written with writeList has a different layout.
        this.packages = in.createTypedArrayList(Packages.CREATOR);
    }

    public static final Parcelable.Creator<PackageType> CREATOR = new Parcelable.Creator<PackageType>() {
        @Override
        public PackageType createFromParcel(Parcel source) {
            return new PackageType(source);
        }

        @Override
        public PackageType[] newArray(int size) {
            return new PackageType[size];
        }
    };
}
