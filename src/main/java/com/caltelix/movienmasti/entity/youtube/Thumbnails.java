/*
 * Groups up to four thumbnail objects, which Gson reads from the JSON keys "default", "medium",
 * "high" and "standard", and parcels each one as a nested Parcelable. Any of them may be null,
 * because writeParcelable records a null marker and readParcelable returns null for it.
 */
package com.caltelix.movienmasti.entity.youtube;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thumbnails implements Parcelable {

	/**
	 * The field is named _default because default is a reserved Java word; SerializedName keeps
	 * the JSON key.
	 */
	@SerializedName("default")
	@Expose
	private Default _default;
	@SerializedName("medium")
	@Expose
	private Medium medium;
	@SerializedName("high")
	@Expose
	private High high;
	@SerializedName("standard")
	@Expose
	private Standard standard;
	public final static Parcelable.Creator<Thumbnails> CREATOR = new Creator<Thumbnails>() {


		@SuppressWarnings({
				"unchecked"
		})
		public Thumbnails createFromParcel(Parcel in) {
			return new Thumbnails(in);
		}

		public Thumbnails[] newArray(int size) {
			return (new Thumbnails[size]);
		}

	}
			;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public Thumbnails() {
	}

	public Default getDefault() {
		return _default;
	}

	public High getHigh() {
		return high;
	}

	public Medium getMedium() {
		return medium;
	}

	public Standard getStandard() {
		return standard;
	}

	public void setDefault(Default _default) {
		this._default = _default;
	}

	public void setHigh(High high) {
		this.high = high;
	}

	public void setMedium(Medium medium) {
		this.medium = medium;
	}

	public void setStandard(Standard standard) {
		this.standard = standard;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(_default, flags);
		dest.writeParcelable(medium, flags);
		dest.writeParcelable(high, flags);
		dest.writeParcelable(standard, flags);
	}

	public int describeContents() {
		return 0;
	}

	protected Thumbnails(Parcel in) {
		// Each nested object is read with its own class loader so the Parcel can create it. The
		// order is default, medium, high, standard, the same as in writeToParcel.
		this._default = ((Default) in.readParcelable(Default.class.getClassLoader()));
		this.medium = ((Medium) in.readParcelable(Medium.class.getClassLoader()));
		this.high = ((High) in.readParcelable(High.class.getClassLoader()));
		this.standard = ((Standard) in.readParcelable(Standard.class.getClassLoader()));
	}

}
