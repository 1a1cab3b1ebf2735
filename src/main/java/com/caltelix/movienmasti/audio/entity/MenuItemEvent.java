/*
 * Carries an Item together with a from string as one object. Both are set by the constructor and
 * can be replaced through setters without checks.
 */
package com.caltelix.movienmasti.audio.entity;

public class MenuItemEvent {

    private Item item;

    private String from;

    public MenuItemEvent(Item item, String from) {
        this.from = from;
        this.item = item;
    }

    public String getFrom() {
        return from;
    }

    public Item getItem() {
        return item;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setItem(Item item) {
        this.item = item;
    }
}
