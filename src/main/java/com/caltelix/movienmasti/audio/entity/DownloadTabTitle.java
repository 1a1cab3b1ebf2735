package com.caltelix.movienmasti.audio.entity;

/**
 * Posted (sticky) when the number of items under a downloads tab changes: from is "song", "album"
 * or "downloading", itemSize the new count.
 */
public class DownloadTabTitle {
    private String from;

    private int itemSize;

    public DownloadTabTitle(String from, int itemSize) {
        this.from = from;
        this.itemSize = itemSize;
    }

    public String getFrom() {
        return from;
    }

    public int getItemSize() {
        return itemSize;
    }
}
