/*
 * Gson fills this from the data object of audios/details by the names in @SerializedName;
 * AlbumData adds nothing of its own, so albums parse exactly the same way.
 */
package com.caltelix.movienmasti.audio.entity.playlistdata;

import com.caltelix.movienmasti.audio.entity.Item;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An album, artist or playlist with its tracks; a premium one plays only with a Geet package.
 */
public class PlaylistData {
    @SerializedName("title")
    private String title;

    @SerializedName("slug")
    private String slug;

    @SerializedName("logo")
    private String logo;

    /**
     * Starts false, so a body without is_premium reads as not premium; an explicit null in the
     * body still leaves getPremium returning null.
     */
    @SerializedName("is_premium")
    private Boolean premium = false;

    /**
     * Has only a getter and stays null when the body has no tracks key.
     */
    @SerializedName("tracks")
    private List<Item> tracks;

    public String getLogo() {
        return logo;
    }

    public Boolean getPremium() {
        return premium;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public List<Item> getTracks() {
        return tracks;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
