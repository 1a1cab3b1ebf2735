/*
 * Models one page of music video results: the MusicVideos on the page plus page numbers, item
 * range, page size, total count, neighbouring page URLs and status strings. It implements
 * RealmModel with @RealmClass instead of extending RealmObject, so Realm can store it while it
 * still implements Parcelable. The Parcel constructor rebuilds the page from writeToParcel's
 * output, field by field in the same order, and turns the plain list it reads back into a
 * RealmList.
 */
package com.caltelix.movienmasti.entity.musicvideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class MusicVideoPagination implements Parcelable, RealmModel {
    @SerializedName("current_page")
    @Expose
    private int currentPage;

    @SerializedName("data")
    @Expose
    private RealmList<MusicVideos> data;

    @SerializedName("from")
    @Expose
    private int from;

    @SerializedName("last_page")
    @Expose
    private int lastPage;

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
     * message and error carry the JSON keys success and error without Expose. responseCode has no
     * annotation at all, so it is matched by field name.
     */
    @SerializedName("success")
    String message;

    @SerializedName("error")
    String error;
    String responseCode;

    /**
     * Realm needs a public no-argument constructor. data starts null rather than as an empty list.
     */
    public MusicVideoPagination() {
        setData(null);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public RealmList<MusicVideos> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public int getFrom() {
        return from;
    }

    public int getLastPage() {
        return lastPage;
    }

    public String getMessage() {
        return message;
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

    public String getResponseCode() {
        return responseCode;
    }

    public int getTo() {
        return to;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setData(RealmList<MusicVideos> data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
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
        // Thirteen values are written here, and the Parcel constructor must read the same thirteen
        // in this exact order, or later ints and strings land in the wrong fields.
        dest.writeInt(this.currentPage);
        dest.writeTypedList(this.data);
        dest.writeInt(this.from);
        dest.writeInt(this.lastPage);
        dest.writeString(this.nextPageUrl);
        dest.writeString(this.path);
        dest.writeInt(this.perPage);
        dest.writeString(this.prevPageUrl);
        dest.writeInt(this.to);
        dest.writeInt(this.total);
        dest.writeString(this.responseCode);
        dest.writeString(this.message);
        dest.writeString(this.error);
    }

    protected MusicVideoPagination(Parcel in) {
        setData(null);
        this.currentPage = in.readInt();
        // createTypedArrayList returns a plain ArrayList, or null when a null list was written. A
        // non-null result is copied into a fresh RealmList because the field is typed as
        // RealmList. An empty page therefore gives an empty RealmList, and a null one leaves data
        // null.
        List<MusicVideos> videos = in.createTypedArrayList(MusicVideos.CREATOR);
        if (videos != null) {
            setData(new RealmList<MusicVideos>());
            this.getData().addAll(videos);
        }
        // Reads resume with the ints and strings that follow the list, in writeToParcel's order.
        this.from = in.readInt();
        this.lastPage = in.readInt();
        this.nextPageUrl = in.readString();
        this.path = in.readString();
        this.perPage = in.readInt();
        this.prevPageUrl = in.readString();
        this.to = in.readInt();
        this.total = in.readInt();
        this.responseCode = in.readString();
        this.message = in.readString();
        this.error = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild this type from a Parcel, including
     * when MusicVideo reads its nested pagination.
     */
    public static final Parcelable.Creator<MusicVideoPagination> CREATOR = new Parcelable.Creator<MusicVideoPagination>() {
        @Override
        public MusicVideoPagination createFromParcel(Parcel source) {
            return new MusicVideoPagination(source);
        }

        @Override
        public MusicVideoPagination[] newArray(int size) {
            return new MusicVideoPagination[size];
        }
    };
}
