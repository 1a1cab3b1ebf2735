/*
 * Carries a banner entry's movie fields as parsed by Gson from JSON and lets it travel as an
 * Android Parcel; unlike Movie it is not a Realm object and does not override equals or hashCode.
 * Nullable numbers use Integer wrappers and are parcelled with writeValue and readValue, which tag
 * each value with its type so a null survives the trip. writeToParcel and the Parcel constructor
 * walk the fields in one fixed order, and CREATOR ties that constructor to Android's unparcelling.
 */
package com.caltelix.movienmasti.entity.movies;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MovieBanner implements Parcelable {

    /**
     * An Integer, so a banner whose JSON lacks "id" keeps null rather than 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * A primitive boolean here, while Movie keeps "is_purchase" as a String; a missing key leaves
     * false.
     */
    @SerializedName("is_purchase")
    @Expose
    private boolean isPurchase;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("genre")
    @Expose
    private String genre;
    /**
     * A single Integer here, unlike Movie's list of MoviePrice entries.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    /**
     * A String here, while Movie stores "is_free" as an int.
     */
    @SerializedName("is_free")
    @Expose
    private String isFree;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * Untyped, so Gson fills it with its generic values such as maps, lists, strings and numbers;
     * it stays null when the JSON has no "cast_crew".
     */
    @SerializedName("cast_crew")
    @Expose
    private List<Object> castCrew = null;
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
    /**
     * Kept as text, whereas Movie parses the year as an int.
     */
    @SerializedName("released_year")
    @Expose
    private String releasedYear;
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("trailer")
    @Expose
    private String trailer;
    @SerializedName("trailer_stream_type")
    @Expose
    private String trailerStreamType;
    /**
     * An Integer here, while Movie stores rating as a float.
     */
    @SerializedName("rating")
    @Expose
    private Integer rating;
    @SerializedName("cover_image")
    @Expose
    private String coverImage;

    public List<Object> getCastCrew() {
        return castCrew;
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

    public Integer getDuration() {
        return duration;
    }

    public String getGenre() {
        return genre;
    }

    public Integer getId() {
        return id;
    }

    public String getIsFree() {
        return isFree;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public Integer getPrice() {
        return price;
    }

    public boolean getPurchase() {
        return isPurchase;
    }

    public Integer getRating() {
        return rating;
    }

    public String getReleasedYear() {
        return releasedYear;
    }

    public String getSdStreamType() {
        return sdStreamType;
    }

    public String getSdStreamUrl() {
        return sdStreamUrl;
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

    public void setCastCrew(List<Object> castCrew) {
        this.castCrew = castCrew;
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

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setPurchase(boolean purchase) {
        isPurchase = purchase;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setReleasedYear(String releasedYear) {
        this.releasedYear = releasedYear;
    }

    public void setSdStreamType(String sdStreamType) {
        this.sdStreamType = sdStreamType;
    }

    public void setSdStreamUrl(String sdStreamUrl) {
        this.sdStreamUrl = sdStreamUrl;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue puts a type tag before each boxed value, so a null Integer is written as a null
     * tag and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        // The primitive is boxed to Boolean here and unboxed in the constructor; because it is
        // never null, the unboxing cannot fail on data written by this method.
        dest.writeValue(this.isPurchase);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.genre);
        dest.writeValue(this.price);
        dest.writeString(this.isFree);
        dest.writeString(this.category);
        dest.writeString(this.logo);
        // Writes the size and then each element with writeValue, so every element must be a type
        // Parcel can write, or a RuntimeException is thrown.
        dest.writeList(this.castCrew);
        dest.writeString(this.vendor);
        dest.writeString(this.streamUrl);
        dest.writeString(this.streamType);
        dest.writeString(this.sdStreamUrl);
        dest.writeString(this.sdStreamType);
        dest.writeString(this.releasedYear);
        dest.writeValue(this.duration);
        dest.writeString(this.trailer);
        dest.writeString(this.trailerStreamType);
        dest.writeValue(this.rating);
        dest.writeString(this.coverImage);
    }

    /**
     * Needed alongside the Parcel constructor so Gson and other callers can build an empty banner.
     */
    public MovieBanner() {}

    /**
     * Reads in the same order writeToParcel writes; the Integer fields may come back null, so
     * callers of their getters must allow for that.
     */
    protected MovieBanner(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isPurchase = (boolean) in.readValue(boolean.class.getClassLoader());
        this.name = in.readString();
        this.description = in.readString();
        this.genre = in.readString();
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isFree = in.readString();
        this.category = in.readString();
        this.logo = in.readString();
        // readList fills this new list; a castCrew written as null is recorded as -1 and comes
        // back here as an empty list, not null.
        this.castCrew = new ArrayList<Object>();
        in.readList(this.castCrew, Object.class.getClassLoader());
        this.vendor = in.readString();
        this.streamUrl = in.readString();
        this.streamType = in.readString();
        this.sdStreamUrl = in.readString();
        this.sdStreamType = in.readString();
        this.releasedYear = in.readString();
        this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
        this.trailer = in.readString();
        this.trailerStreamType = in.readString();
        this.rating = (Integer) in.readValue(Integer.class.getClassLoader());
        this.coverImage = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild MovieBanner objects and arrays from a
     * Parcel.
     */
    public static final Creator<MovieBanner> CREATOR = new Creator<MovieBanner>() {
        @Override
        public MovieBanner createFromParcel(Parcel source) {
            return new MovieBanner(source);
        }

        @Override
        public MovieBanner[] newArray(int size) {
            return new MovieBanner[size];
        }
    };
}
