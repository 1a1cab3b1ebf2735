/*
 * Holds a server reply listing purchased music videos, read from JSON by Gson and passed between
 * Android components as a Parcelable. The "data" array fills musicVideosList, while message and
 * error carry the reply's text fields. writeToParcel and the Parcel constructor handle the four
 * fields in one fixed order (list, responseCode, message, error), and CREATOR calls that
 * constructor to rebuild the object on the receiving side.
 */
package com.caltelix.movienmasti.entity.purchaseditems;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;

import java.util.List;

public class PurchasedMusicVideosPlayingList implements Parcelable {
    String responseCode;

    @Expose
    @SerializedName("data")
    public List<MusicVideos> musicVideosList = null;
    @SerializedName("message")
    String message;

    @SerializedName("error")
    String error;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public List<MusicVideos> getMusicVideosList() {
        return musicVideosList;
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

    public void setMusicVideosList(List<MusicVideos> musicVideosList) {
        this.musicVideosList = musicVideosList;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout the Parcel constructor reads back; swapping two writes without
        // the matching reads shifts every later string.
        dest.writeTypedList(this.musicVideosList);
        dest.writeString(this.responseCode);
        dest.writeString(this.message);
        dest.writeString(this.error);
    }

    public PurchasedMusicVideosPlayingList() {
    }

    protected PurchasedMusicVideosPlayingList(Parcel in) {
        // Uses MusicVideos.CREATOR, so MusicVideos must stay Parcelable for the list to
        // round-trip.
        this.musicVideosList = in.createTypedArrayList(MusicVideos.CREATOR);
        this.responseCode = in.readString();
        this.message = in.readString();
        this.error = in.readString();
    }

    public static final Parcelable.Creator<PurchasedMusicVideosPlayingList> CREATOR = new Parcelable.Creator<PurchasedMusicVideosPlayingList>() {
        @Override
        public PurchasedMusicVideosPlayingList createFromParcel(Parcel source) {
            return new PurchasedMusicVideosPlayingList(source);
        }

        @Override
        public PurchasedMusicVideosPlayingList[] newArray(int size) {
            return new PurchasedMusicVideosPlayingList[size];
        }
    };
}
