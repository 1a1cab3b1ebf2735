/*
 * A thumbnail address filled by Gson from "url" and passed between screens as a Parcelable whose
 * whole content is that one string.
 */
package com.caltelix.movienmasti.entity.youtube;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "medium" thumbnail of a YouTube playlist or video: the address of the image.
 */
public class Medium implements Parcelable {

	@SerializedName("url")
	@Expose
	private String url;
	public final static Parcelable.Creator<Medium> CREATOR = new Creator<Medium>() {

		public Medium createFromParcel(Parcel in) {
			return new Medium(in);
		}

		public Medium[] newArray(int size) {
			return (new Medium[size]);
		}

	}
			;

	public Medium() {
	}

	/**
	 * Must read exactly what writeToParcel wrote, one string, or every value read after it in an
	 * enclosing Parcel shifts.
	 */
	protected Medium(Parcel in) {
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
