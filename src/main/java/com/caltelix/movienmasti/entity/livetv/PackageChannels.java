/*
 * Holds a package channel's name and logo, filled by Gson from the channel_name and channel_logo
 * keys and copied through a Parcel. The only constructor reads a Parcel, and it must read the name
 * before the logo, the order writeToParcel uses.
 */
package com.caltelix.movienmasti.entity.livetv;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A channel that a Nettv package includes: its name and logo. Parcelable, since the package that
 * holds it is.
 */
public class PackageChannels implements Parcelable {

    @SerializedName("channel_name")
    private String channel_name;
    @SerializedName("channel_logo")
    private String channel_logo;

    protected PackageChannels(Parcel in) {
        channel_name = in.readString();
        channel_logo = in.readString();
    }

    public static final Creator<PackageChannels> CREATOR = new Creator<PackageChannels>() {
        @Override
        public PackageChannels createFromParcel(Parcel in) {
            return new PackageChannels(in);
        }

        @Override
        public PackageChannels[] newArray(int size) {
            return new PackageChannels[size];
        }
    };

    public String getChannel_name() {
        return channel_name;
    }

    public String getChannel_logo() {
        return channel_logo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the fields hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor; swapping it would show logos as
        // names.
        dest.writeString(channel_name);
        dest.writeString(channel_logo);
    }
}
