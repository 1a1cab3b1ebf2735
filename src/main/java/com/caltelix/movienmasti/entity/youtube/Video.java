/*
 * Describes one video record that Gson fills from snake_case JSON keys: id, title, category,
 * credits, image, stream type and stream URL. It also travels between Android components as a
 * Parcelable. writeToParcel writes the id and then seven strings, and the protected constructor,
 * reached through CREATOR, reads them back in exactly that order.
 */
package com.caltelix.movienmasti.entity.youtube;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video implements Parcelable {

	@SerializedName("id")
	@Expose
	private Integer id;
	@SerializedName("video_title")
	@Expose
	private String videoTitle;
	@SerializedName("category_name")
	@Expose
	private String categoryName;
	@SerializedName("directors")
	@Expose
	private String directors;
	@SerializedName("actors")
	@Expose
	private String actors;
	@SerializedName("image")
	@Expose
	private String image;
	@SerializedName("video_stream_type")
	@Expose
	private String videoStreamType;
	@SerializedName("stream_url")
	@Expose
	private String streamUrl;
	public final static Parcelable.Creator<Video> CREATOR = new Creator<Video>() {


		@SuppressWarnings({
				"unchecked"
		})
		public Video createFromParcel(Parcel in) {
			return new Video(in);
		}

		public Video[] newArray(int size) {
			return (new Video[size]);
		}

	}
			;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public Video() {
	}

	public String getActors() {
		return actors;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getDirectors() {
		return directors;
	}

	public Integer getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getStreamUrl() {
		return streamUrl;
	}

	public String getVideoStreamType() {
		return videoStreamType;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setDirectors(String directors) {
		this.directors = directors;
	}

	public void setId(Integer value) {
		this.id = value;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setStreamUrl(String streamUrl) {
		this.streamUrl = streamUrl;
	}

	public void setVideoStreamType(String videoStreamType) {
		this.videoStreamType = videoStreamType;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The id goes through writeValue so that a null id is kept; writeString accepts null
		// strings itself, so no field needs a presence check.
		dest.writeValue(id);
		dest.writeString(videoTitle);
		dest.writeString(categoryName);
		dest.writeString(directors);
		dest.writeString(actors);
		dest.writeString(image);
		dest.writeString(videoStreamType);
		dest.writeString(streamUrl);
	}

	public int describeContents() {
		return 0;
	}

	protected Video(Parcel in) {
		// The reads must follow the write order field for field. A new field has to go in at the
		// same position in both methods, or every later string shifts by one.
		this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
		this.videoTitle = in.readString();
		this.categoryName = in.readString();
		this.directors = in.readString();
		this.actors = in.readString();
		this.image = in.readString();
		this.videoStreamType = in.readString();
		this.streamUrl = in.readString();
	}

}
