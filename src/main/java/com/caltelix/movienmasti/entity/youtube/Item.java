package com.caltelix.movienmasti.entity.youtube;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item of a YouTube Data API list: a playlist of a channel (with its item count in
 * contentDetails) or an item of a playlist (whose snippet points at the video).
 */
public class Item implements Parcelable {

	@SerializedName("id")
	@Expose
	private String id;
	@SerializedName("snippet")
	@Expose
	private Snippet snippet;
	@SerializedName("contentDetails")
	@Expose
	private ContentDetails contentDetails;
	public final static Parcelable.Creator<Item> CREATOR = new Creator<Item>() {

		public Item createFromParcel(Parcel in) {
			return new Item(in);
		}

		public Item[] newArray(int size) {
			return (new Item[size]);
		}

	}
			;

	public Item() {
	}

	protected Item(Parcel in) {
		this.id = in.readString();
		this.snippet = ((Snippet) in.readParcelable(Snippet.class.getClassLoader()));
		this.contentDetails = ((ContentDetails) in.readParcelable(ContentDetails.class.getClassLoader()));
	}

	public String getId() {
		return id;
	}

	public Snippet getSnippet() {
		return snippet;
	}

	public ContentDetails getContentDetails() {
		return contentDetails;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeParcelable(snippet, flags);
		dest.writeParcelable(contentDetails, flags);
	}

	public int describeContents() {
		return 0;
	}

}
