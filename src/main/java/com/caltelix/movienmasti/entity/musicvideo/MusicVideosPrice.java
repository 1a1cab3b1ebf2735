package com.caltelix.movienmasti.entity.musicvideo;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One price of a music video: the amount and currency for "duration" units of "type" (day, week,
 * month).
 */
public class MusicVideosPrice extends RealmObject {

    @SerializedName("currency")
    private String currency;
    @SerializedName("duration")
    private int duration;
    @SerializedName("price")
    private double price;
    @SerializedName("type")
    private String type;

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
}
