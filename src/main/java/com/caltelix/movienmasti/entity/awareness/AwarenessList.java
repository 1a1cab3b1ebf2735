/*
 * Pairs a category string with an ArrayList of AwarenessSingle items, filled by Gson from
 * "awareness_cat" and "awareness_list" and carried between components as a Parcelable. Unparceling
 * rebuilds the fields in the order writeToParcel wrote them: the category first, then the list.
 */
package com.caltelix.movienmasti.entity.awareness;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AwarenessList implements Parcelable {

    @SerializedName("awareness_cat")
    @Expose
    private String awarenessCat;
    @SerializedName("awareness_list")
    @Expose
    private ArrayList<AwarenessSingle> awarenessList = null;

    public AwarenessList() {}

    public String getAwarenessCat() {
        return awarenessCat;
    }

    public ArrayList<AwarenessSingle> getAwarenessList() {
        return awarenessList;
    }

    public void setAwarenessCat(String awarenessCat) {
        this.awarenessCat = awarenessCat;
    }

    public void setAwarenessList(ArrayList<AwarenessSingle> awarenessList) {
        this.awarenessList = awarenessList;
    }

    /**
     * The list is created before readList because readList appends into an existing list rather
     * than returning one. As a result awarenessList is never null after unparceling, even where
     * the written list was null. The AwarenessSingle class loader lets each element be resolved
     * while it is read back.
     */
    protected AwarenessList(Parcel in) {
        awarenessCat = in.readString();
        awarenessList = new ArrayList<>();
        in.readList(awarenessList, AwarenessSingle.class.getClassLoader());
    }

    public static final Creator<AwarenessList> CREATOR = new Creator<AwarenessList>() {
        @Override
        public AwarenessList createFromParcel(Parcel in) {
            return new AwarenessList(in);
        }

        @Override
        public AwarenessList[] newArray(int size) {
            return new AwarenessList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The string must come before the list to match the Parcel constructor. writeList writes each
     * element with writeValue, so every list element must be of a type Parcel can write.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(awarenessCat);
        parcel.writeList(awarenessList);
    }
}
