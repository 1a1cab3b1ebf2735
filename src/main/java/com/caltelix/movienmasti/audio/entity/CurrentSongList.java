package com.caltelix.movienmasti.audio.entity;

import io.realm.RealmObject;

/**
 * One song of the list that the player holds now, in its order. AudioStreamingManager rewrites
 * these rows whenever it is given a new list, and each player screen rebuilds its queue from them
 * when it resumes.
 */
public class CurrentSongList extends RealmObject {
    private Item song;

    public Item getSong() {
        return song;
    }

    public void setSong(Item song) {
        this.song = song;
    }
}
