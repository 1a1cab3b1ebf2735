/*
 * Carries a title string and a MoviePagination between screens as a Parcelable: writeToParcel
 * writes the title and then the page, and the Parcel constructor reads them back in that same
 * order, so the two methods must change together.
 */
package com.caltelix.movienmasti.entity.movies;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tab of the "view all" screen: its title and its page of movies, handed over in the intent.
 */
public class MovieList implements Parcelable {

    private String movieCat;
    private MoviePagination movieList;

    public MovieList() {
    }

    public String getMovieCat() {
        return movieCat;
    }

    public MoviePagination getMovieList() {
        return movieList;
    }

    public void setMovieCat(String movieCat) {
        this.movieCat = movieCat;
    }

    public void setMovieList(MoviePagination movieList) {
        this.movieList = movieList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.movieCat);
        // writeParcelable records the class name before the page's own fields, so a null page is
        // written as null and read back as null.
        dest.writeParcelable(this.movieList, flags);
    }

    protected MovieList(Parcel in) {
        this.movieCat = in.readString();
        // MoviePagination's class loader lets readParcelable find the class named in the parcel
        // when it rebuilds the page.
        this.movieList = in.readParcelable(MoviePagination.class.getClassLoader());
    }

    public static final Creator<MovieList> CREATOR = new Creator<MovieList>() {
        @Override
        public MovieList createFromParcel(Parcel source) {
            return new MovieList(source);
        }

        @Override
        public MovieList[] newArray(int size) {
            return new MovieList[size];
        }
    };
}
