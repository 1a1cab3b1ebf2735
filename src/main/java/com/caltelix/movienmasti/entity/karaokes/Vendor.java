/*
 * Groups karaokes under a vendor name in the same shape as Category, for JSON decoding and
 * Parcelable transfer; the Parcel constructor reads the name and then the karaoke list, matching
 * writeToParcel.
 */
package com.caltelix.movienmasti.entity.karaokes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Vendor implements Parcelable {

    @SerializedName("karaokes")
    @Expose
    private List<Karaoke> karaokes = null;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * No args constructor for use in serialization
     *
     */
    public Vendor() {
    }

    public List<Karaoke> getKaraokes() {
        return karaokes;
    }

    public String getName() {
        return name;
    }

    public void setKaraokes(List<Karaoke> karaokes) {
        this.karaokes = karaokes;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns this so calls can be chained, for example new
     * Vendor().withName(v).withKaraokes(list).
     */
    public Vendor withKaraokes(List<Karaoke> karaokes) {
        this.karaokes = karaokes;
        return this;
    }

    public Vendor withName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Each Karaoke is written as a Parcelable value with its class name, and readList rebuilds
        // it using Karaoke's class loader and its CREATOR.
        dest.writeList(this.karaokes);
    }

    protected Vendor(Parcel in) {
        this.name = in.readString();
        // Creating the list before reading means a list that was null on the writing side becomes
        // an empty list here.
        this.karaokes = new ArrayList<>();
        in.readList(this.karaokes,Karaoke.class.getClassLoader());
    }

    public static final Creator<Vendor> CREATOR = new Creator<Vendor>() {
        public Vendor createFromParcel(Parcel source) {
            return new Vendor(source);
        }

        public Vendor[] newArray(int size) {
            return new Vendor[size];
        }
    };
}
