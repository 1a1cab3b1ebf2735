/*
 * Sticky EventBus payload that AudioFragment receives to play a favourite: the whole favourites
 * list plus the chosen position.
 */
package com.caltelix.movienmasti.audio;

import com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData;

import java.util.List;

public class FavouriteEventItem {
    private List<UserFavouriteData> favouriteData;
    /**
     * Used as an index into favouriteData when the chosen song is checked offline, so it must be
     * within the list's bounds.
     */
    private int position;

    public FavouriteEventItem(List<UserFavouriteData> favouriteData, int position) {
        this.favouriteData = favouriteData;
        this.position = position;
    }

    public List<UserFavouriteData> getFavouriteData() {
        return favouriteData;
    }

    public int getPosition() {
        return position;
    }

    public void setFavouriteData(List<UserFavouriteData> favouriteData) {
        this.favouriteData = favouriteData;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
