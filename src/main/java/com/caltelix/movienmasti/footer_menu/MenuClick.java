/*
 * Holds four per-section click counters that Gson sends under the JSON keys shown, that Realm
 * stores as a row and that Android carries between components in a Parcel. The counters start at
 * zero in both constructors. writeToParcel and the Parcel constructor move the same four ints, and
 * they must keep the same order.
 */
package com.caltelix.movienmasti.footer_menu;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class MenuClick extends RealmObject implements Parcelable {

    @SerializedName("movies")
    @Expose
    private int movies;
    @SerializedName("music-videos")
    @Expose
    private int musicVideos;
    /**
     * The Java name is channels, but the value goes out under the JSON key live-tv.
     */
    @SerializedName("live-tv")
    @Expose
    private int channels;
    @SerializedName("news")
    @Expose
    private int news;

    public MenuClick() {
        movies = 0;
        musicVideos = 0;
        channels = 0;
        news = 0;
    }

    public int getChannels() {
        return channels;
    }

    public int getMovies() {
        return movies;
    }

    public int getMusicVideos() {
        return musicVideos;
    }

    public int getNews() {
        return news;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setMovies(int movies) {
        this.movies = movies;
    }

    public void setMusicVideos(int musicVideos) {
        this.musicVideos = musicVideos;
    }

    public void setNews(int news) {
        this.news = news;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes movies, musicVideos, channels and news in that fixed order. The Parcel constructor
     * reads them back in the same order, so changing the order on one side alone would swap the
     * counts.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(movies);
        parcel.writeInt(musicVideos);
        parcel.writeInt(channels);
        parcel.writeInt(news);
    }

    protected MenuClick(Parcel parcel) {
        this.movies = 0;
        this.musicVideos = 0;
        this.channels = 0;
        this.news = 0;
        movies = parcel.readInt();
        musicVideos = parcel.readInt();
        channels = parcel.readInt();
        news = parcel.readInt();
    }
    /**
     * The Android framework uses this to rebuild instances from a Parcel and to allocate arrays of
     * them.
     */
    public static final Parcelable.Creator<MenuClick> CREATOR = new Parcelable.Creator<MenuClick>() {
        @Override
        public MenuClick createFromParcel(Parcel in) {
            return new MenuClick(in);
        }

        @Override
        public MenuClick[] newArray(int size) {
            return new MenuClick[size];
        }
    };
}
