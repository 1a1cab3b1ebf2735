/*
 * Gson model for one TV show that is also Parcelable, so it can travel in intents. The adapter
 * above sends it that way. writeToParcel and the Parcel constructor must handle the fields in the
 * same order and with matching calls, or every later field is read from the wrong bytes.
 */
package com.dordevex.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Tvshow implements Parcelable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("playlist")
    @Expose
    private Boolean playlist;
    @SerializedName("season")
    @Expose
    private Boolean season;
    @SerializedName("genre")
    @Expose
    private List<String> genre = null;
    @SerializedName("videos_count")
    @Expose
    private Integer videosCount;
    @SerializedName("seasons_videos_count")
    @Expose
    private Integer seasonsVideosCount;
    @SerializedName("url")
    @Expose
    private String url;

    public String getDescription() {
        return description;
    }

    public List<String> getGenre() {
        return genre;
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

    public Boolean getPlaylist() {
        return playlist;
    }

    public Boolean getSeason() {
        return season;
    }

    public Integer getSeasonsVideosCount() {
        return seasonsVideosCount;
    }

    public String getUrl() {
        return url;
    }

    public Integer getVideosCount() {
        return videosCount;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setGenre(List<String> value) {
        this.genre = value;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public void setLogo(String value) {
        this.logo = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setPlaylist(Boolean value) {
        this.playlist = value;
    }

    public void setSeason(Boolean value) {
        this.season = value;
    }

    public void setSeasonsVideosCount(Integer value) {
        this.seasonsVideosCount = value;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public void setVideosCount(Integer value) {
        this.videosCount = value;
    }

    /**
     * Zero because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed fields because it writes a type tag, so null survives
        // the round trip instead of failing on unboxing.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.logo);
        dest.writeValue(this.playlist);
        dest.writeValue(this.season);
        // A null list is written as a marker that createStringArrayList turns back into null.
        dest.writeStringList(this.genre);
        dest.writeValue(this.videosCount);
        dest.writeValue(this.seasonsVideosCount);
        dest.writeString(this.url);
    }

    /**
     * No-argument constructor for Gson and for building an empty instance by hand.
     */
    public Tvshow() {
    }

    protected Tvshow(Parcel in) {
        // Reads mirror writeToParcel one for one, with readValue matching each writeValue.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.description = in.readString();
        this.logo = in.readString();
        this.playlist = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.season = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.genre = in.createStringArrayList();
        this.videosCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.seasonsVideosCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.url = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild Tvshow objects from a Parcel; newArray
     * supplies typed arrays when a whole array is unmarshalled.
     */
    public static final Parcelable.Creator<Tvshow> CREATOR = new Parcelable.Creator<Tvshow>() {
        @Override
        public Tvshow createFromParcel(Parcel source) {
            return new Tvshow(source);
        }

        @Override
        public Tvshow[] newArray(int size) {
            return new Tvshow[size];
        }
    };
}
