/*
 * Gson-mapped banner that links a title and image to a video id and video type, and that can also
 * pass between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the five fields in the same order, id first, because a Parcel is read back by position
 * with no field names.
 */
package com.caltelix.movienmasti.entity.tvshow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner implements Parcelable {

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("banner_title")
    private String bannerTitle;
    @Expose
    @SerializedName("banner_image")
    private String bannerImage;
    @Expose
    @SerializedName("video_id")
    private String videoId;
    @Expose
    @SerializedName("video_type")
    private String video_type;

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public Integer getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unlike writeInt, writeValue tags the value and accepts null, so a missing id survives
        // the round trip.
        dest.writeValue(this.id);
        dest.writeString(this.bannerTitle);
        dest.writeString(this.bannerImage);
        dest.writeString(this.videoId);
        dest.writeString(this.video_type);
    }

    public Banner() {
    }

    protected Banner(Parcel in) {
        // readValue returns the tagged object, null included, so the cast to Integer needs no null
        // check.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bannerTitle = in.readString();
        this.bannerImage = in.readString();
        this.videoId = in.readString();
        this.video_type = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild Banner objects, and
     * TvShowData passes it to createTypedArrayList.
     */
    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
