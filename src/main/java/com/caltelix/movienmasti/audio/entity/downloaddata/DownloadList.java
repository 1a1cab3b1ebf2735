package com.caltelix.movienmasti.audio.entity.downloaddata;

import com.caltelix.movienmasti.audio.entity.Item;

/**
 * A song waiting for or in download; MainApplication keeps the list of them.
 */
public class DownloadList {
    private String id;

    private Item item;

    public String getId() {
        return id;
    }

    public Item getItem() {
        return item;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItem(Item item) {
        this.item = item;
    }
}
