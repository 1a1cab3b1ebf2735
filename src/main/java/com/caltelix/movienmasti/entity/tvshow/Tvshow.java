/*
 * Gson-mapped named group of shows, with its items in data, parcelled as the name followed by the
 * list.
 */
package com.caltelix.movienmasti.entity.tvshow;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Tvshow implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("data")
    private List<Tvshows> data = null;

    public List<Tvshows> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setData(List<Tvshows> data) {
        this.data = data;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // writeList stores each element through writeValue together with its class name, not as a
        // typed list.
        dest.writeList(this.data);
    }

    public Tvshow() {
    }

    protected Tvshow(Parcel in) {
        this.name = in.readString();
        // The list is created here before readList fills it, so after unparcelling data is not
        // left null; the Tvshows class loader lets each stored class name be resolved.
        this.data = new ArrayList<Tvshows>();
        in.readList(this.data, Tvshows.class.getClassLoader());
    }

    public static final Parcelable.Creator<Tvshow> CREATOR = new Parcelable.Creator<Tvshow>() {
        @Override
        public Tvshow createFromParcel(Parcel source) {
            return new Tvshow(source);
        }

        @Override
        public Tvshow[] newArray(int size) {
            return new Tvshow[size];
        }
    };
}
