package com.caltelix.movienmasti.entity.ntc;

/**
 * Posted when a Nettv package purchase succeeds, so the package screen sends the user back to the
 * main screen.
 */
public class PackageBoughtEventBus {

    private boolean bought;

    public PackageBoughtEventBus(boolean bought) {
        this.bought = bought;
    }

    public boolean isBought() {
        return bought;
    }
}
