package com.caltelix.movienmasti.entity.awareness;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of an AwarenessList category, handed to PublicAwarenessListFragment in its arguments.
 * The app reads none of its fields, so it carries none.
 */
public class AwarenessSingle implements Parcelable {

    public AwarenessSingle() {}

    public static final Creator<AwarenessSingle> CREATOR = new Creator<AwarenessSingle>() {
        @Override
        public AwarenessSingle createFromParcel(Parcel in) {
            return new AwarenessSingle();
        }

        @Override
        public AwarenessSingle[] newArray(int size) {
            return new AwarenessSingle[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
