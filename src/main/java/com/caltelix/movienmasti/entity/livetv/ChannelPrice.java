/*
 * Keeps one price of a channel as a Realm row and as a Parcel. The Parcel form is a double, an int
 * and a string, written and read in that order. For example, price 2.5, duration 7 and type "day"
 * go out as writeDouble(2.5), writeInt(7), writeString("day") and come back by the same three
 * reads.
 */
package com.caltelix.movienmasti.entity.livetv;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One price of a channel: the amount for a duration of a given type ("day", "week", "month").
 * A Realm object, since a recently played channel keeps its prices (HomeItem).
 */
public class ChannelPrice extends RealmObject implements Parcelable {

    @SerializedName("price")
    private double price;
    @SerializedName("duration")
    private int duration;
    @SerializedName("type")
    private String type;

    /**
     * Realm makes instances through this public no-argument constructor, so it must stay.
     */
    public ChannelPrice() {
    }

    protected ChannelPrice(Parcel in) {
        price = in.readDouble();
        duration = in.readInt();
        type = in.readString();
    }

    public static final Creator<ChannelPrice> CREATOR = new Creator<ChannelPrice>() {
        @Override
        public ChannelPrice createFromParcel(Parcel in) {
            return new ChannelPrice(in);
        }

        @Override
        public ChannelPrice[] newArray(int size) {
            return new ChannelPrice[size];
        }
    };

    public double getPrice() {
        return price;
    }

    /**
     * Setters on a Realm-managed instance need an open write transaction; on an unmanaged copy
     * they only change the field.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(price);
        dest.writeInt(duration);
        dest.writeString(type);
    }
}
