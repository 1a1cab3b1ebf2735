/*
 * Carries one banner page between screens as a Parcel: five strings written and read in the same
 * fixed order. Title, image, type and videoId can be set after construction; description has only
 * a getter, so only the Parcel constructor fills it, and it is otherwise null.
 */
package com.caltelix.movienmasti.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of an auto-scrolling banner: its picture and text, and what a tap opens (type and the
 * YouTube id of the video, playlist or channel).
 */
public class AutoScrollImage implements Parcelable {

    private String title;
    private String image;
    private String description;
    private String type;
    private String videoId;

    public AutoScrollImage() {
    }

    /**
     * Must read title, image, description, type and videoId in exactly writeToParcel's order; a
     * new field goes into both methods at the same place.
     */
    protected AutoScrollImage(Parcel in) {
        title = in.readString();
        image = in.readString();
        description = in.readString();
        type = in.readString();
        videoId = in.readString();
    }

    /**
     * The platform uses this to rebuild instances from a Parcel and to size arrays of them.
     */
    public static final Creator<AutoScrollImage> CREATOR = new Creator<AutoScrollImage>() {
        @Override
        public AutoScrollImage createFromParcel(Parcel in) {
            return new AutoScrollImage(in);
        }

        @Override
        public AutoScrollImage[] newArray(int size) {
            return new AutoScrollImage[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Nothing written holds a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(image);
        dest.writeString(description);
        dest.writeString(type);
        dest.writeString(videoId);
    }
}
