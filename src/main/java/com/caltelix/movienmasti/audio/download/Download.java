/*
 * Carries three numbers across a broadcast as a Parcelable. The parcel constructor must read
 * progress, current size and total size in the same order that writeToParcel writes them, or
 * values land in the wrong fields. Only progress and the current size can be read back here; the
 * total size has a setter but no getter.
 */
package com.caltelix.movienmasti.audio.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The progress of one song's download, sent by DownloadService with each "message_progress"
 * broadcast: sizes in megabytes, progress in percent.
 */
public class Download implements Parcelable {
    private int progress;

    private float currentFileSize;

    private float totalFileSize;

    public Download() {
    }

    public float getCurrentFileSize() {
        return currentFileSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setCurrentFileSize(float currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTotalFileSize(float totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    protected Download(Parcel in) {
        progress = in.readInt();
        currentFileSize = in.readFloat();
        totalFileSize = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(progress);
        dest.writeFloat(currentFileSize);
        dest.writeFloat(totalFileSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object from
     * the broadcast extra.
     */
    public static final Creator<Download> CREATOR = new Creator<Download>() {
        @Override
        public Download createFromParcel(Parcel in) {
            return new Download(in);
        }

        @Override
        public Download[] newArray(int size) {
            return new Download[size];
        }
    };
}
