/*
 * Holds one thumbnail address that Gson reads from "url". Parcelling writes that string alone, and
 * the protected constructor, reached through CREATOR, reads it back in the same single step.
 */
package com.caltelix.movienmasti.entity.youtube;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "high" thumbnail of a YouTube playlist or video: the address of the image.
 */
public class High implements Parcelable {

	@SerializedName("url")
	@Expose
	private String url;
	public final static Parcelable.Creator<High> CREATOR = new Creator<High>() {

		public High createFromParcel(Parcel in) {
			return new High(in);
		}

		public High[] newArray(int size) {
			return (new High[size]);
		}

	}
			;

	public High() {
	}

	/**
	 * A null url survives the round trip, since readString returns the null that writeString
	 * wrote.
	 */
	protected High(Parcel in) {
		this.url = in.readString();
	}

	public String getUrl() {
		return url;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(url);
	}

	public int describeContents() {
		return 0;
	}

}
