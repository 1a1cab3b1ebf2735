package com.caltelix.movienmasti.entity.playtime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain Gson holder, not stored in Realm. It groups the play records under the JSON keys movies
 * and musicVideos.
 */
public class PlayTime implements Parcelable {

    @SerializedName("movies")
    @Expose
    private List<PlayDurationMovies> playMovies = null;
    @SerializedName("musicVideos")
    @Expose
    private List<PlayDurationMusicVideos> playMusicVideos = null;


    public List<PlayDurationMovies> getPlayMovies() {
        return playMovies;
    }

    public List<PlayDurationMusicVideos> getPlayMusicVideos() {
        return playMusicVideos;
    }

    public void setPlayMovies(List<PlayDurationMovies> playMovies) {
        this.playMovies = playMovies;
    }

    public void setPlayMusicVideos(List<PlayDurationMusicVideos> playMusicVideos) {
        this.playMusicVideos = playMusicVideos;
    }


    public PlayTime(){}


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Movies are written before music videos, and the Parcel constructor reads them in that
        // order.
        dest.writeTypedList(this.playMovies);
        dest.writeTypedList(this.playMusicVideos);
    }

    protected PlayTime(Parcel in) {
        // A list written as null comes back as null, not empty. Either list can be null, so
        // callers check both.
        this.playMovies = in.createTypedArrayList(PlayDurationMovies.CREATOR);
        this.playMusicVideos = in.createTypedArrayList(PlayDurationMusicVideos.CREATOR);
    }

    public static final Parcelable.Creator<PlayTime> CREATOR = new Parcelable.Creator<PlayTime>() {
        @Override
        public PlayTime createFromParcel(Parcel source) {
            return new PlayTime(source);
        }

        @Override
        public PlayTime[] newArray(int size) {
            return new PlayTime[size];
        }
    };
}
