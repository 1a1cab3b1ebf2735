/*
 * Holds one episode entry that Gson fills from the JSON keys named in each @SerializedName, and
 * that Android can pass between components as a Parcelable. The Parcel constructor reads the
 * fields in exactly the order writeToParcel writes them. CREATOR is what Android uses to rebuild
 * an instance from a Parcel. Only four fields have getters; the rest are set through setters or
 * Gson and travel only inside the Parcel.
 */
package com.caltelix.movienmasti.voting.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One episode or highlight video of the contest, played by its YouTube video id.
 */
public class EpisodeDatum implements Parcelable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("playlist")
    @Expose
    private Boolean playlist;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("video_id")
    @Expose
    private String videoId;
    @SerializedName("vote_id")
    @Expose
    private Integer voteId;

    /**
     * Lets a caller build an entry and fill it through the setters below; Gson writes the fields
     * by reflection.
     */
    public EpisodeDatum() {
    }

    /**
     * Reads the nine fields in the order writeToParcel wrote them. Swapping two reads, for example
     * title and description, would silently misassign values, because both are strings and nothing
     * would fail.
     */
    protected EpisodeDatum(Parcel in) {
        // readValue is used for the boxed Integer and Boolean fields because it records a type
        // tag, so a null id comes back as null rather than needing a primitive value.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        description = in.readString();
        logo = in.readString();
        createdDate = in.readString();
        playlist = (Boolean) in.readValue(Boolean.class.getClassLoader());
        type = in.readString();
        videoId = in.readString();
        voteId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the Parcel layout that the constructor mirrors. A field added here must
        // be read at the same position there.
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(logo);
        dest.writeString(createdDate);
        dest.writeValue(playlist);
        dest.writeString(type);
        dest.writeString(videoId);
        dest.writeValue(voteId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are zero.
        return 0;
    }

    /**
     * Android looks up this static field by name when it unparcels an EpisodeDatum, for example
     * from an Intent extra. createFromParcel delegates to the protected constructor.
     */
    public static final Creator<EpisodeDatum> CREATOR = new Creator<EpisodeDatum>() {
        @Override
        public EpisodeDatum createFromParcel(Parcel in) {
            return new EpisodeDatum(in);
        }

        @Override
        public EpisodeDatum[] newArray(int size) {
            return new EpisodeDatum[size];
        }
    };

    public String getDescription() {
        return description;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPlaylist(Boolean playlist) {
        this.playlist = playlist;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVoteId(Integer voteId) {
        this.voteId = voteId;
    }
}
