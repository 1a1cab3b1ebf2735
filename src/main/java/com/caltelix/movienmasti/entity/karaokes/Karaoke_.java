/*
 * Describes a karaoke item with a single integer price that is decoded from JSON and passed as a
 * Parcelable; unlike Karaoke, it is not a Realm object. The with-methods mirror the setters but
 * return this, so several values can be set in one chained expression. Its Parcel constructor
 * reads the seven fields in the order writeToParcel writes them: id, name, price, category, logo,
 * streamUrl, streamType.
 */
package com.caltelix.movienmasti.entity.karaokes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Karaoke_ implements Parcelable {

    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A boxed Integer, so a missing or null "price" stays null instead of becoming 0.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("stream_type")
    @Expose
    private String streamType;
    @SerializedName("stream_url")
    @Expose
    private String streamUrl;

    /**
     * No args constructor for use in serialization
     *
     */
    public Karaoke_() {
    }

    public String getCategory() {
        return category;
    }

    public Integer getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the Integer price typed as Object, so callers must cast it, or check it with
     * instanceof, before using it as a number.
     */
    public Object getPrice() {
        return price;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public Karaoke_ withCategory(String category) {
        this.category = category;
        return this;
    }

    public Karaoke_ withId(Integer id) {
        this.id = id;
        return this;
    }

    public Karaoke_ withLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public Karaoke_ withName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Like the other with-methods this one can be chained: new Karaoke_().withId(3).withPrice(10)
     * gives id 3 and price 10.
     */
    public Karaoke_ withPrice(Integer price) {
        this.price = price;
        return this;
    }

    public Karaoke_ withStreamType(String streamType) {
        this.streamType = streamType;
        return this;
    }

    public Karaoke_ withStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
        return this;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id and price go through writeValue rather than writeInt because they are boxed;
        // writeValue records a null marker that readValue turns back into null, so an unset price
        // reads back as null rather than 0.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeValue(this.price);
        dest.writeString(this.category);
        dest.writeString(this.logo);
        dest.writeString(this.streamUrl);
        dest.writeString(this.streamType);
    }

    protected Karaoke_(Parcel in) {
        // These casts rely on the writeValue order staying the same; reading price where id was
        // written would silently swap the two numbers.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.category = in.readString();
        this.logo = in.readString();
        this.streamUrl = in.readString();
        this.streamType = in.readString();
    }

    public static final Creator<Karaoke_> CREATOR = new Creator<Karaoke_>() {
        public Karaoke_ createFromParcel(Parcel source) {
            return new Karaoke_(source);
        }

        public Karaoke_[] newArray(int size) {
            return new Karaoke_[size];
        }
    };

}
