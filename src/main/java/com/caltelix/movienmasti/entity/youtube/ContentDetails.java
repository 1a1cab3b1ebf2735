/*
 * Holds one nullable item count that Gson maps from the JSON key "itemCount". It carries that
 * count across Android Parcel boundaries through writeToParcel and the protected Parcel
 * constructor, which CREATOR calls.
 */
package com.caltelix.movienmasti.entity.youtube;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentDetails implements Parcelable {

	@SerializedName("itemCount")
	@Expose
	private Integer itemCount;
	public final static Parcelable.Creator<ContentDetails> CREATOR = new Creator<ContentDetails>() {


		@SuppressWarnings({
				"unchecked"
		})
		public ContentDetails createFromParcel(Parcel in) {
			return new ContentDetails(in);
		}

		public ContentDetails[] newArray(int size) {
			return (new ContentDetails[size]);
		}

	}
			;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public ContentDetails() {
	}

	public Integer getItemCount() {
		return itemCount;
	}

	public void setItemCount(Integer itemCount) {
		this.itemCount = itemCount;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue tags the value with its type, so a null count survives the round trip and
		// readValue below returns null rather than zero.
		dest.writeValue(itemCount);
	}

	public int describeContents() {
		return 0;
	}

	protected ContentDetails(Parcel in) {
		this.itemCount = ((Integer) in.readValue((Integer.class.getClassLoader())));
	}

}
