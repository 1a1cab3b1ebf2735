/*
 * Realm-persisted, Gson-mapped wrapper for one premium flag read from the JSON key premium.
 */
package com.caltelix.movienmasti.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class PremiumCheck extends RealmObject {
    /**
     * A missing premium key leaves this false.
     */
    @SerializedName("premium")
    @Expose
    private boolean isPremium;

    public boolean isPremium() {
        return isPremium;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }
}
