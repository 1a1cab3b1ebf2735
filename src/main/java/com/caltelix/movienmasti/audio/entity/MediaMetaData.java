/*
 * Holds one playable media entry's text fields, an int play state and a local flag, stored by
 * Realm and passed between Android components as a Parcel. Values enter through the setters or the
 * Parcel constructor and leave through the getters or writeToParcel, so those two Parcel methods
 * must keep the same field order.
 */
package com.caltelix.movienmasti.audio.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * Stored by Realm through this annotation and RealmModel instead of extending RealmObject, so
 * Realm helpers must be called statically on instances. Parcelable, so that the FM player takes
 * its stations in its arguments.
 */
@RealmClass
public class MediaMetaData implements RealmModel, Parcelable {

    private String mediaId;

    private String mediaTitle;

    private String mediaUrl;

    private String mediaArtist;

    private String mediaDuration;

    private String mediaArt;

    private String crbtMsg;

    private String crbtNum;

    private int playState;

    /**
     * Defaults to false here and again in the no-argument constructor, so a new entry counts as
     * not local until setLocal(true) is called.
     */
    private boolean isLocal = false;

    public String getCrbtMsg() {
        return crbtMsg;
    }

    public String getCrbtNum() {
        return crbtNum;
    }

    public String getMediaArt() {
        return mediaArt;
    }

    public String getMediaArtist() {
        return mediaArtist;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public int getPlayState() {
        return playState;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setCrbtMsg(String crbtMsg) {
        this.crbtMsg = crbtMsg;
    }

    public void setCrbtNum(String crbtNum) {
        this.crbtNum = crbtNum;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setMediaArt(String mediaArt) {
        this.mediaArt = mediaArt;
    }

    public void setMediaArtist(String mediaArtist) {
        this.mediaArtist = mediaArtist;
    }

    public void setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }

    /**
     * Realm needs a public no-argument constructor on its models; this one leaves every string
     * null and playState at 0.
     */
    public MediaMetaData() {
        isLocal = false;
    }

    /**
     * Reads in exactly the order writeToParcel writes: eight strings, then the int, then the flag
     * byte. A field added or moved in one method must be changed the same way in the other, or
     * later values land in the wrong fields.
     */
    protected MediaMetaData(Parcel in) {
        mediaId = in.readString();
        mediaTitle = in.readString();
        mediaUrl = in.readString();
        mediaArtist = in.readString();
        mediaDuration = in.readString();
        mediaArt = in.readString();
        crbtMsg = in.readString();
        crbtNum = in.readString();
        playState = in.readInt();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        isLocal = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mediaId);
        dest.writeString(mediaTitle);
        dest.writeString(mediaUrl);
        dest.writeString(mediaArtist);
        dest.writeString(mediaDuration);
        dest.writeString(mediaArt);
        dest.writeString(crbtMsg);
        dest.writeString(crbtNum);
        dest.writeInt(playState);
        dest.writeByte((byte) (isLocal ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field to rebuild instances: createFromParcel calls the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<MediaMetaData> CREATOR = new Creator<MediaMetaData>() {
        @Override
        public MediaMetaData createFromParcel(Parcel in) {
            return new MediaMetaData(in);
        }

        @Override
        public MediaMetaData[] newArray(int size) {
            return new MediaMetaData[size];
        }
    };
}
