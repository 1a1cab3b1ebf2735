/*
 * Pairs an Item with a boolean flag and a slug string. All three are set together in the
 * constructor and can be replaced later through setters, and no code checks or links them.
 */
package com.caltelix.movienmasti.audio.entity;

public class MenuItem {

    private Item item;

    private String downloadedItemSlug;

    private boolean from;

    /**
     * Takes null for item or slug without complaint, since nothing is validated.
     */
    public MenuItem(Item item, boolean from, String downloadedItemSlug) {
        this.from = from;
        this.item = item;
        this.downloadedItemSlug = downloadedItemSlug;
    }

    public String getDownloadedItemSlug() {
        return downloadedItemSlug;
    }

    public Item getItem() {
        return item;
    }

    public boolean isFrom() {
        return from;
    }

    public void setDownloadedItemSlug(String downloadedItemSlug) {
        this.downloadedItemSlug = downloadedItemSlug;
    }

    public void setFrom(boolean from) {
        this.from = from;
    }

    public void setItem(Item item) {
        this.item = item;
    }
}
