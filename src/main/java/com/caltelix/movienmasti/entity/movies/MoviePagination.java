/*
 * Gson fills a page from the server's JSON by the serialized names. Realm stores it, keeping its
 * movies in a RealmList. The Parcelable methods carry it between screens, for instance inside a
 * MovieList. writeToParcel and the Parcel constructor walk the eleven fields in one fixed order.
 * The movies go as a typed list and are read back through Movie.CREATOR into a fresh RealmList, so
 * an edit to one method's order must be made in the other too.
 */
package com.caltelix.movienmasti.entity.movies;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

/**
 * One page of a movie list as the server pages it: the movies of the page and where the page
 * stands (current and last page, the next and previous page URLs, the item range and total).
 * Sections of the movies tab, categories and vendors each hold one.
 */
public class MoviePagination extends RealmObject implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("current_page")
    @Expose
    private int currentPage;
    /**
     * The page's movies; the empty RealmList from the no-argument constructor keeps this non-null
     * until a setter, Gson or a parcel replaces it.
     */
    @SerializedName("data")
    @Expose
    private RealmList<Movie> movies;
    /**
     * With to, the item range of this page within the whole list, next to total for the whole
     * list's size.
     */
    @SerializedName("from")
    @Expose
    private int from;
    @SerializedName("last_page")
    @Expose
    private int lastPage;
    /**
     * May be null on the last page; writeString and readString carry null, so that state survives
     * a parcel round trip.
     */
    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("per_page")
    @Expose
    private int perPage;
    @SerializedName("prev_page_url")
    @Expose
    private String prevPageUrl;
    @SerializedName("to")
    @Expose
    private int to;
    @SerializedName("total")
    @Expose
    private int total;

    /**
     * Starts with an empty movie list, so a page built in code can be appended to without a null
     * check.
     */
    public MoviePagination() {
        this.movies = new RealmList<>();
    }

    public String getName() {
        return name;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public RealmList<Movie> getMovies() {
        return movies;
    }

    public int getFrom() {
        return from;
    }

    public int getLastPage() {
        return lastPage;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public String getPath() {
        return path;
    }

    public int getPerPage() {
        return perPage;
    }

    public String getPrevPageUrl() {
        return prevPageUrl;
    }

    public int getTo() {
        return to;
    }

    public int getTotal() {
        return total;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Replaces the list reference outright, so passing null makes getMovies return null.
     */
    public void setMovies(RealmList<Movie> movies) {
        this.movies = movies;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public void setPrevPageUrl(String prevPageUrl) {
        this.prevPageUrl = prevPageUrl;
    }

    public void setTo(int to) {
        this.to = to;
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
        dest.writeString(this.name);
        dest.writeInt(this.currentPage);
        // writeTypedList writes the count and then each Movie through its own writeToParcel; a
        // null list is written as a count of -1.
        dest.writeTypedList(this.movies);
        dest.writeInt(this.from);
        dest.writeInt(this.lastPage);
        dest.writeString(this.nextPageUrl);
        dest.writeString(this.path);
        dest.writeInt(this.perPage);
        dest.writeString(this.prevPageUrl);
        dest.writeInt(this.to);
        dest.writeInt(this.total);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong field.
     */
    protected MoviePagination(Parcel in) {
        this.name = in.readString();
        this.currentPage = in.readInt();
        this.movies = new RealmList<>();
        // createTypedArrayList returns null when the count read is -1, that is, when the page was
        // written without a list.
        List<Movie> list = in.createTypedArrayList(Movie.CREATOR);
        // The check keeps movies as the empty RealmList in that case, so a page that left with a
        // null list comes back with an empty one.
        if (list != null) {
            this.movies.addAll(list);
        }
        this.from = in.readInt();
        this.lastPage = in.readInt();
        this.nextPageUrl = in.readString();
        this.path = in.readString();
        this.perPage = in.readInt();
        this.prevPageUrl = in.readString();
        this.to = in.readInt();
        this.total = in.readInt();
    }

    /**
     * Android finds this field by name when it rebuilds a page, as MovieList does with
     * readParcelable and this class's loader.
     */
    public static final Creator<MoviePagination> CREATOR = new Creator<MoviePagination>() {
        @Override
        public MoviePagination createFromParcel(Parcel source) {
            return new MoviePagination(source);
        }

        @Override
        public MoviePagination[] newArray(int size) {
            return new MoviePagination[size];
        }
    };
}
