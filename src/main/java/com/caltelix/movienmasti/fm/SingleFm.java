/*
 * Describes one FM entry: an id, a title, a media URL and art. Gson fills these fields from JSON,
 * Realm can store the object, and it travels between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the four fields in the same order, because
 * a Parcel is read back by position.
 */
package com.caltelix.movienmasti.fm;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class SingleFm extends RealmObject implements Parcelable {

    @SerializedName("mediaId")
    @Expose
    private Integer mediaId;
    @SerializedName("mediaTitle")
    @Expose
    private String mediaTitle;
    @SerializedName("mediaUrl")
    @Expose
    private String mediaUrl;
    @SerializedName("mediaArt")
    @Expose
    private String mediaArt;


    /**
     * Realm needs a public no-argument constructor to create its objects.
     */
    public SingleFm() {
    }

    public String getMediaArt() {
        return mediaArt;
    }

    public Integer getMediaId() {
        return mediaId;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaArt(String mediaArt) {
        this.mediaArt = mediaArt;
    }

    public void setMediaId(Integer mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the Integer because it records a type marker and accepts null,
        // and readValue returns that null on the way back.
        dest.writeValue(this.mediaId);
        dest.writeString(this.mediaTitle);
        dest.writeString(this.mediaUrl);
        dest.writeString(this.mediaArt);
    }

    protected SingleFm(Parcel in) {
        // Reads in the order written: id, title, URL, then art. Changing only one side shifts
        // every later field into the wrong slot.
        this.mediaId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mediaTitle = in.readString();
        this.mediaUrl = in.readString();
        this.mediaArt = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild SingleFm objects, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<SingleFm> CREATOR = new Parcelable.Creator<SingleFm>() {
        @Override
        public SingleFm createFromParcel(Parcel source) {
            return new SingleFm(source);
        }

        @Override
        public SingleFm[] newArray(int size) {
            return new SingleFm[size];
        }
    };
}
