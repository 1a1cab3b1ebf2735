/*
 * Carries one thumbnail address from the JSON "url" key through Gson, and through Parcels as a
 * single string written by writeToParcel and read back by the protected constructor.
 */
package com.caltelix.movienmasti.entity.youtube;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "standard" thumbnail of a YouTube playlist or video: the address of the image.
 */
public class Standard implements Parcelable {

	@SerializedName("url")
	@Expose
	private String url;
	public final static Parcelable.Creator<Standard> CREATOR = new Creator<Standard>() {

		public Standard createFromParcel(Parcel in) {
			return new Standard(in);
		}

		public Standard[] newArray(int size) {
			return (new Standard[size]);
		}

	}
			;

	public Standard() {
	}

	protected Standard(Parcel in) {
		this.url = in.readString();
	}

	public String getUrl() {
		return url;
	}

	/**
	 * flags isn't needed, since a lone string has no nested Parcelables to pass it on to.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
	}

	public int describeContents() {
		return 0;
	}

}
