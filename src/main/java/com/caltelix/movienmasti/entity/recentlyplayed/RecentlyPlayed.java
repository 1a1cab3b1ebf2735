/*
 * Stores in Realm one recently played home item with a long date value. id is the primary key, so
 * writing again with an id that is already stored can update that row instead of adding a new one.
 */
package com.caltelix.movienmasti.entity.recentlyplayed;

import com.caltelix.movienmasti.entity.home.HomeItem;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RecentlyPlayed extends RealmObject {
    /**
     * Must be unique; Realm rejects inserting a second RecentlyPlayed with the same id.
     */
    @PrimaryKey
    private String id;

    private long date;
    private HomeItem homeItem;
    public long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public HomeItem getHomeItem() {
        return homeItem;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHomeItem(HomeItem homeItem) {
        this.homeItem = homeItem;
    }
}
