/*
 * Holds the list of radios parsed by Gson from the "radios" key and passes it between Android
 * components as a Parcelable. writeToParcel writes the list, and the Parcel constructor, reached
 * through CREATOR, reads it back.
 */
package com.caltelix.movienmasti.entity.radiodata.radiolist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RadioListData implements Parcelable {

    @SerializedName("radios")
    @Expose
    private List<Radio> radios = null;

    public List<Radio> getRadios() {
        return radios;
    }

    public void setRadios(List<Radio> radios) {
        this.radios = radios;
    }

    public RadioListData withRadios(List<Radio> radios) {
        this.radios = radios;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element with writeValue, so Radio must be a type Parcel can write,
        // such as a Parcelable.
        dest.writeList(this.radios);
    }

    public RadioListData() {
    }

    protected RadioListData(Parcel in) {
        // readList adds into an existing list, so a fresh ArrayList must be in place first;
        // Radio's class loader lets the parcel find the element class.
        this.radios = new ArrayList<Radio>();
        in.readList(this.radios, Radio.class.getClassLoader());
    }

    public static final Parcelable.Creator<RadioListData> CREATOR = new Parcelable.Creator<RadioListData>() {
        @Override
        public RadioListData createFromParcel(Parcel source) {
            return new RadioListData(source);
        }

        @Override
        public RadioListData[] newArray(int size) {
            return new RadioListData[size];
        }
    };
}
