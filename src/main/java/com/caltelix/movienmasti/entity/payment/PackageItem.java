package com.caltelix.movienmasti.entity.payment;

import com.google.gson.annotations.SerializedName;

/**
 * One content item of a package (a channel, movie, music video, karaoke song or show), shown with
 * its name and logo.
 */
public class PackageItem {

    @SerializedName("name")
    private String name;
    @SerializedName("logo")
    private String logo;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
