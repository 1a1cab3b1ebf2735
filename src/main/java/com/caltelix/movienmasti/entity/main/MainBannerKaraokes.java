/*
 * Holds one section of karaoke items under the "data" key, plus a rank inherited from Multimedia.
 * Its parcel form is the rank followed by the karaoke list, and the Parcel constructor reads them
 * back in that order.
 */
package com.caltelix.movienmasti.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;

import java.util.List;

public class MainBannerKaraokes extends Multimedia implements Parcelable {

    @SerializedName("data")
    @Expose
    private List<Karaoke> karaokeList = null;

    protected MainBannerKaraokes(Parcel in) {
        // The rank goes through readValue and writeValue, which tag the value with its type,
        // unlike the plain int that MainBannerChannels uses; both sides in this class must keep
        // using the same pair.
        setRank((Integer) in.readValue(Integer.class.getClassLoader()));
        karaokeList = in.createTypedArrayList(Karaoke.CREATOR);
    }

    public static final Creator<MainBannerKaraokes> CREATOR = new Creator<MainBannerKaraokes>() {
        @Override
        public MainBannerKaraokes createFromParcel(Parcel in) {
            return new MainBannerKaraokes(in);
        }

        @Override
        public MainBannerKaraokes[] newArray(int size) {
            return new MainBannerKaraokes[size];
        }
    };

    public List<Karaoke> getKaraokeList() {
        return karaokeList;
    }

    public void setKaraokeList(List<Karaoke> karaokeList) {
        this.karaokeList = karaokeList;
    }

    public MainBannerKaraokes() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getRank());
        dest.writeTypedList(karaokeList);
    }
}
