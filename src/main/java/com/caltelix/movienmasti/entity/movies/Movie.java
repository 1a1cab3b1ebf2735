/*
 * Holds one movie's catalogue, purchase and streaming data as a Realm-stored object that Gson
 * fills from JSON keys and that Android can pass between components as a Parcel. Identity rests on
 * id alone: it is the Realm primary key and the sole input to equals and hashCode. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, because a Parcel
 * carries no field names, and CREATOR hands that constructor to Android's unparcelling. Prices are
 * a RealmList of MoviePrice, which is itself Parcelable so the typed-list calls can write and
 * rebuild each entry.
 */
package com.caltelix.movienmasti.entity.movies;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class Movie extends RealmObject implements Parcelable
{

    /**
     * Mapped from JSON "id" and used as the Realm primary key, so Realm keeps at most one stored
     * Movie per id value.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    private int id;
    @SerializedName("banner_title")
    @Expose
    private String bannerTitle;
    @SerializedName("banner_type")
    @Expose
    private String bannerType;
    @SerializedName("banner_image")
    @Expose
    private String bannerImage;
    /**
     * Kept as the raw JSON string rather than a boolean; isPurchase() hands it back unchanged, so
     * callers interpret the text themselves.
     */
    @SerializedName("is_purchase")
    @Expose
    private String isPurchase;
    @SerializedName("purchase_type")
    @Expose
    private String purchaseType;
    @SerializedName("expiry_date")
    @Expose
    @Ignore
    private long expiryDate;
    int seekPosition;

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("genre")
    @Expose
    private String genre;
    @SerializedName("price")
    @Expose
    private RealmList<MoviePrice> price;
    @SerializedName("is_free")
    @Expose
    private int isFree;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("vendor")
    @Expose
    private String vendor;
    @SerializedName("stream_url")
    @Expose
    private String streamUrl;
    @SerializedName("stream_type")
    @Expose
    private String streamType;
    @SerializedName("sd_stream_url")
    @Expose
    private String sdStreamUrl;
    @SerializedName("sd_stream_type")
    @Expose
    private String sdStreamType;
    @SerializedName("released_year")
    @Expose
    private int releasedYear;
    @SerializedName("duration")
    @Expose
    private int duration;
    @SerializedName("trailer")
    @Expose
    private String trailer;
    @SerializedName("trailer_stream_type")
    @Expose
    private String trailerStreamType;
    @SerializedName("rating")
    @Expose
    private float rating;
    @SerializedName("cover_image")
    @Expose
    private String coverImage;


    /**
     * Realm needs a public no-argument constructor; price starts null and is filled later by Gson
     * or setPrice.
     */
    public Movie(){
        this.price = null;
    }

    /**
     * Only ids are compared: two Movies with id 42 are equal even if every other field differs,
     * and null or any non-Movie gives false because instanceof fails.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Movie && ((Movie) o).getId() == this.getId();
    }

    /**
     * Returns the id itself, which matches equals, so hash-based sets and maps treat Movies with
     * the same id as one entry.
     */
    @Override
    public int hashCode() {
        return this.getId();
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getCategory() {
        return category;
    }


    public String getCoverImage() {
        return coverImage;
    }

    public String getDescription() {
        return description;
    }


    public int getDuration() {
        return duration;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public String getGenre() {
        return genre;
    }

    public int getId() {
        return id;
    }

    public int getIsFree() {
        return isFree;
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

    public String getPurchaseType() {
        return purchaseType;
    }

    public float getRating() {
        return rating;
    }

    public int getReleasedYear() {
        return releasedYear;
    }

    public String getSdStreamType() {
        return sdStreamType;
    }

    public String getSdStreamUrl() {
        return sdStreamUrl;
    }

    public int getSeekPosition() {
        return seekPosition;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getTrailer() {
        return trailer;
    }

    public String getTrailerStreamType() {
        return trailerStreamType;
    }

    public String getVendor() {
        return vendor;
    }


    /**
     * Getter for isPurchase whose name drops the get prefix; its setter is setPurchase.
     */
    public String isPurchase(){
        return this.isPurchase;
    }


    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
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

    public void setPurchase(String purchase) {
        this.isPurchase = purchase;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setReleasedYear(int releasedYear) {
        this.releasedYear = releasedYear;
    }

    public void setSdStreamType(String sdStreamType) {
        this.sdStreamType = sdStreamType;
    }

    public void setSdStreamUrl(String sdStreamUrl) {
        this.sdStreamUrl = sdStreamUrl;
    }

    public void setSeekPosition(int seekPosition) {
        this.seekPosition = seekPosition;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setTrailer(String trailer) {
        this.trailer = trailer;
    }

    public void setTrailerStreamType(String trailerStreamType) {
        this.trailerStreamType = trailerStreamType;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field as a flat sequence; strings may be null, and expiryDate and seekPosition
     * come last, so the Parcel constructor must read them last too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.bannerTitle);
        dest.writeString(this.bannerType);
        dest.writeString(this.bannerImage);
        dest.writeString(this.isPurchase);
        dest.writeString(this.purchaseType);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.genre);
        // Writes the list size and then each MoviePrice through its own writeToParcel.
        dest.writeTypedList(this.price);
        dest.writeInt(this.isFree);
        dest.writeString(this.category);
        dest.writeString(this.logo);
        dest.writeString(this.vendor);
        dest.writeString(this.streamUrl);
        dest.writeString(this.streamType);
        dest.writeString(this.sdStreamUrl);
        dest.writeString(this.sdStreamType);
        dest.writeInt(this.releasedYear);
        dest.writeInt(this.duration);
        dest.writeString(this.trailer);
        dest.writeString(this.trailerStreamType);
        dest.writeFloat(this.rating);
        dest.writeString(this.coverImage);
        dest.writeLong(this.expiryDate);
        dest.writeInt(this.seekPosition);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reading one out of step shifts
     * every later value, for example taking the price list's count as isFree.
     */
    protected Movie(Parcel in) {
        this.id = in.readInt();
        this.bannerTitle = in.readString();
        this.bannerType = in.readString();
        this.bannerImage = in.readString();
        this.isPurchase = in.readString();
        this.purchaseType = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.genre = in.readString();
        // Always a fresh, non-null RealmList after unparcelling, so a Movie whose price was null
        // arrives with an empty list instead.
        this.price = new RealmList<>();
        // a null price list was written as -1 and reads back as null
        ArrayList<MoviePrice> prices = in.createTypedArrayList(MoviePrice.CREATOR);
        if (prices != null) {
            this.price.addAll(prices);
        }
        this.isFree = in.readInt();
        this.category = in.readString();
        this.logo = in.readString();
        this.vendor = in.readString();
        this.streamUrl = in.readString();
        this.streamType = in.readString();
        this.sdStreamUrl = in.readString();
        this.sdStreamType = in.readString();
        this.releasedYear = in.readInt();
        this.duration = in.readInt();
        this.trailer = in.readString();
        this.trailerStreamType = in.readString();
        this.rating = in.readFloat();
        this.coverImage = in.readString();
        this.expiryDate = in.readLong();
        this.seekPosition = in.readInt();
    }


    /**
     * Android looks up this static CREATOR to rebuild Movies and arrays of Movies from a Parcel.
     */
    public static final Creator<Movie> CREATOR = new Creator<Movie>() {
        @Override
        public Movie createFromParcel(Parcel source) {
            return new Movie(source);
        }

        @Override
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };
}
