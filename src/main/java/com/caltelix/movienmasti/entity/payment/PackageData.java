/*
 * Wraps the server's list of package groups together with success and error strings, and can be
 * passed between components as a Parcelable. The PackageType entries are written as a typed list
 * and rebuilt with PackageType.CREATOR, which in turn rebuilds each group's Packages. The parcel
 * order is data, responseCode, success, error, and both directions must keep it.
 */
package com.caltelix.movienmasti.entity.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackageData implements Parcelable {


    @SerializedName("success")
    String success;

    @SerializedName("error")
    String error;

    /**
     * Has no annotations, so Gson can match it only by the key responseCode. It can also be set
     * through setResponseCode, and it is carried through parceling.
     */
    String responseCode;


    @Expose
    @SerializedName("data")
    private ArrayList<PackageType> data;


    public PackageData() {
    }

    public ArrayList<PackageType> getData() {
        return data;
    }

    public String getError() {
        return error;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSuccess() {
        return success;
    }

    public void setData(ArrayList<PackageType> data) {
        this.data = data;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these four values back in exactly this order.
        dest.writeTypedList(this.data);
        dest.writeString(this.responseCode);
        dest.writeString(this.success);
        dest.writeString(this.error);
    }

    protected PackageData(Parcel in) {
        this.data = in.createTypedArrayList(PackageType.CREATOR);
        this.responseCode = in.readString();
        this.success = in.readString();
        this.error = in.readString();
    }

    public static final Parcelable.Creator<PackageData> CREATOR = new Parcelable.Creator<PackageData>() {
        @Override
        public PackageData createFromParcel(Parcel source) {
            return new PackageData(source);
        }

        @Override
        public PackageData[] newArray(int size) {
            return new PackageData[size];
        }
    };
}
