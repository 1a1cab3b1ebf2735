/*
 * Stores in Realm one recently played music video along with a long date value. id is the primary
 * key, so writing again under an id that is already stored can update that record instead of
 * adding another one.
 */
package com.caltelix.movienmasti.entity.recentlyplayed;

import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class MusicVideoRecentlyPlayed extends RealmObject {
    /**
     * Realm requires this value to be unique across all MusicVideoRecentlyPlayed rows.
     */
    @PrimaryKey
    private String id;

    private long date;
    private MusicVideos musicVideos;


    public long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public MusicVideos getMusicVideos() {
        return musicVideos;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMusicVideos(MusicVideos musicVideos) {
        this.musicVideos = musicVideos;
    }
}
