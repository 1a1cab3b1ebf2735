/*
 * Maps a response whose "data" key holds a bare array of movies rather than a paged object, next
 * to top-level "message" and "error" strings. Gson fills it, and as a Parcelable the list can pass
 * between Android components, with each Movie parceled through Movie.CREATOR.
 */
package com.caltelix.movienmasti.entity.purchaseditems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.movies.Movie;

import java.util.List;

public class PurchasedMoviesPlayingList implements Parcelable {

    /**
     * The list starts null and stays null when "data" is absent, while an empty JSON array gives
     * an empty list instead.
     */
    @Expose
    @SerializedName("data")
    public List<Movie> movieList = null;
    String responseCode;
    @SerializedName("message")
    String message;
    @SerializedName("error")
    String error;

    public PurchasedMoviesPlayingList() {
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<Movie> getMovieList() {
        return movieList;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMovieList(List<Movie> movieList) {
        this.movieList = movieList;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list goes first as a size followed by each Movie, with -1 standing for null; the
        // constructor rebuilds it with createTypedArrayList before reading the three strings in
        // the same order.
        dest.writeTypedList(this.movieList);
        dest.writeString(this.responseCode);
        dest.writeString(this.message);
        dest.writeString(this.error);
    }

    protected PurchasedMoviesPlayingList(Parcel in) {
        this.movieList = in.createTypedArrayList(Movie.CREATOR);
        this.responseCode = in.readString();
        this.message = in.readString();
        this.error = in.readString();
    }

    public static final Creator<PurchasedMoviesPlayingList> CREATOR = new Creator<PurchasedMoviesPlayingList>() {
        @Override
        public PurchasedMoviesPlayingList createFromParcel(Parcel source) {
            return new PurchasedMoviesPlayingList(source);
        }

        @Override
        public PurchasedMoviesPlayingList[] newArray(int size) {
            return new PurchasedMoviesPlayingList[size];
        }
    };
}
