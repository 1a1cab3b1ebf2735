/*
 * Holds four paginated movie groups read from the JSON keys premium_movies, recent_movies,
 * feature_movies and trending_movies. Realm stores the object, and it passes between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the four groups
 * in the same order, because a Parcel is read back strictly in the order it was written.
 */
package com.caltelix.movienmasti.entity.movies;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Movies extends RealmObject implements Parcelable {

    @SerializedName("premium_movies")
    @Expose
    private MoviePagination premiumMovies;
    @SerializedName("recent_movies")
    @Expose
    private MoviePagination recentMovies;
    @SerializedName("feature_movies")
    @Expose
    private MoviePagination featureMovies;
    @SerializedName("trending_movies")
    @Expose
    private MoviePagination trendingMovies;

    public MoviePagination getFeatureMovies() {
        return featureMovies;
    }

    public MoviePagination getPremiumMovies() {
        return premiumMovies;
    }

    public MoviePagination getRecentMovies() {
        return recentMovies;
    }

    public MoviePagination getTrendingMovies() {
        return trendingMovies;
    }


    public void setFeatureMovies(MoviePagination moviesRealmList) {
        this.featureMovies = moviesRealmList;
    }

    public void setPremiumMovies(MoviePagination moviesRealmList) {
        this.premiumMovies = moviesRealmList;
    }

    public void setRecentMovies(MoviePagination moviesRealmList) {
        this.recentMovies = moviesRealmList;
    }

    public void setTrendingMovies(MoviePagination moviesRealmList) {
        this.trendingMovies = moviesRealmList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The order premium, recent, feature, trending must match the reads in the Parcel
        // constructor. A null group is written as a null marker and read back as null.
        dest.writeParcelable(this.premiumMovies, flags);
        dest.writeParcelable(this.recentMovies, flags);
        dest.writeParcelable(this.featureMovies, flags);
        dest.writeParcelable(this.trendingMovies, flags);
    }

    /**
     * Realm needs a public no-argument constructor, and every group starts null until Gson or a
     * setter fills it.
     */
    public Movies() {
        setPremiumMovies(null);
        setRecentMovies(null);
        setFeatureMovies(null);
        setTrendingMovies(null);
    }

    protected Movies(Parcel in) {
        setPremiumMovies(null);
        setRecentMovies(null);
        setFeatureMovies(null);
        setTrendingMovies(null);
        // Each read passes MoviePagination's class loader so the nested Parcelable type can be
        // resolved. Swapping any two of these lines would put groups in the wrong fields.
        setPremiumMovies(in.readParcelable(MoviePagination.class.getClassLoader()));
        setRecentMovies(in.readParcelable(MoviePagination.class.getClassLoader()));
        setFeatureMovies(in.readParcelable(MoviePagination.class.getClassLoader()));
        setTrendingMovies(in.readParcelable(MoviePagination.class.getClassLoader()));
    }

    public static final Parcelable.Creator<Movies> CREATOR = new Parcelable.Creator<Movies>() {
        @Override
        public Movies createFromParcel(Parcel source) {
            return new Movies(source);
        }

        @Override
        public Movies[] newArray(int size) {
            return new Movies[size];
        }
    };
}
