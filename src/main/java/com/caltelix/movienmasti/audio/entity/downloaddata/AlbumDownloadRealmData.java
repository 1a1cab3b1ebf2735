/*
 * Stores a downloaded album as one Realm row, with its songs kept as separate DownloadRealmData
 * rows that this row links to through itemList, so an album and each of its songs are distinct
 * records.
 */
package com.caltelix.movienmasti.audio.entity.downloaddata;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A downloaded album (or song list) with its downloaded songs, keyed by the album's slug.
 */
public class AlbumDownloadRealmData extends RealmObject {
    @PrimaryKey
    private String id;

    private String title;

    private String logo;

    private long date;

    /**
     * Starts as an empty list and has no setter, so songs are added through getItemList rather
     * than by replacing the list.
     */
    private RealmList<DownloadRealmData> itemList = new RealmList<>();

    public long getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public RealmList<DownloadRealmData> getItemList() {
        return itemList;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
