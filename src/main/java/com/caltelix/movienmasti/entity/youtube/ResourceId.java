/*
 * Holds the video id of a playlist item, filled by Gson from "videoId". It travels inside a
 * Snippet's Parcel, writing and reading back just that one string.
 */
package com.caltelix.movienmasti.entity.youtube;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What a playlist item points at: the id of its YouTube video.
 */
public class ResourceId implements Parcelable {

	@SerializedName("videoId")
	@Expose
	private String videoId;
	public final static Parcelable.Creator<ResourceId> CREATOR = new Creator<ResourceId>() {

		public ResourceId createFromParcel(Parcel in) {
			return new ResourceId(in);
		}

		public ResourceId[] newArray(int size) {
			return (new ResourceId[size]);
		}

	}
			;

	public ResourceId() {
	}

	/**
	 * Reached through CREATOR when Snippet reads its resourceId. A null videoId comes back null.
	 */
	protected ResourceId(Parcel in) {
		this.videoId = in.readString();
	}

	public String getVideoId() {
		return videoId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(videoId);
	}

	public int describeContents() {
		return 0;
	}

}
