/*
 * Holds a redirect reply for one music video, parsed by Gson. The single video comes from the
 * "data" key and its related videos from "similar_video", with responseCode and error carrying the
 * status.
 */
package com.caltelix.movienmasti.entity.pushnotification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;

import java.util.List;

public class RedirectMusicVideosContent {
    @Expose
    @SerializedName("data")
    private MusicVideos musicVideos;

    String responseCode;
    @SerializedName("error")
    String error;

    /**
     * Read from "similar_video", not "data"; the getter may return null when the key is missing.
     */
    @Expose
    @SerializedName("similar_video")
    private List<MusicVideos> musicVideosList;

    public String getError() {
        return error;
    }

    public MusicVideos getMusicVideos() {
        return musicVideos;
    }

    public List<MusicVideos> getMusicVideosList() {
        return musicVideosList;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMusicVideos(MusicVideos musicVideos) {
        this.musicVideos = musicVideos;
    }

    public void setMusicVideosList(List<MusicVideos> musicVideosList) {
        this.musicVideosList = musicVideosList;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }
}
