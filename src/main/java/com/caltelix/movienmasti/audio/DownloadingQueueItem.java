/*
 * Mutable holder pairing a song slug with a status message and a Download object. The constructor
 * sets all three and the setters can replace each one.
 */
package com.caltelix.movienmasti.audio;

import com.caltelix.movienmasti.audio.download.Download;

public class DownloadingQueueItem {
    /**
     * Nothing here checks that this slug matches the song behind the Download object.
     */
    private String songSlug;
    private String message;
    private Download download;

    public DownloadingQueueItem(String songSlug, String message, Download download) {
        this.songSlug = songSlug;
        this.message = message;
        this.download = download;
    }

    public Download getDownload() {
        return download;
    }

    public String getMessage() {
        return message;
    }

    public String getSongSlug() {
        return songSlug;
    }

    public void setDownload(Download download) {
        this.download = download;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSongSlug(String songSlug) {
        this.songSlug = songSlug;
    }
}
