/*
 * Home-screen item that Gson fills from JSON, that Realm can store, and that Android can pass
 * between components as a Parcelable. writeToParcel writes all thirteen fields in a fixed order,
 * and the protected Parcel constructor, called by CREATOR, reads them back in that same order. The
 * two lists must stay in step.
 */
package com.caltelix.movienmasti.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class HomeData extends RealmObject implements Parcelable {

    /**
     * Android's Parcelable mechanism uses this static CREATOR to rebuild HomeData objects and
     * arrays from a Parcel.
     */
    public static final Creator<HomeData> CREATOR = new Creator<HomeData>() {
        @Override
        public HomeData createFromParcel(Parcel in) {
            return new HomeData(in);
        }

        @Override
        public HomeData[] newArray(int size) {
            return new HomeData[size];
        }
    };
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("playlist")
    @Expose
    private Boolean playlist;
    @SerializedName("videos_count")
    @Expose
    private String videosCount;
    @SerializedName("seasons_videos_count")
    @Expose
    private String seasonsVideosCount;
    @SerializedName("season")
    @Expose
    private Boolean season;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("background")
    @Expose
    private String background;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("artist")
    @Expose
    private String artist;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so this explicit
     * constructor is needed. Realm requires it to create its objects, and Gson uses it to
     * instantiate.
     */
    public HomeData() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong field or fail a cast. For example, count is declared first but is
     * read twelfth, after artist, because it is written twelfth.
     */
    protected HomeData(Parcel in) {
        title = in.readString();
        logo = in.readString();
        // Integer and Boolean values use readValue with a class loader so that a null written by
        // writeValue comes back as null, instead of failing or turning into zero or false.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        playlist = (Boolean) in.readValue(Boolean.class.getClassLoader());
        videosCount = in.readString();
        seasonsVideosCount = in.readString();
        season = (Boolean) in.readValue(Boolean.class.getClassLoader());
        createdDate = in.readString();
        background = in.readString();
        slug = in.readString();
        artist = in.readString();
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        type = in.readString();
    }

    public String getArtist() {
        return artist;
    }

    public String getBackground() {
        return background;
    }

    public Integer getCount() {
        return count;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public Integer getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public Boolean getPlaylist() {
        return playlist;
    }

    public Boolean getSeason() {
        return season;
    }

    public String getSeasonsVideosCount() {
        return seasonsVideosCount;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getVideosCount() {
        return videosCount;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPlaylist(Boolean playlist) {
        this.playlist = playlist;
    }

    public void setSeason(Boolean season) {
        this.season = season;
    }

    public void setSeasonsVideosCount(String seasonsVideosCount) {
        this.seasonsVideosCount = seasonsVideosCount;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideosCount(String videosCount) {
        this.videosCount = videosCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(logo);
        dest.writeValue(id);
        dest.writeValue(playlist);
        dest.writeString(videosCount);
        dest.writeString(seasonsVideosCount);
        dest.writeValue(season);
        dest.writeString(createdDate);
        dest.writeString(background);
        dest.writeString(slug);
        dest.writeString(artist);
        // Written after artist to match the read in the constructor; moving only this line would
        // misalign count and type on read.
        dest.writeValue(count);
        dest.writeString(type);
    }
}
