/*
 * Wraps a music video detail response: the video from the data JSON key, similar videos from
 * similar_video, and a message and response code. Like MoviesData, it does not extend RealmObject.
 */
package com.caltelix.movienmasti.entity.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;

import java.util.List;

public class MusicVideoData {

    @SerializedName("data")
    @Expose
    private MusicVideos data;
    String message;
    int responseCode;
    @SerializedName("similar_video")
    @Expose
    private List<MusicVideos> similar = null;

    public MusicVideos getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }


    public List<MusicVideos> getSimilar() {
        return similar;
    }

    public void setData(MusicVideos data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }


    public void setSimilar(List<MusicVideos> similar) {
        this.similar = similar;
    }

}
