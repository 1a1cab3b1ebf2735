/*
 * Wraps, in a Realm object, the list of music video groups found under the hyphenated JSON key
 * music-videos. The list is null until Gson or setMusicVideos fills it.
 */
package com.caltelix.movienmasti.entity.musicvideo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class MusicVideoData extends RealmObject {

    @SerializedName("music-videos")
    @Expose
    private RealmList<MusicVideo> musicVideos;

    public RealmList<MusicVideo> getMusicVideos() {
        return musicVideos;
    }

    public void setMusicVideos(RealmList<MusicVideo> musicVideos) {
        this.musicVideos = musicVideos;
    }

    public MusicVideoData() {
        setMusicVideos(null);
    }
}
