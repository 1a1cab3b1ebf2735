package com.caltelix.movienmasti.entity.musicvideo;

import android.os.Parcel;

import com.caltelix.movienmasti.entity.movies.MoviePrice;

/**
 * One price of a music video: the same amount, currency, duration and type as a movie's price,
 * kept as a Realm class of its own.
 */
public class MusicVideosPrice extends MoviePrice {

    public MusicVideosPrice() {
    }

    protected MusicVideosPrice(Parcel in) {
        super(in);
    }

    public static final Creator<MusicVideosPrice> CREATOR = new Creator<MusicVideosPrice>() {
        @Override
        public MusicVideosPrice createFromParcel(Parcel source) {
            return new MusicVideosPrice(source);
        }

        @Override
        public MusicVideosPrice[] newArray(int size) {
            return new MusicVideosPrice[size];
        }
    };
}
