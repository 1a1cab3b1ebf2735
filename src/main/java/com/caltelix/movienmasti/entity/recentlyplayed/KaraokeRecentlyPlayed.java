/*
 * Stores in Realm one recently played karaoke with a long date value. id is the primary key, so
 * saving again with an id that is already stored updates that row instead of adding a second one.
 */
package com.caltelix.movienmasti.entity.recentlyplayed;

import com.caltelix.movienmasti.entity.karaokes.Karaoke;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class KaraokeRecentlyPlayed extends RealmObject {
    /**
     * Realm rejects two rows with the same key, so repeated plays must reuse the same id.
     */
    @PrimaryKey
    private String id;

    private Karaoke karaoke;
    private long date;

    public long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public Karaoke getKaraoke() {
        return karaoke;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKaraoke(Karaoke karaoke) {
        this.karaoke = karaoke;
    }
}
