/*
 * Holds one section of live TV channels under the "data" key, plus a rank inherited from
 * Multimedia. Its parcel form is the rank as an int followed by the channel list, and the Parcel
 * constructor reads them back in that order.
 */
package com.caltelix.movienmasti.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.livetv.Channel;

import java.util.List;

public class MainBannerChannels extends Multimedia implements Parcelable {

    @SerializedName("data")
    @Expose
    private List<Channel> channelList = null;

    protected MainBannerChannels(Parcel in) {
        setRank(in.readInt());
        // A list that writeTypedList wrote as null comes back as null here rather than as an empty
        // list.
        channelList = in.createTypedArrayList(Channel.CREATOR);
    }

    public static final Creator<MainBannerChannels> CREATOR = new Creator<MainBannerChannels>() {
        @Override
        public MainBannerChannels createFromParcel(Parcel in) {
            return new MainBannerChannels(in);
        }

        @Override
        public MainBannerChannels[] newArray(int size) {
            return new MainBannerChannels[size];
        }
    };

    public MainBannerChannels() {

    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getRank());
        dest.writeTypedList(channelList);
    }
}
