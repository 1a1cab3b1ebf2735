/*
 * Stores one cast or crew entry (name, image, designation) as a Realm object that can also be
 * parcelled. The no-argument constructor gives each new instance a random UUID string as its Realm
 * primary key, so two entries with identical fields are still separate rows.
 */
package com.caltelix.movienmasti.entity.movies;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class MovieCastCrew extends RealmObject implements Parcelable{

    /**
     * Package-private primary key; Realm rejects or replaces rows that share it depending on the
     * insert call, so it must stay unique.
     */
    @PrimaryKey
    String id;

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("designation")
    @Expose
    private String designation;

    /**
     * Gson and Realm use this constructor, so each parsed entry gets a fresh key of the form of a
     * random UUID string.
     */
    public MovieCastCrew(){
        id = UUID.randomUUID().toString();
    }

    public String getDesignation() {
        return designation;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.designation);
    }

    /**
     * Reads id, name, image and designation in writeToParcel's order; the id read from the parcel
     * replaces the generated one, so the copy keeps the original's primary key.
     */
    protected MovieCastCrew(Parcel in) {
        this.id = UUID.randomUUID().toString();
        this.id = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.designation = in.readString();
    }

    public static final Creator<MovieCastCrew> CREATOR = new Creator<MovieCastCrew>() {
        @Override
        public MovieCastCrew createFromParcel(Parcel source) {
            return new MovieCastCrew(source);
        }

        @Override
        public MovieCastCrew[] newArray(int size) {
            return new MovieCastCrew[size];
        }
    };
}
