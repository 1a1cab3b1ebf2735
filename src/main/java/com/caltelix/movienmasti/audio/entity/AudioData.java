/*
 * Gson fills the fields from their SerializedName keys, Realm can store the object because it
 * extends RealmObject, and the Parcelable methods copy all nine fields in one fixed order.
 * setItems always builds a fresh RealmList, so items is never null after it runs, and the parcel
 * constructor goes through it as well. Gson sets fields directly and skips the setter, so a
 * response without "items" leaves the list null.
 */
package com.caltelix.movienmasti.audio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

/**
 * One row of the music home (a category with its items) and one page of a category's "view all";
 * the next page is fetched from nextPageUrl. The home rows are cached in Realm, and a row is
 * handed to its "view all" screen as a Parcelable.
 */
public class AudioData extends RealmObject implements Parcelable {
    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    /**
     * A RealmList rather than a plain List, so Realm can store the items with their parent row
     * when the home rows are cached.
     */
    @SerializedName("items")
    private RealmList<Item> items;

    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("total_page")
    private int totalPage;

    @SerializedName("per_page_items")
    private int perPageItems;

    @SerializedName("total_items")
    private int totalItems;

    @SerializedName("next_page_url")
    private String nextPageUrl;

    @SerializedName("prev_page_url")
    private String prevPageUrl;

    public int getCurrentPage() {
        return currentPage;
    }

    public RealmList<Item> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public int getPerPageItems() {
        return perPageItems;
    }

    public String getPrevPageUrl() {
        return prevPageUrl;
    }

    public String getSlug() {
        return slug;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Replaces rather than appends: given three items it builds a new RealmList holding those
     * three, and given null an empty one.
     */
    public void setItems(List<Item> items) {
        this.items = new RealmList<>();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public void setPerPageItems(int perPageItems) {
        this.perPageItems = perPageItems;
    }

    public void setPrevPageUrl(String prevPageUrl) {
        this.prevPageUrl = prevPageUrl;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Realm needs a public no-argument constructor on its model classes.
     */
    public AudioData() {
    }

    protected AudioData(Parcel in) {
        name = in.readString();
        slug = in.readString();
        // If the written list was null, writeTypedList wrote -1, createTypedArrayList returns
        // null, and setItems turns that into an empty list.
        setItems(in.createTypedArrayList(Item.CREATOR));
        currentPage = in.readInt();
        totalPage = in.readInt();
        perPageItems = in.readInt();
        totalItems = in.readInt();
        nextPageUrl = in.readString();
        prevPageUrl = in.readString();
    }

    /**
     * The order must match the parcel constructor field for field; a new field has to be added at
     * the same place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeTypedList(items);
        dest.writeInt(currentPage);
        dest.writeInt(totalPage);
        dest.writeInt(perPageItems);
        dest.writeInt(totalItems);
        dest.writeString(nextPageUrl);
        dest.writeString(prevPageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AudioData> CREATOR = new Creator<AudioData>() {
        @Override
        public AudioData createFromParcel(Parcel in) {
            return new AudioData(in);
        }

        @Override
        public AudioData[] newArray(int size) {
            return new AudioData[size];
        }
    };
}
