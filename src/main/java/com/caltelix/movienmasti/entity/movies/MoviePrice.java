/*
 * Holds one price row as Gson reads it and Realm stores it, and copies it through a parcel.
 * writeToParcel and the Parcel constructor both go currency, duration, price, type. The class has
 * getters but no setters, so within it values are assigned only in the Parcel constructor.
 */
package com.caltelix.movienmasti.entity.movies;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One price of a movie (also of a karaoke song or a home item): the amount and currency for a
 * rental of "duration" units of "type" (day, week, month), e.g. 1 month for NPR 50.
 */
public class MoviePrice extends RealmObject implements Parcelable {

    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * A count of type units, e.g. duration 3 with type "week" for three weeks.
     */
    @SerializedName("duration")
    @Expose
    private int duration;
    /**
     * A double, so an amount with a fraction such as 49.5 keeps it, and it travels as
     * writeDouble/readDouble.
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
    public MoviePrice() {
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
     * Must read in the same order writeToParcel writes, since the parcel holds no field names.
     */
    protected MoviePrice(Parcel in) {
        this.currency = in.readString();
        this.duration = in.readInt();
        this.price = in.readDouble();
        this.type = in.readString();
    }

    public static final Creator<MoviePrice> CREATOR = new Creator<MoviePrice>() {
        @Override
        public MoviePrice createFromParcel(Parcel source) {
            return new MoviePrice(source);
        }

        @Override
        public MoviePrice[] newArray(int size) {
            return new MoviePrice[size];
        }
    };
}
