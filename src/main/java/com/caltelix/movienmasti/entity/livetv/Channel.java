/*
 * Gson fills each field from the snake_case JSON key in its annotation. free, bought, hasDvr and
 * hasHd have getters but no setters, so after parsing they change only through the Parcel
 * constructor. writeToParcel and the Parcel constructor move the same eleven fields in the same
 * order: the ints and strings first, then the four flags as one byte each, then the price list and
 * the programme guide object. ChannelPrice and ChannelEpg must themselves be Parcelable for the
 * last two steps to work.
 */
package com.caltelix.movienmasti.entity.livetv;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A live TV channel of the channel list (channels/nettv): its category, whether the user may
 * watch it (free, or bought in a package), what it offers (DVR, HD), its prices and where its
 * programme guide is. Parcelable, since the player and the DVR screen receive channels in their
 * intents.
 */
public class Channel implements Parcelable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private String logo;
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("priority")
    private int priority;
    @SerializedName("is_free")
    private boolean free;
    @SerializedName("is_bought")
    private boolean bought;
    @SerializedName("has_dvr")
    private boolean hasDvr;
    @SerializedName("has_hd")
    private boolean hasHd;
    @SerializedName("price")
    private List<ChannelPrice> price;
    @SerializedName("epg")
    private ChannelEpg epg;

    public Channel() {
    }

    protected Channel(Parcel in) {
        id = in.readInt();
        name = in.readString();
        logo = in.readString();
        categoryId = in.readInt();
        priority = in.readInt();
        // Each flag was written as byte 1 or 0, so any non-zero byte reads back as true.
        free = in.readByte() != 0;
        bought = in.readByte() != 0;
        hasDvr = in.readByte() != 0;
        hasHd = in.readByte() != 0;
        // Rebuilds the list with ChannelPrice's CREATOR; a null list written by writeTypedList
        // reads back as null, not as an empty list.
        price = in.createTypedArrayList(ChannelPrice.CREATOR);
        // Needs a class loader that can find ChannelEpg, because writeParcelable stored the
        // object's class name; a null epg reads back as null.
        epg = in.readParcelable(ChannelEpg.class.getClassLoader());
    }

    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isBought() {
        return bought;
    }

    public boolean isHasDvr() {
        return hasDvr;
    }

    public boolean isHasHd() {
        return hasHd;
    }

    public List<ChannelPrice> getPrice() {
        return price;
    }

    public void setPrice(List<ChannelPrice> price) {
        this.price = price;
    }

    public ChannelEpg getEpg() {
        return epg;
    }

    public void setEpg(ChannelEpg epg) {
        this.epg = epg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeInt(categoryId);
        dest.writeInt(priority);
        // Each flag is written as one byte, 1 for true and 0 for false; these four must stay in
        // the same order as the reads.
        dest.writeByte((byte) (free ? 1 : 0));
        dest.writeByte((byte) (bought ? 1 : 0));
        dest.writeByte((byte) (hasDvr ? 1 : 0));
        dest.writeByte((byte) (hasHd ? 1 : 0));
        dest.writeTypedList(price);
        // flags is passed on so the nested guide object sees the same write context.
        dest.writeParcelable(epg, flags);
    }
}
