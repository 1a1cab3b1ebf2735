/*
 * Holds the music video section of the banner list. The rank lives in the Multimedia base and the
 * "data" array fills musicVideoList. The Parcel form is the rank as a tagged value followed by the
 * typed list of videos, and the constructor must read it back in exactly that order.
 */
package com.caltelix.movienmasti.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;

import java.util.List;

/**
 * The ranked music video section of the featured banner list.
 */
public class MainBannerMusicVideos extends Multimedia implements Parcelable {

    @SerializedName("data")
    @Expose
    private List<MusicVideos> musicVideoList = null;

    protected MainBannerMusicVideos(Parcel in) {
        setRank((Integer) in.readValue(Integer.class.getClassLoader()));
        // Each element is rebuilt by MusicVideos.CREATOR, so the list must hold only MusicVideos
        // written by their own writeToParcel.
        musicVideoList = in.createTypedArrayList(MusicVideos.CREATOR);
    }

    public static final Creator<MainBannerMusicVideos> CREATOR = new Creator<MainBannerMusicVideos>() {
        @Override
        public MainBannerMusicVideos createFromParcel(Parcel in) {
            return new MainBannerMusicVideos(in);
        }

        @Override
        public MainBannerMusicVideos[] newArray(int size) {
            return new MainBannerMusicVideos[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getRank());
        dest.writeTypedList(musicVideoList);
    }
}
