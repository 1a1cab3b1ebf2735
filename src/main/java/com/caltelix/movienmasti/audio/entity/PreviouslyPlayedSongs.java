/*
 * Realm-stored record that links an Item to a slug, a type string and a long date value.
 */
package com.caltelix.movienmasti.audio.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class PreviouslyPlayedSongs extends RealmObject {
    /**
     * Slug is the primary key, so one Realm cannot hold two records with the same slug, and a
     * record needs its slug before it is stored.
     */
    @PrimaryKey
    private String slug;

    private String type;

    private Item item;

    /**
     * Stays 0 until setDate is called.
     */
    private long date;

    public long getDate() {
        return date;
    }

    public String getSlug() {
        return slug;
    }

    public Item getItem() {
        return item;
    }

    public String getType() {
        return type;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setType(String type) {
        this.type = type;
    }
}
