/*
 * Holds the data block of a purchased-music-videos response: a list of MusicVideos items plus
 * paging fields, filled by Gson from the JSON keys. It parcels itself by writing the list, the
 * paging strings and counts, and the response strings in one fixed order, which the Parcel
 * constructor reads back step by step. Unlike PurchasedMoviesData, it carries no extra-info block.
 */
package com.caltelix.movienmasti.entity.purchaseditems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;

import java.util.List;

public class PurchasedMusicVideosData implements Parcelable {
    /**
     * Gson reads this list from the camelCase key "musicVideos"; it starts null and stays null if
     * that key is absent.
     */
    @Expose
    @SerializedName("musicVideos")
    public List<MusicVideos> musicVideos = null;
    @Expose
    @SerializedName("next_page_url")
    public String nextPageUrl;
    /**
     * The key here is the camelCase "prevPageUrl", not the snake_case form of "next_page_url", so
     * a change on either side must keep the names matched.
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
    String responseCode;
    @SerializedName("message")
    String message;
    @SerializedName("error")
    String error;

    public PurchasedMusicVideosData() {
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getError() {
        return error;
    }

    public int getLastPage() {
        return lastPage;
    }

    public String getMessage() {
        return message;
    }

    public List<MusicVideos> getMusicVideos() {
        return musicVideos;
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

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMusicVideos(List<MusicVideos> musicVideos) {
        this.musicVideos = musicVideos;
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
        // writeTypedList writes the size and then each MusicVideos item's own parcel, or -1 for a
        // null list, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.musicVideos);
        dest.writeString(this.nextPageUrl);
        dest.writeString(this.prevPageUrl);
        dest.writeInt(this.currentPage);
        dest.writeInt(this.total);
        dest.writeInt(this.lastPage);
        dest.writeString(this.responseCode);
        dest.writeString(this.message);
        dest.writeString(this.error);
    }

    protected PurchasedMusicVideosData(Parcel in) {
        // Reads mirror the writes by position: list, two page links, then currentPage, total and
        // lastPage, then the three response strings; any reordering silently mixes values up.
        this.musicVideos = in.createTypedArrayList(MusicVideos.CREATOR);
        this.nextPageUrl = in.readString();
        this.prevPageUrl = in.readString();
        this.currentPage = in.readInt();
        this.total = in.readInt();
        this.lastPage = in.readInt();
        this.responseCode = in.readString();
        this.message = in.readString();
        this.error = in.readString();
    }

    public static final Creator<PurchasedMusicVideosData> CREATOR = new Creator<PurchasedMusicVideosData>() {
        @Override
        public PurchasedMusicVideosData createFromParcel(Parcel source) {
            return new PurchasedMusicVideosData(source);
        }

        @Override
        public PurchasedMusicVideosData[] newArray(int size) {
            return new PurchasedMusicVideosData[size];
        }
    };
}
