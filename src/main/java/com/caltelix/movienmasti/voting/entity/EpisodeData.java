/*
 * Holds one page of episode items as Gson maps it from the JSON, plus a local status code and
 * error text, and carries it through an Android Parcel. Paging is described by nextPageUrl and
 * totalPage next to the items list. The Parcel constructor and writeToParcel must list the fields
 * in the same order. Items are written as a typed list, so the EpisodeDatum CREATOR rebuilds each
 * entry on the way back.
 */
package com.caltelix.movienmasti.voting.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the contest's episodes (or a contestant's highlights), with the address of the
 * next page. YoutubePlayerActivity gets it as the "data" extra and appends the pages it loads to
 * its items. responseCode and error are set by VotingDataModel, not read from the JSON.
 */
public class EpisodeData implements Parcelable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("items")
    @Expose
    private List<EpisodeDatum> items = new ArrayList<>();
    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;
    @SerializedName("prev_page_url")
    @Expose
    private String prevPageUrl;
    @SerializedName("per_page_items")
    @Expose
    private Integer perPageItems;
    @SerializedName("total_items")
    @Expose
    private Integer totalItems;
    @SerializedName("total_page")
    @Expose
    private Integer totalPage;

    /**
     * No JSON key is bound here; as a primitive int it is 0 until setResponseCode stores a value.
     */
    private int responseCode;
    private String error;

    public EpisodeData() {
    }

    protected EpisodeData(Parcel in) {
        name = in.readString();
        slug = in.readString();
        // createTypedArrayList returns null when a null list was written, so items can come back
        // null even though the field starts empty.
        items = in.createTypedArrayList(EpisodeDatum.CREATOR);
        nextPageUrl = in.readString();
        prevPageUrl = in.readString();
        perPageItems = (Integer) in.readValue(Integer.class.getClassLoader());
        totalItems = (Integer) in.readValue(Integer.class.getClassLoader());
        totalPage = (Integer) in.readValue(Integer.class.getClassLoader());
        // responseCode is primitive, so plain readInt matches writeInt; error, like the other
        // strings, may be null.
        responseCode = in.readInt();
        error = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(slug);
        // writeTypedList calls each EpisodeDatum's writeToParcel, and it pairs with
        // createTypedArrayList(EpisodeDatum.CREATOR) on the read side.
        dest.writeTypedList(items);
        dest.writeString(nextPageUrl);
        dest.writeString(prevPageUrl);
        dest.writeValue(perPageItems);
        dest.writeValue(totalItems);
        dest.writeValue(totalPage);
        dest.writeInt(responseCode);
        dest.writeString(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild an EpisodeData, for example from the
     * "data" extra.
     */
    public static final Creator<EpisodeData> CREATOR = new Creator<EpisodeData>() {
        @Override
        public EpisodeData createFromParcel(Parcel in) {
            return new EpisodeData(in);
        }

        @Override
        public EpisodeData[] newArray(int size) {
            return new EpisodeData[size];
        }
    };

    public List<EpisodeDatum> getItems() {
        return items;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Boxed, so it is null when the JSON had no total_page; unboxing it without a check would
     * throw NullPointerException.
     */
    public Integer getTotalPage() {
        return totalPage;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setItems(List<EpisodeDatum> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public void setPerPageItems(Integer perPageItems) {
        this.perPageItems = perPageItems;
    }

    public void setPrevPageUrl(String prevPageUrl) {
        this.prevPageUrl = prevPageUrl;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTotalItems(Integer totalItems) {
        this.totalItems = totalItems;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }
}
