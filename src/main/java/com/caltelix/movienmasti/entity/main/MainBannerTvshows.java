/*
 * Holds the TV show section of the banner list. Gson fills the inherited rank and the "data" array
 * of shows. A Parcel carries the rank first and the shows second, and the Parcel constructor reads
 * them back in that same order.
 */
package com.caltelix.movienmasti.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.tvshow.Tvshows;

import java.util.List;

/**
 * The ranked TV show section of the featured banner list.
 */
public class MainBannerTvshows extends Multimedia implements Parcelable {

    @SerializedName("data")
    @Expose
    private List<Tvshows> tvshowList = null;

    protected MainBannerTvshows(Parcel in) {
        setRank((Integer) in.readValue(Integer.class.getClassLoader()));
        tvshowList = in.createTypedArrayList(Tvshows.CREATOR);
    }

    public static final Creator<MainBannerTvshows> CREATOR = new Creator<MainBannerTvshows>() {
        @Override
        public MainBannerTvshows createFromParcel(Parcel in) {
            return new MainBannerTvshows(in);
        }

        @Override
        public MainBannerTvshows[] newArray(int size) {
            return new MainBannerTvshows[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(getRank());
        dest.writeTypedList(tvshowList);
    }
}
