/*
 * Gson fills one search group from its JSON, paging fields included, and the same object travels
 * between screens by being flattened with writeToParcel and rebuilt through CREATOR and the Parcel
 * constructor.
 */
package com.caltelix.movienmasti.audio.entity.searchdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltelix.movienmasti.audio.entity.Item;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One group of music search results (tracks, albums, artists or playlists) with its paging, handed
 * to its "view all" screen as a Parcelable.
 */
public class SearchData implements Parcelable {
    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private String type;

    @SerializedName("items")
    private List<Item> itemList;

    /**
     * A plain int, so a missing current_page reads as 0, unlike the boxed paging fields below,
     * which stay null when absent.
     */
    @SerializedName("current_page")
    private int currentPage;

    @SerializedName("total_page")
    private Integer totalPage;

    @SerializedName("per_page_items")
    private Integer perPageItems;

    @SerializedName("total_items")
    private Integer totalItems;

    @SerializedName("next_page_url")
    private String nextPageUrl;

    @SerializedName("prev_page_url")
    private String prevPageUrl;

    /**
     * The empty constructor lets Gson create the object before it sets the fields by name.
     */
    public SearchData() {
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public List<Item> getItemList() {
        return itemList;
    }

    public String getName() {
        return name;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public Integer getPerPageItems() {
        return perPageItems;
    }

    public String getPrevPageUrl() {
        return prevPageUrl;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public String getType() {
        return type;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setItemList(List<Item> itemList) {
        this.itemList = itemList;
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

    public void setTotalItems(Integer totalItems) {
        this.totalItems = totalItems;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; swapping two lines in
     * either method shifts every later value, so reading type before name would give each field
     * the other's string.
     */
    protected SearchData(Parcel in) {
        name = in.readString();
        type = in.readString();
        itemList = in.createTypedArrayList(Item.CREATOR);
        currentPage = in.readInt();
        // readValue gives back the boxed Integer or null, matching writeValue, so a missing
        // total_page is still null after the trip instead of turning into 0.
        totalPage = (Integer) in.readValue(Integer.class.getClassLoader());
        perPageItems = (Integer) in.readValue(Integer.class.getClassLoader());
        totalItems = (Integer) in.readValue(Integer.class.getClassLoader());
        nextPageUrl = in.readString();
        prevPageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        // Writes each Item through its own parceling; a null list is written as a marker that
        // createTypedArrayList reads back as null.
        dest.writeTypedList(itemList);
        // currentPage is a primitive, so writeInt suffices, while the three Integer fields below
        // go through writeValue to keep null.
        dest.writeInt(currentPage);
        dest.writeValue(totalPage);
        dest.writeValue(perPageItems);
        dest.writeValue(totalItems);
        dest.writeString(nextPageUrl);
        dest.writeString(prevPageUrl);
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild SearchData objects, and arrays of
     * them, from a Parcel.
     */
    public static final Creator<SearchData> CREATOR = new Creator<SearchData>() {
        @Override
        public SearchData createFromParcel(Parcel in) {
            return new SearchData(in);
        }

        @Override
        public SearchData[] newArray(int size) {
            return new SearchData[size];
        }
    };
}
