package com.caltelix.movienmasti.entity.musicvideo;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One music video. So far only what the buy dialog and the purchased lists read: its id, title,
 * prices and whether it is bought.
 */
public class MusicVideos extends RealmObject {

    @PrimaryKey
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("price")
    private RealmList<MusicVideosPrice> price;
    @SerializedName("is_purchase")
    private String isPurchase;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public RealmList<MusicVideosPrice> getPrice() {
        return price;
    }

    public String isPurchase() {
        return isPurchase;
    }
}
