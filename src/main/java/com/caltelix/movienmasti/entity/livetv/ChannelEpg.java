/*
 * Stores a channel's guide address and token both as a Realm row and in a Parcel, with url written
 * and read before token.
 */
package com.caltelix.movienmasti.entity.livetv;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Where a channel's programme guide is: the EPG address and the channel's token there. An empty
 * url means the channel has no guide.
 */
public class ChannelEpg extends RealmObject implements Parcelable {

    @SerializedName("url")
    private String url;
    @SerializedName("token")
    private String token;

    /**
     * Realm needs this public no-argument constructor to create managed instances, so it has to
     * stay.
     */
    public ChannelEpg() {
    }

    protected ChannelEpg(Parcel in) {
        url = in.readString();
        token = in.readString();
    }

    public static final Creator<ChannelEpg> CREATOR = new Creator<ChannelEpg>() {
        @Override
        public ChannelEpg createFromParcel(Parcel in) {
            return new ChannelEpg(in);
        }

        @Override
        public ChannelEpg[] newArray(int size) {
            return new ChannelEpg[size];
        }
    };

    public String getUrl() {
        return url;
    }

    /**
     * On an object managed by Realm, this setter and setToken must run inside a write transaction.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings survive the round trip, since writeString and readString carry null as
        // null.
        dest.writeString(url);
        dest.writeString(token);
    }
}
