/*
 * Holds a list of MusicVideos parsed from JSON, together with success, error and response code
 * strings, and passes it between components as a Parcelable. Unlike its sibling types it is not a
 * Realm object. Fields are written and read in the order data, responseCode, message, error.
 */
package com.caltelix.movienmasti.entity.musicvideo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicVideoList implements Parcelable {
    @SerializedName("data")
    @Expose
    private List<MusicVideos> data = null;

    public List<MusicVideos> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getResponseCode() {
        return responseCode;
    }

    /**
     * Returns the message field, which Gson fills from the JSON key success, so getSuccess and
     * setSuccess share that one value.
     */
    public String getSuccess() {
        return message;
    }

    public void setData(List<MusicVideos> data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSuccess(String success) {
        this.message = success;
    }

    @SerializedName("success")
    String message;

    @SerializedName("error")
    String error;
    /**
     * This field has no SerializedName, so Gson matches it by field name under its naming policy.
     */
    String responseCode;


    public MusicVideoList() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.data);
        dest.writeString(this.responseCode);
        dest.writeString(this.message);
        dest.writeString(this.error);
    }

    protected MusicVideoList(Parcel in) {
        // A null list written by writeTypedList comes back here as null, not as an empty list.
        this.data = in.createTypedArrayList(MusicVideos.CREATOR);
        this.responseCode = in.readString();
        this.message = in.readString();
        this.error = in.readString();
    }

    public static final Parcelable.Creator<MusicVideoList> CREATOR = new Parcelable.Creator<MusicVideoList>() {
        @Override
        public MusicVideoList createFromParcel(Parcel source) {
            return new MusicVideoList(source);
        }

        @Override
        public MusicVideoList[] newArray(int size) {
            return new MusicVideoList[size];
        }
    };
}
