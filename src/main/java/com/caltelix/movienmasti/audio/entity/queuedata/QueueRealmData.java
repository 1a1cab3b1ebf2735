package com.caltelix.movienmasti.audio.entity.queuedata;

import com.caltelix.movienmasti.audio.entity.Item;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One row of the play queue that the queue panel shows, in the order stored. The id is the song's
 * slug, so a song is queued once.
 */
public class QueueRealmData extends RealmObject {
    @PrimaryKey
    private String id;

    private long date;

    private Item item;

    public long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public Item getItem() {
        return item;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem(Item item) {
        this.item = item;
    }
}
