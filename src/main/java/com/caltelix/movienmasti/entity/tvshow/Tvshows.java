/*
 * Gson-mapped single TV show item with an id, banner title, type and image, a video id, title,
 * image, channel type, published date and category, plus Parcelable support so that Tvshow can
 * carry it inside its parcelled list. Every field except id is a string. writeToParcel and the
 * Parcel constructor walk the ten fields in one fixed order, so adding, removing or moving a field
 * means changing both sides the same way.
 */
package com.caltelix.movienmasti.entity.tvshow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tvshows implements Parcelable {

    /**
     * Boxed Integer, so a response without id leaves null; the parcel code uses writeValue and
     * readValue to keep that null.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("banner_title")
    private String bannerTitle;
    @Expose
    @SerializedName("banner_type")
    private String bannerType;
    @Expose
    @SerializedName("banner_image")
    private String bannerImage;
    @Expose
    @SerializedName("video_id")
    private String videoId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("channel_type")
    private String channelType;
    /**
     * Kept as the raw response text; nothing in this class parses or checks its format.
     */
    @Expose
    @SerializedName("published_date")
    private String publishedDate;
    @Expose
    @SerializedName("category")
    private String category;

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

    public String getChannelType() {
        return channelType;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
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

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format: id, bannerTitle, bannerType, bannerImage, videoId,
        // title, image, channelType, publishedDate, category.
        dest.writeValue(this.id);
        dest.writeString(this.bannerTitle);
        dest.writeString(this.bannerType);
        dest.writeString(this.bannerImage);
        dest.writeString(this.videoId);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.channelType);
        dest.writeString(this.publishedDate);
        dest.writeString(this.category);
    }

    public Tvshows() {
    }

    protected Tvshows(Parcel in) {
        // The reads must mirror the writes above exactly; one misplaced read would shift every
        // later string into the wrong field.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bannerTitle = in.readString();
        this.bannerType = in.readString();
        this.bannerImage = in.readString();
        this.videoId = in.readString();
        this.title = in.readString();
        this.image = in.readString();
        this.channelType = in.readString();
        this.publishedDate = in.readString();
        this.category = in.readString();
    }

    /**
     * Used by name when Tvshow reads its list back; newArray only sizes an empty array for the
     * framework.
     */
    public static final Parcelable.Creator<Tvshows> CREATOR = new Parcelable.Creator<Tvshows>() {
        @Override
        public Tvshows createFromParcel(Parcel source) {
            return new Tvshows(source);
        }

        @Override
        public Tvshows[] newArray(int size) {
            return new Tvshows[size];
        }
    };
}
