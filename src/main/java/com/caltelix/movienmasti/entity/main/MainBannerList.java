/*
 * Collects the per-category sections shown on the main screen: movies, channels, music videos,
 * karaokes and TV shows, each mapped by Gson from a lowercase or snake_case JSON key. As a
 * Parcelable it writes the five section objects with writeParcelable and reads them back in the
 * same fixed order, each with its own class loader.
 */
package com.caltelix.movienmasti.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainBannerList implements Parcelable {

    @SerializedName("movies")
    @Expose
    private MainBannerMovies movies;
    @SerializedName("channels")
    @Expose
    private MainBannerChannels channels;

    /**
     * The JSON key "music_videos" differs from the field name, and the annotation links the two.
     */
    @SerializedName("music_videos")
    @Expose
    private MainBannerMusicVideos musicVideos;
    @SerializedName("karaokes")
    @Expose
    private MainBannerKaraokes karaokes;

    @SerializedName("tvshows")
    @Expose
    private MainBannerTvshows tvshows;

    /**
     * Passing each section class's loader lets readParcelable find the CREATOR named in the
     * parcel, and the read order must stay movies, channels, musicVideos, karaokes, tvshows to
     * match writeToParcel.
     */
    protected MainBannerList(Parcel in) {
        movies = in.readParcelable(MainBannerMovies.class.getClassLoader());
        channels = in.readParcelable(MainBannerChannels.class.getClassLoader());
        musicVideos = in.readParcelable(MainBannerMusicVideos.class.getClassLoader());
        karaokes = in.readParcelable(MainBannerKaraokes.class.getClassLoader());
        tvshows = in.readParcelable(MainBannerTvshows.class.getClassLoader());
    }

    public static final Creator<MainBannerList> CREATOR = new Creator<MainBannerList>() {
        @Override
        public MainBannerList createFromParcel(Parcel in) {
            return new MainBannerList(in);
        }

        @Override
        public MainBannerList[] newArray(int size) {
            return new MainBannerList[size];
        }
    };

    public MainBannerChannels getChannels() {
        return channels;
    }

    public MainBannerKaraokes getKaraokes() {
        return karaokes;
    }

    public MainBannerMovies getMovies() {
        return movies;
    }

    public MainBannerMusicVideos getMusicVideos() {
        return musicVideos;
    }

    public MainBannerTvshows getTvshows() {
        return tvshows;
    }

    public void setChannels(MainBannerChannels channels) {
        this.channels = channels;
    }

    public void setKaraokes(MainBannerKaraokes karaokes) {
        this.karaokes = karaokes;
    }

    public void setMovies(MainBannerMovies movies) {
        this.movies = movies;
    }

    public void setMusicVideos(MainBannerMusicVideos musicVideos) {
        this.musicVideos = musicVideos;
    }

    public void setTvshows(MainBannerTvshows tvshows) {
        this.tvshows = tvshows;
    }

    public MainBannerList() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any section may be null; writeParcelable stores a null marker for it, and the
        // constructor then leaves that field null.
        dest.writeParcelable(movies, flags);
        dest.writeParcelable(channels, flags);
        dest.writeParcelable(musicVideos, flags);
        dest.writeParcelable(karaokes, flags);
        dest.writeParcelable(tvshows, flags);
    }
}
