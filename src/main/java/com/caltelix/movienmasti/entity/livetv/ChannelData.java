/*
 * Holds one category as Gson builds it from the category_id, category_title, category_desc and
 * channels keys, and carries it across a Parcel. writeToParcel and the Parcel constructor must
 * keep the same field order: an int, two strings, then the typed Channel list. A new field has to
 * go in at the same place in both.
 */
package com.caltelix.movienmasti.entity.livetv;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One category of the channel list with its channels. Parcelable, since the player receives the
 * categories in its intent ("channel-datas").
 */
public class ChannelData implements Parcelable {

    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("category_title")
    private String categoryTitle;
    @SerializedName("category_desc")
    private String categoryDesc;
    @SerializedName("channels")
    private List<Channel> channels;

    protected ChannelData(Parcel in) {
        categoryId = in.readInt();
        categoryTitle = in.readString();
        categoryDesc = in.readString();
        // createTypedArrayList rebuilds each element through Channel.CREATOR. A list written as
        // null comes back as null, not as an empty list.
        channels = in.createTypedArrayList(Channel.CREATOR);
    }

    public static final Creator<ChannelData> CREATOR = new Creator<ChannelData>() {
        @Override
        public ChannelData createFromParcel(Parcel in) {
            return new ChannelData(in);
        }

        @Override
        public ChannelData[] newArray(int size) {
            return new ChannelData[size];
        }
    };

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(categoryTitle);
        dest.writeString(categoryDesc);
        // Each channel is written without its class name, so reading back relies on
        // Channel.CREATOR matching Channel's own writeToParcel.
        dest.writeTypedList(channels);
    }
}
