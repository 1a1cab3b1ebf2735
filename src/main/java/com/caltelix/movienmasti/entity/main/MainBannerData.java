/*
 * Groups the banner items by content category, and Gson takes each list from a JSON key with
 * spaces or capitals such as "Live TV" or "Music Video". As a Parcelable it writes the five lists
 * with writeTypedList in a fixed order (movie, channel, tvshow, karaoke, musicVideo), and the
 * Parcel constructor rebuilds them in that same order with each element type's CREATOR.
 */
package com.caltelix.movienmasti.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.entity.livetv.Channel;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.entity.tvshow.Tvshows;

import java.util.List;

public class MainBannerData implements Parcelable {

    @SerializedName("Movie")
    @Expose
    private List<Movie> movie = null;

    /**
     * The JSON key contains a space, so no Java field name can match it without this annotation.
     */
    @SerializedName("Live TV")
    @Expose
    private List<Channel> channel = null;

    @SerializedName("TV Show")
    @Expose
    private List<Tvshows> tvshow = null;

    @SerializedName("Karaoke")
    @Expose
    private List<Karaoke> karaoke = null;

    @SerializedName("Music Video")
    @Expose
    private List<MusicVideos> musicVideo = null;

    /**
     * Each list is read with the CREATOR of its own element type, so reading them out of order
     * would decode one category's data with another category's CREATOR.
     */
    protected MainBannerData(Parcel in) {
        movie = in.createTypedArrayList(Movie.CREATOR);
        channel = in.createTypedArrayList(Channel.CREATOR);
        tvshow = in.createTypedArrayList(Tvshows.CREATOR);
        karaoke = in.createTypedArrayList(Karaoke.CREATOR);
        musicVideo = in.createTypedArrayList(MusicVideos.CREATOR);
    }

    public static final Creator<MainBannerData> CREATOR = new Creator<MainBannerData>() {
        @Override
        public MainBannerData createFromParcel(Parcel in) {
            return new MainBannerData(in);
        }

        @Override
        public MainBannerData[] newArray(int size) {
            return new MainBannerData[size];
        }
    };

    public List<Channel> getChannel() {
        return channel;
    }

    public List<Karaoke> getKaraoke() {
        return karaoke;
    }

    public List<Movie> getMovie() {
        return movie;
    }

    public List<MusicVideos> getMusicVideo() {
        return musicVideo;
    }

    public List<Tvshows> getTvshow() {
        return tvshow;
    }

    public void setChannel(List<Channel> channel) {
        this.channel = channel;
    }

    public void setKaraoke(List<Karaoke> karaoke) {
        this.karaoke = karaoke;
    }

    public void setMovie(List<Movie> movie) {
        this.movie = movie;
    }

    public void setMusicVideo(List<MusicVideos> musicVideo) {
        this.musicVideo = musicVideo;
    }

    public void setTvshow(List<Tvshows> tvshow) {
        this.tvshow = tvshow;
    }

    public MainBannerData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 length marker, so an absent category comes back as null
        // rather than as an empty list.
        dest.writeTypedList(movie);
        dest.writeTypedList(channel);
        dest.writeTypedList(tvshow);
        dest.writeTypedList(karaoke);
        dest.writeTypedList(musicVideo);
    }
}
