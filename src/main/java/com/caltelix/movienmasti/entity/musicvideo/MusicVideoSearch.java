/*
 * Holds the MusicVideos list that Gson reads from the JSON key music_videos. toString prints it
 * through the list's own toString, giving music_videos = 'null' when no list was set.
 */
package com.caltelix.movienmasti.entity.musicvideo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicVideoSearch {

    @SerializedName("music_videos")
    private List<MusicVideos> musicVideos;

    public List<MusicVideos> getMusicVideos() {
        return musicVideos;
    }

    public void setMusicVideos(List<MusicVideos> musicVideos) {
        this.musicVideos = musicVideos;
    }

    @Override
    public String toString() {
        return
                "MusicVideoSearch{" +
                        "music_videos = '" + musicVideos + '\'' +
                        "}";
    }
}
