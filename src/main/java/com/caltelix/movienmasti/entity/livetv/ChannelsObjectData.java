/*
 * Holds a category whose channel list is typed as Object. It is filled through its setters rather
 * than from JSON, since no field carries a Gson key. Parceling writes the id, title and
 * description, then the list with a type tag per element, and the constructor reads them back in
 * that order. The id and description have setters but no getters here.
 */
package com.caltelix.movienmasti.entity.livetv;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A category of the player's tabs, its channels held as plain objects so that a tab's list can
 * mix other items among them. Parcelable, since each tab fragment receives the categories in its
 * arguments.
 */
public class ChannelsObjectData implements Parcelable {

    private int categoryId;
    private String categoryTitle;
    private String categoryDesc;
    private List<Object> channels;

    public ChannelsObjectData() {
    }

    @SuppressWarnings("unchecked")
    protected ChannelsObjectData(Parcel in) {
        categoryId = in.readInt();
        categoryTitle = in.readString();
        categoryDesc = in.readString();
        // readArrayList resolves each element by its tag, loading Parcelable classes through
        // Channel's class loader. It returns a raw ArrayList, which is why the unchecked warning
        // is suppressed.
        channels = in.readArrayList(Channel.class.getClassLoader());
    }

    public static final Creator<ChannelsObjectData> CREATOR = new Creator<ChannelsObjectData>() {
        @Override
        public ChannelsObjectData createFromParcel(Parcel in) {
            return new ChannelsObjectData(in);
        }

        @Override
        public ChannelsObjectData[] newArray(int size) {
            return new ChannelsObjectData[size];
        }
    };

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    /**
     * Returns the held list itself, so changes a caller makes show up in this object.
     */
    public List<Object> getChannels() {
        return channels;
    }

    public void setChannels(List<Object> channels) {
        this.channels = channels;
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
        dest.writeList(channels);
    }
}
