/*
 * Holds the movie section of the banner list. Gson puts the rank into the Multimedia base and the
 * "data" array into movieList. Parceling writes the rank first, then the movies as a typed list,
 * and the Parcel constructor reads them in that order.
 */
package com.caltelix.movienmasti.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.movies.Movie;

import java.util.List;

/**
 * The ranked movie section of the featured banner list.
 */
public class MainBannerMovies extends Multimedia implements Parcelable {

    @SerializedName("data")
    @Expose
    private List<Movie> movieList = null;

    protected MainBannerMovies(Parcel in) {
        // readValue keeps a null rank as null, which a plain int would not. The cast needs the
        // value to have been written as an Integer.
        setRank((Integer) in.readValue(Integer.class.getClassLoader()));
        movieList = in.createTypedArrayList(Movie.CREATOR);
    }

    public static final Creator<MainBannerMovies> CREATOR = new Creator<MainBannerMovies>() {
        @Override
        public MainBannerMovies createFromParcel(Parcel in) {
            return new MainBannerMovies(in);
        }

        @Override
        public MainBannerMovies[] newArray(int size) {
            return new MainBannerMovies[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getRank());
        dest.writeTypedList(movieList);
    }
}
