package com.caltelix.movienmasti.audio.entity.subscriptiondata;

import com.caltelix.movienmasti.entity.packagedata.Package;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A music (Geet) subscription package of audios/packages: a package like the others, so it is
 * one, with whether the user's purchase of it has run out (as PackageList says it).
 */
public class SubscriptionListData extends Package {

    @SerializedName("expired")
    @Expose
    private boolean expired;

    public boolean isExpired() {
        return expired;
    }
}
