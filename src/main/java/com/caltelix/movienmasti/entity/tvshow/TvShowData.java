/*
 * Gson-mapped top of the TV show response, holding the show groups and the banners, and parcelable
 * so the whole tree can pass between components. Each list is written with writeTypedList and
 * rebuilt with its element's CREATOR, tvshows first and banners second.
 */
package com.caltelix.movienmasti.entity.tvshow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TvShowData implements Parcelable {

    @Expose
    @SerializedName("tvshows")
    private List<Tvshow> tvshows = null;
    @Expose
    @SerializedName("banners")
    private List<Banner> banners = null;

    public List<Banner> getBanners() {
        return banners;
    }

    public List<Tvshow> getTvshows() {
        return tvshows;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public void setTvshows(List<Tvshow> tvshows) {
        this.tvshows = tvshows;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count before the elements, or -1 for a null list, and
        // createTypedArrayList turns that back into null.
        dest.writeTypedList(this.tvshows);
        dest.writeTypedList(this.banners);
    }

    public TvShowData() {
    }

    protected TvShowData(Parcel in) {
        // This must keep the write order above; swapping the two reads would feed banner data to
        // the Tvshow reader.
        this.tvshows = in.createTypedArrayList(Tvshow.CREATOR);
        this.banners = in.createTypedArrayList(Banner.CREATOR);
    }

    public static final Parcelable.Creator<TvShowData> CREATOR = new Parcelable.Creator<TvShowData>() {
        @Override
        public TvShowData createFromParcel(Parcel source) {
            return new TvShowData(source);
        }

        @Override
        public TvShowData[] newArray(int size) {
            return new TvShowData[size];
        }
    };
}
