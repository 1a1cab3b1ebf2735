/*
 * Wraps a JSON response that carries a list of MusicVideos and a premium flag, along with a
 * message and a response code set through setters.
 */
package com.caltelix.movienmasti.entity.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;

import java.util.List;

public class MusicVideoPlaylistData {

    @SerializedName("data")
    @Expose
    private List<MusicVideos> data = null;

    @SerializedName("is_premium")
    @Expose
    private Boolean isPremium;

    String message;
    int responseCode;

    public MusicVideoPlaylistData() {
    }

    public List<MusicVideos> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getPremium() {
        return isPremium;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setData(List<MusicVideos> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPremium(Boolean premium) {
        isPremium = premium;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
