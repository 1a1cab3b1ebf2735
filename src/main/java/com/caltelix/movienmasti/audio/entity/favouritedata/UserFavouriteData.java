/*
 * Keeps one favourite song as a Realm row; because the primary key is the song's slug, a song
 * appears at most once among favourites.
 */
package com.caltelix.movienmasti.audio.entity.favouritedata;

import com.caltelix.movienmasti.audio.entity.Item;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A favourite song; its id is the song's slug.
 */
public class UserFavouriteData extends RealmObject {
    @PrimaryKey
    private String id;

    /**
     * Has a setter but no getter here, so this class only writes it.
     */
    private long date;

    private Item item;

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
