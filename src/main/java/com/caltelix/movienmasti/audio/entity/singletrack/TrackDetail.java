/*
 * Holds one track's format plus two link strings, filled by Gson from JSON. A field stays null
 * when its serialized key is absent from the payload.
 */
package com.caltelix.movienmasti.audio.entity.singletrack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackDetail {

    @SerializedName("format")
    @Expose
    private String format;
    /**
     * Read from the snake_case key download_url, separate from the plain url key read into the
     * field below.
     */
    @SerializedName("download_url")
    @Expose
    private String downloadUrl;
    @SerializedName("url")
    @Expose
    private String url;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFormat() {
        return format;
    }

    public String getUrl() {
        return url;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
