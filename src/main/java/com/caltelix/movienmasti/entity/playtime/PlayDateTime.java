package com.caltelix.movienmasti.entity.playtime;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * Realm-stored start and end strings for one viewing. This is the element type of the dateTime
 * lists in the play duration classes.
 */
public class PlayDateTime extends RealmObject implements Parcelable {

    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("startDate")
    @Expose
    private String startDate;


    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }



    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public PlayDateTime(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is startDate, then endDate. The Parcel constructor reads in the same
        // order, so change both together.
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
    }

    protected PlayDateTime(Parcel in) {
        this.startDate = in.readString();
        this.endDate = in.readString();
    }

    public static final Parcelable.Creator<PlayDateTime> CREATOR = new Parcelable.Creator<PlayDateTime>() {
        @Override
        public PlayDateTime createFromParcel(Parcel source) {
            return new PlayDateTime(source);
        }

        @Override
        public PlayDateTime[] newArray(int size) {
            return new PlayDateTime[size];
        }
    };
}
