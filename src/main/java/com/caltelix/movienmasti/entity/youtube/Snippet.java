package com.caltelix.movienmasti.entity.youtube;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The snippet of a YouTube playlist or playlist item: its title, publication time and thumbnails;
 * for a playlist item also the playlist it belongs to and the video it points at (resourceId).
 */
public class Snippet implements Parcelable {

	@SerializedName("title")
	@Expose
	private String title;
	@SerializedName("publishedAt")
	@Expose
	private String publishedAt;
	@SerializedName("thumbnails")
	@Expose
	private Thumbnails thumbnails;
	@SerializedName("playlistId")
	@Expose
	private String playlistId;
	@SerializedName("resourceId")
	@Expose
	private ResourceId resourceId;
	public final static Parcelable.Creator<Snippet> CREATOR = new Creator<Snippet>() {

		public Snippet createFromParcel(Parcel in) {
			return new Snippet(in);
		}

		public Snippet[] newArray(int size) {
			return (new Snippet[size]);
		}

	}
			;

	public Snippet() {
	}

	protected Snippet(Parcel in) {
		// Reads in the order writeToParcel writes.
		this.title = in.readString();
		this.publishedAt = in.readString();
		this.thumbnails = ((Thumbnails) in.readParcelable(Thumbnails.class.getClassLoader()));
		this.playlistId = in.readString();
		this.resourceId = ((ResourceId) in.readParcelable(ResourceId.class.getClassLoader()));
	}

	public String getTitle() {
		return title;
	}

	public String getPublishedAt() {
		return publishedAt;
	}

	public Thumbnails getThumbnails() {
		return thumbnails;
	}

	public String getPlaylistId() {
		return playlistId;
	}

	public ResourceId getResourceId() {
		return resourceId;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(publishedAt);
		dest.writeParcelable(thumbnails, flags);
		dest.writeString(playlistId);
		dest.writeParcelable(resourceId, flags);
	}

	public int describeContents() {
		return 0;
	}

}
