/*
 * Holds one named section of home-screen content: its items plus paging figures and previous/next
 * page links, filled from the JSON keys named in the Gson annotations and storable as a Realm
 * object. It also moves between Android components as a Parcelable. writeToParcel writes eight
 * fields in a fixed order, and the protected constructor reads them back in that same order, so a
 * field added to one must be added to the other at the same position. message and responseCode are
 * not written to the parcel, so a copy made through CREATOR has null and 0 for them.
 */
package com.caltelix.movienmasti.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class HomeDatum extends RealmObject implements Parcelable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("items")
    @Expose
    private RealmList<HomeItem> items = null;
    @SerializedName("total_items")
    @Expose
    private Integer totalItems;
    @SerializedName("per_page_items")
    @Expose
    private Integer perPageItems;
    @SerializedName("prev_page_url")
    @Expose
    private String prevPageUrl;
    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;
    @SerializedName("total_page")
    @Expose
    private Integer totalPage;
    /**
     * Unlike the fields above, these two carry no Gson annotations and are not written to the
     * parcel.
     */
    String message;
    int responseCode;

    public HomeDatum() {
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object.
     */
    public List<HomeItem> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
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

    public int getResponseCode() {
        return responseCode;
    }

    public String getSlug() {
        return slug;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public Integer getTotalPage() {
        return totalPage;
    }


    /**
     * Copies the given elements into a new RealmList, so later changes to the caller's list do not
     * show here; the argument must not be null.
     */
    public void setItems(List<HomeItem> items) {
        this.items = new RealmList<HomeItem>();
        this.items.addAll(items);
    }

    public void setMessage(String message) {
        this.message = message;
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


    public static final Creator<HomeDatum> CREATOR = new Creator<HomeDatum>() {
        @Override
        public HomeDatum createFromParcel(Parcel in) {
            return new HomeDatum(in);
        }

        @Override
        public HomeDatum[] newArray(int size) {
            return new HomeDatum[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeTypedList(items);
        // writeValue writes a type tag before the number, so a null Integer survives the round
        // trip; writeInt could not carry a null.
        dest.writeValue(totalItems);
        dest.writeValue(perPageItems);
        dest.writeString(prevPageUrl);
        dest.writeString(nextPageUrl);
        dest.writeValue(totalPage);
    }


    protected HomeDatum(Parcel in) {
        name = in.readString();
        slug = in.readString();
        items = new RealmList<HomeItem>();
        List<HomeItem> parceledItems = in.createTypedArrayList(HomeItem.CREATOR);
        // A null list was written when items was unset
        if (parceledItems != null) {
            items.addAll(parceledItems);
        }
        totalItems = (Integer) in.readValue(Integer.class.getClassLoader());
        perPageItems = (Integer) in.readValue(Integer.class.getClassLoader());
        prevPageUrl = in.readString();
        nextPageUrl = in.readString();
        totalPage = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
