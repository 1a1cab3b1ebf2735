package com.caltelix.movienmasti.entity.playtime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm record for one music video, keyed by id, with its total viewTime and the list of viewing
 * periods.
 */
public class PlayDurationMusicVideos extends RealmObject implements Parcelable {

    @SerializedName("dateTime")
    @Expose
    private RealmList<PlayDateTime> dateTime = null;
    /**
     * Realm primary key. Storing a second object with the same id fails unless it is copied or
     * updated in place.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("viewTime")
    @Expose
    private int viewTime;

    public PlayDurationMusicVideos() {
    }

    public RealmList<PlayDateTime> getDateTime() {
        return dateTime;
    }

    public int getId() {
        return id;
    }

    public int getViewTime() {
        return viewTime;
    }

    public void setDateTime(RealmList<PlayDateTime> dateTime) {
        this.dateTime = dateTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setViewTime(int viewTime) {
        this.viewTime = viewTime;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as id, viewTime, dateTime. The Parcel constructor must read them in
        // exactly this order.
        dest.writeInt(this.id);
        dest.writeInt(this.viewTime);
        dest.writeTypedList(this.dateTime);
    }

    protected PlayDurationMusicVideos(Parcel in) {
        this.id = in.readInt();
        this.viewTime = in.readInt();
        // Unlike objects built by Gson or Realm, an unparcelled object always has a non-null
        // dateTime; at worst it is empty.
        this.dateTime = new RealmList<PlayDateTime>();
        // a null list was written when dateTime was unset
        List<PlayDateTime> dateTimes = in.createTypedArrayList(PlayDateTime.CREATOR);
        if (dateTimes != null) {
            this.dateTime.addAll(dateTimes);
        }
    }

    public static final Parcelable.Creator<PlayDurationMusicVideos> CREATOR = new Parcelable.Creator<PlayDurationMusicVideos>() {
        @Override
        public PlayDurationMusicVideos createFromParcel(Parcel source) {
            return new PlayDurationMusicVideos(source);
        }

        @Override
        public PlayDurationMusicVideos[] newArray(int size) {
            return new PlayDurationMusicVideos[size];
        }
    };
}
