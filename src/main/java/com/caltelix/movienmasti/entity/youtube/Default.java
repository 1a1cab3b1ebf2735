/*
 * A Parcelable wrapper of one thumbnail address. Gson fills url from the "url" key, and
 * writeToParcel and the Parcel constructor move just that one string, so both must stay in step if
 * a field is added.
 */
package com.caltelix.movienmasti.entity.youtube;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "default" thumbnail of a YouTube playlist or video: the address of the image.
 */
public class Default implements Parcelable {

	@SerializedName("url")
	@Expose
	private String url;
	public final static Parcelable.Creator<Default> CREATOR = new Creator<Default>() {

		public Default createFromParcel(Parcel in) {
			return new Default(in);
		}

		public Default[] newArray(int size) {
			return (new Default[size]);
		}

	}
			;

	public Default() {
	}

	/**
	 * Used only through CREATOR when a Default comes back out of a Parcel.
	 */
	protected Default(Parcel in) {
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
