/*
 * Describes one karaoke item that is decoded from JSON, stored in Realm and passed between
 * components as a Parcelable. The Parcel constructor reads the twelve fields in exactly the order
 * writeToParcel writes them, so adding or moving a field means changing both methods together. A
 * price list that was null comes back as an empty RealmList, while the boxed isFree comes back as
 * null.
 */
package com.caltelix.movienmasti.entity.karaokes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.movies.MoviePrice;

import java.util.List;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Karaoke extends RealmObject implements Parcelable {

    @SerializedName("category")
    @Expose
    private String category;

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * Boxed so that a missing "is_free" key stays null; writeValue and readValue carry that null
     * through a parcel, which writeInt cannot do for id.
     */
    @SerializedName("is_free")
    @Expose
    private Boolean isFree;

    /**
     * Despite its name this is a String, returned by isPurchase(); it goes through the parcel with
     * writeString, so a null value survives the round trip.
     */
    @SerializedName("is_purchase")
    @Expose
    private String isPurchase;

    @SerializedName("logo")
    @Expose
    private String logo;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Holds MoviePrice entries; parcelling depends on MoviePrice being Parcelable and exposing the
     * CREATOR used in the Parcel constructor.
     */
    @SerializedName("price")
    @Expose
    private RealmList<MoviePrice> price;

    @SerializedName("published_date")
    @Expose
    private String publishedDate;

    @SerializedName("purchase_type")
    @Expose
    private String purchaseType;

    @SerializedName("stream_type")
    @Expose
    private String streamType;

    @SerializedName("stream_url")
    @Expose
    private String streamUrl;

    @SerializedName("vendor")
    @Expose
    private String vendor;

    /**
     * No args constructor for use in serialization
     *
     */
    public Karaoke() {
        // Leaves price unset until Gson, Realm or setPrice supplies a list, so getPrice can return
        // null on a new instance.
        this.price = null;
    }

    public String getCategory() {
        return category;
    }

    public Boolean getFree() {
        return isFree;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public RealmList<MoviePrice> getPrice() {
        return price;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getVendor() {
        return vendor;
    }

    public String isPurchase() {
        return isPurchase;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFree(Boolean free) {
        isFree = free;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsPurchase(String purchase) {
        isPurchase = purchase;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(RealmList<MoviePrice> price) {
        this.price = price;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is a primitive int written with writeInt, so it has no null case; a missing "id" key
        // during JSON decoding leaves it at 0.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.vendor);
        dest.writeString(this.category);
        dest.writeString(this.streamUrl);
        dest.writeString(this.streamType);
        dest.writeString(this.publishedDate);
        dest.writeString(this.isPurchase);
        dest.writeString(this.purchaseType);
        // writeValue tags the value with its type so that readValue can return null, TRUE or
        // FALSE; for example, a null isFree is read back as null.
        dest.writeValue(this.isFree);
        dest.writeTypedList(this.price);
    }

    protected Karaoke(Parcel in) {
        this.price = null;
        this.id = in.readInt();
        this.name = in.readString();
        this.logo = in.readString();
        this.vendor = in.readString();
        this.category = in.readString();
        this.streamUrl = in.readString();
        this.streamType = in.readString();
        this.publishedDate = in.readString();
        this.isPurchase = in.readString();
        this.purchaseType = in.readString();
        this.isFree = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // A new RealmList is created first so that price is never null after unparcelling; the
        // typed list is copied in afterwards when it is present.
        price = new RealmList<>();
        // a null price list is written as a null typed list
        List<MoviePrice> prices = in.createTypedArrayList(MoviePrice.CREATOR);
        if (prices != null) {
            this.price.addAll(prices);
        }
    }

    /**
     * CREATOR lets Parcel rebuild Karaoke objects, including the ones inside Category and Vendor
     * lists read through readList.
     */
    public static final Creator<Karaoke> CREATOR = new Creator<Karaoke>() {
        public Karaoke createFromParcel(Parcel source) {
            return new Karaoke(source);
        }

        public Karaoke[] newArray(int size) {
            return new Karaoke[size];
        }
    };
}
