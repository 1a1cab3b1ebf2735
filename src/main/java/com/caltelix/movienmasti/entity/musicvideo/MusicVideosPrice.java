/*
 * Stores one music video price as Gson reads it and Realm keeps it, and copies it through a parcel
 * field by field. writeToParcel and the Parcel constructor both go currency, duration, price,
 * type. MusicVideos writes its price list with writeTypedList and reads it back through this
 * class's CREATOR.
 */
package com.caltelix.movienmasti.entity.musicvideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One price of a music video: the same amount, currency, duration and type as a movie's price,
 * kept as a Realm class of its own (a Realm model extends RealmObject directly).
 */
public class MusicVideosPrice extends RealmObject implements Parcelable {

    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * Paired with type, e.g. duration 2 with type "day" for a two-day rental.
     */
    @SerializedName("duration")
    @Expose
    private int duration;
    /**
     * A double, written with writeDouble, so a fractional amount survives the parcel.
     */
    @SerializedName("price")
    @Expose
    private double price;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * The no-argument constructor that Realm requires for a model class.
     */
    public MusicVideosPrice() {
    }

    public String getCurrency() {
        return currency;
    }

    public int getDuration() {
        return duration;
    }

    public double getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currency);
        dest.writeInt(this.duration);
        dest.writeDouble(this.price);
        dest.writeString(this.type);
    }

    /**
     * Reads in exactly the order writeToParcel writes; the parcel carries no field names.
     */
    protected MusicVideosPrice(Parcel in) {
        this.currency = in.readString();
        this.duration = in.readInt();
        this.price = in.readDouble();
        this.type = in.readString();
    }

    /**
     * MusicVideos passes this to readTypedList to rebuild each price of its list.
     */
    public static final Creator<MusicVideosPrice> CREATOR = new Creator<MusicVideosPrice>() {
        @Override
        public MusicVideosPrice createFromParcel(Parcel source) {
            return new MusicVideosPrice(source);
        }

        @Override
        public MusicVideosPrice[] newArray(int size) {
            return new MusicVideosPrice[size];
        }
    };
}
