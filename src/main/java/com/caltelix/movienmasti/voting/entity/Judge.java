/*
 * Holds one judge's name, photo address and text as Gson decodes them, and carries them through a
 * Parcel. No public constructor is declared, so instances come from Gson or from CREATOR.
 */
package com.caltelix.movienmasti.voting.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One judge of the contest ("judges" of GET votes); JudgeDetailActivity gets it as the "judge"
 * extra.
 */
public class Judge implements Parcelable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("about")
    @Expose
    private String about;

    /**
     * Reads name, photo and about in the same order writeToParcel writes them; a change to one
     * method must be made to the other.
     */
    protected Judge(Parcel in) {
        name = in.readString();
        photo = in.readString();
        about = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(photo);
        dest.writeString(about);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to rebuild a Judge from an Intent extra.
     */
    public static final Creator<Judge> CREATOR = new Creator<Judge>() {
        @Override
        public Judge createFromParcel(Parcel in) {
            return new Judge(in);
        }

        @Override
        public Judge[] newArray(int size) {
            return new Judge[size];
        }
    };

    public String getAbout() {
        return about;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
