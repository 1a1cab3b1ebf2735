/*
 * Holds the data block of a purchased-movies response: the list of movies, paging fields, and an
 * ExtraInfo carrying subscription details. Gson fills the public fields, and the class parcels
 * itself by writing each field and then reading it back in the same order. The movie list goes
 * through Movie.CREATOR, and the ExtraInfo goes through its own parceling.
 */
package com.caltelix.movienmasti.entity.purchaseditems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.movies.Movie;

import java.util.List;

public class PurchasedMoviesData implements Parcelable {

    @Expose
    @SerializedName("movies")
    public List<Movie> movies = null;
    @Expose
    @SerializedName("next_page_url")
    public String nextPageUrl;
    /**
     * Gson reads this from the camelCase key "prevPageUrl", not the snake_case form its neighbours
     * use, so a change on either side must keep the two names matched.
     */
    @Expose
    @SerializedName("prevPageUrl")
    public String prevPageUrl;
    /**
     * currentPage, total and lastPage are primitive ints, so missing keys leave them at 0 rather
     * than null, and a 0 here cannot be told apart from a 0 the server sent.
     */
    @Expose
    @SerializedName("current_page")
    public int currentPage;
    @Expose
    @SerializedName("total")
    public int total;
    @Expose
    @SerializedName("last_page")
    public int lastPage;
    @Expose
    @SerializedName("extra_info")
    public ExtraInfo extraInfo;
    String responseCode;
    @SerializedName("message")
    String message;
    @SerializedName("error")
    String error;

    public PurchasedMoviesData() {
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getError() {
        return error;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public int getLastPage() {
        return lastPage;
    }

    public String getMessage() {
        return message;
    }

    public List<Movie> getMovies() {
        return movies;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public String getPrevPageUrl() {
        return prevPageUrl;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMovies(List<Movie> movies) {
        this.movies = movies;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public void setPrevPageUrl(String prevPageUrl) {
        this.prevPageUrl = prevPageUrl;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list size followed by each Movie's own parcel, or -1 for a
        // null list, so createTypedArrayList restores either null or a new ArrayList of copies.
        dest.writeTypedList(this.movies);
        dest.writeString(this.nextPageUrl);
        dest.writeString(this.prevPageUrl);
        dest.writeInt(this.currentPage);
        dest.writeInt(this.total);
        dest.writeInt(this.lastPage);
        // The ExtraInfo is written, tagged with its class name, between the page counts and the
        // response strings, and the constructor reads it at that same point using ExtraInfo's
        // class loader.
        dest.writeParcelable(this.extraInfo, flags);
        dest.writeString(this.responseCode);
        dest.writeString(this.message);
        dest.writeString(this.error);
    }

    protected PurchasedMoviesData(Parcel in) {
        // Each read mirrors one write above by position; reading total before currentPage, for
        // instance, would swap the two numbers with no error raised.
        this.movies = in.createTypedArrayList(Movie.CREATOR);
        this.nextPageUrl = in.readString();
        this.prevPageUrl = in.readString();
        this.currentPage = in.readInt();
        this.total = in.readInt();
        this.lastPage = in.readInt();
        this.extraInfo = in.readParcelable(ExtraInfo.class.getClassLoader());
        this.responseCode = in.readString();
        this.message = in.readString();
        this.error = in.readString();
    }

    public static final Creator<PurchasedMoviesData> CREATOR = new Creator<PurchasedMoviesData>() {
        @Override
        public PurchasedMoviesData createFromParcel(Parcel source) {
            return new PurchasedMoviesData(source);
        }

        @Override
        public PurchasedMoviesData[] newArray(int size) {
            return new PurchasedMoviesData[size];
        }
    };
}
