/*
 * Keeps one downloaded song as a Realm row with the song's details in item; since id is the
 * primary key, Realm holds at most one row per id.
 */
package com.caltelix.movienmasti.audio.entity.downloaddata;

import com.caltelix.movienmasti.audio.entity.Item;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A downloaded song. The item's releasedDate holds the path of its encrypted file.
 */
public class DownloadRealmData extends RealmObject {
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
