/*
 * Bundles karaokes grouped two ways, by category and by vendor, from one JSON response and passes
 * both lists through a Parcel. writeToParcel writes categories before vendors, and the Parcel
 * constructor reads them in that order. Each Category and Vendor then parcels its own Karaoke
 * list, so a round trip rebuilds three levels of objects.
 */
package com.caltelix.movienmasti.entity.karaokes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class KaraokesListData implements Parcelable {

    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;
    @SerializedName("vendors")
    @Expose
    private List<Vendor> vendors = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public KaraokesListData() {
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<Vendor> getVendors() {
        return vendors;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public void setVendors(List<Vendor> vendors) {
        this.vendors = vendors;
    }

    public KaraokesListData withCategories(List<Category> categories) {
        this.categories = categories;
        return this;
    }

    public KaraokesListData withVendors(List<Vendor> vendors) {
        this.vendors = vendors;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written with a negative length and readList then adds nothing, so after
        // unparcelling both getters return empty lists rather than null.
        dest.writeList(this.categories);
        dest.writeList(this.vendors);
    }

    protected KaraokesListData(Parcel in) {
        // readList fills a list in place, so each target list must exist before it is read.
        this.categories = new ArrayList<>();
        in.readList(this.categories,Category.class.getClassLoader());
        this.vendors = new ArrayList<>();
        in.readList(this.vendors,Vendor.class.getClassLoader());
    }

    public static final Creator<KaraokesListData> CREATOR = new Creator<KaraokesListData>() {
        public KaraokesListData createFromParcel(Parcel source) {
            return new KaraokesListData(source);
        }

        public KaraokesListData[] newArray(int size) {
            return new KaraokesListData[size];
        }
    };
}
