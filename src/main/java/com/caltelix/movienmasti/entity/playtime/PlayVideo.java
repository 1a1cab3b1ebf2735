package com.caltelix.movienmasti.entity.playtime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlayVideo implements Parcelable{

    @SerializedName("data")
    private PlayTime playTime;


    public PlayTime getPlayTime() {
        return playTime;
    }


    public void setPlayTime(PlayTime playTime) {
        this.playTime = playTime;
    }


    public PlayVideo(){}


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null and records the class. readParcelable below needs a class
        // loader that can find PlayTime.
        dest.writeParcelable(this.playTime, flags);
    }

    protected PlayVideo(Parcel in) {
        this.playTime = in.readParcelable(PlayTime.class.getClassLoader());
    }

    public static final Parcelable.Creator<PlayVideo> CREATOR = new Parcelable.Creator<PlayVideo>() {
        @Override
        public PlayVideo createFromParcel(Parcel source) {
            return new PlayVideo(source);
        }

        @Override
        public PlayVideo[] newArray(int size) {
            return new PlayVideo[size];
        }
    };
}
