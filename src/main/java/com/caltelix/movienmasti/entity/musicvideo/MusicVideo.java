/*
 * Represents one named, typed music video group whose entries arrive under the JSON key data as a
 * MusicVideoPagination. Realm stores it, and it travels between components as a Parcelable. Name,
 * type and pagination are written and read back in that same order.
 */
package com.caltelix.movienmasti.entity.musicvideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class MusicVideo extends RealmObject implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * The JSON key data maps to a differently named field, so renaming this field does not change
     * what Gson reads.
     */
    @SerializedName("data")
    @Expose
    private MusicVideoPagination musicVideoPagination;

    public MusicVideoPagination getMusicVideoPagination() {
        return musicVideoPagination;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setMusicVideoPagination(MusicVideoPagination musicVideoPagination) {
        this.musicVideoPagination = musicVideoPagination;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeParcelable(this.musicVideoPagination, flags);
    }

    public MusicVideo() {
        setMusicVideoPagination(null);
    }

    /**
     * The strings are read before the pagination, matching writeToParcel. The nested object is
     * resolved with MusicVideoPagination's class loader and stays null if a null was written.
     */
    protected MusicVideo(Parcel in) {
        setMusicVideoPagination(null);
        setName(in.readString());
        setType(in.readString());
        setMusicVideoPagination(in.readParcelable(MusicVideoPagination.class.getClassLoader()));
    }

    public static final Parcelable.Creator<MusicVideo> CREATOR = new Parcelable.Creator<MusicVideo>() {
        @Override
        public MusicVideo createFromParcel(Parcel source) {
            return new MusicVideo(source);
        }

        @Override
        public MusicVideo[] newArray(int size) {
            return new MusicVideo[size];
        }
    };
}
