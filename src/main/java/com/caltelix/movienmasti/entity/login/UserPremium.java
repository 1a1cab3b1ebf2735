/*
 * Holds a user's premium flag and its type as a Realm-persisted object that Gson can also fill
 * from the JSON keys "premium" and "type".
 */
package com.caltelix.movienmasti.entity.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class UserPremium extends RealmObject {

    /**
     * A boxed Boolean, so a missing key leaves null rather than false.
     */
    @SerializedName("premium")
    @Expose
    private Boolean premium;
    @SerializedName("type")
    @Expose
    private Type type;

    public Boolean getPremium() {
        return premium;
    }

    public void setPremium(Boolean premium) {
        this.premium = premium;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

}
