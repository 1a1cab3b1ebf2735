/*
 * Wraps a main-screen banner payload: the "banner" object with per-category item lists and the
 * "list" object with per-category sections. Gson fills it, and as a Parcelable it is passed
 * between Android components by writing and reading its two nested parcelables in the same order.
 */
package com.caltelix.movienmasti.entity.main;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainBanner implements Parcelable {

    @SerializedName("banner")
    @Expose
    private MainBannerData banner;

    @SerializedName("list")
    @Expose
    private MainBannerList mainBanner = null;

    /**
     * Reads banner before mainBanner to match writeToParcel; swapping either side would break
     * unparcelling.
     */
    protected MainBanner(Parcel in) {
        banner = in.readParcelable(MainBannerData.class.getClassLoader());
        mainBanner = in.readParcelable(MainBannerList.class.getClassLoader());
    }

    public static final Creator<MainBanner> CREATOR = new Creator<MainBanner>() {
        @Override
        public MainBanner createFromParcel(Parcel in) {
            return new MainBanner(in);
        }

        @Override
        public MainBanner[] newArray(int size) {
            return new MainBanner[size];
        }
    };

    public MainBanner() {

    }

    public MainBannerData getBanner() {
        return banner;
    }

    public MainBannerList getMainBanner() {
        return mainBanner;
    }

    public void setBanner(MainBannerData banner) {
        this.banner = banner;
    }

    public void setMainBanner(MainBannerList mainBanner) {
        this.mainBanner = mainBanner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records each object's class name and accepts a null field, which
        // readParcelable restores as null.
        dest.writeParcelable(banner, flags);
        dest.writeParcelable(mainBanner, flags);
    }
}
