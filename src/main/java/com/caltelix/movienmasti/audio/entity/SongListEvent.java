/*
 * Event object carrying a list of Items, a position into that list and a from string.
 */
package com.caltelix.movienmasti.audio.entity;

import java.util.List;

public class SongListEvent {

    private List<Item> songList;

    /**
     * Not checked against the size of songList; a value such as -1 or one past the end is stored
     * as given.
     */
    private int position;

    private String from;

    public SongListEvent(List<Item> songList, int position, String from) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // through getSongList.
        this.songList = songList;
        this.position = position;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public int getPosition() {
        return position;
    }

    public List<Item> getSongList() {
        return songList;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSongList(List<Item> songList) {
        this.songList = songList;
    }
}
