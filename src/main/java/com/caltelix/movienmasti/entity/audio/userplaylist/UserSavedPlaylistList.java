/*
 * Stores a user playlist as a Realm object keyed by id, with its songs in a RealmList of Item, and
 * copies it between screens through a Parcel. The Parcel constructor and writeToParcel must handle
 * id, name, date and item in the same order, or every field after a mismatch reads back shifted.
 */
package com.caltelix.movienmasti.entity.audio.userplaylist;

import android.os.Parcel;
import android.os.Parcelable;

import com.caltelix.movienmasti.audio.entity.Item;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A playlist the user made, with its songs (item), kept in Realm and handed to its player as a
 * Parcelable. The server's playlist/list answers a list of them.
 */
public class UserSavedPlaylistList extends RealmObject implements Parcelable {
    @PrimaryKey
    private String id;

    private String name;

    /**
     * date has a setter but no getter here; it is still written to the Parcel so it survives the
     * trip.
     */
    private long date;

    /**
     * Starts empty so the Parcel constructor can add the read songs straight into it.
     */
    private RealmList<Item> item = new RealmList<>();

    public UserSavedPlaylistList() {
    }

    public String getId() {
        return id;
    }

    public RealmList<Item> getItem() {
        return item;
    }

    public String getName() {
        return name;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem(RealmList<Item> item) {
        this.item = item;
    }

    public void setName(String name) {
        this.name = name;
    }

    protected UserSavedPlaylistList(Parcel in) {
        id = in.readString();
        name = in.readString();
        date = in.readLong();
        item.addAll(in.createTypedArrayList(Item.CREATOR));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeLong(date);
        dest.writeTypedList(item);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserSavedPlaylistList> CREATOR = new Creator<UserSavedPlaylistList>() {
        @Override
        public UserSavedPlaylistList createFromParcel(Parcel in) {
            return new UserSavedPlaylistList(in);
        }

        @Override
        public UserSavedPlaylistList[] newArray(int size) {
            return new UserSavedPlaylistList[size];
        }
    };
}
