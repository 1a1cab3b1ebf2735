/*
 * Groups karaokes under a category name for JSON decoding and Parcelable transfer; the Parcel
 * constructor reads fields in the order writeToParcel writes them, name first, then the list.
 */
package com.caltelix.movienmasti.entity.karaokes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Category implements Parcelable {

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
    public Category() {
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

    public Category withKaraokes(List<Karaoke> karaokes) {
        this.karaokes = karaokes;
        return this;
    }

    public Category withName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeList stores each Karaoke as a Parcelable value together with its class name, so it
        // can be rebuilt through Karaoke.CREATOR; a null list is written as a negative length.
        dest.writeList(this.karaokes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected Category(Parcel in) {
        this.name = in.readString();
        // The list is created before readList runs because readList adds into an existing list; a
        // list that was null on the writing side therefore comes back empty.
        this.karaokes = new ArrayList<>();
        in.readList(this.karaokes,Karaoke.class.getClassLoader());
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
