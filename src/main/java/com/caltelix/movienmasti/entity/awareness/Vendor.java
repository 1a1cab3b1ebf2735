package com.caltelix.movienmasti.entity.awareness;

import android.os.Parcel;

/**
 * One public awareness item of AwarenessData's "vendors": the items of the vendors that a sort
 * asked for, with the same fields as a Recent.
 */
public class Vendor extends Recent {

    public Vendor() {}

    protected Vendor(Parcel in) {
        super(in);
    }

    public static final Creator<Vendor> CREATOR = new Creator<Vendor>() {
        @Override
        public Vendor createFromParcel(Parcel in) {
            return new Vendor(in);
        }

        @Override
        public Vendor[] newArray(int size) {
            return new Vendor[size];
        }
    };
}
