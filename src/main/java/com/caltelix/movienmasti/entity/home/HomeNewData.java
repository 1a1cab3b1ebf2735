/*
 * Wraps a response whose data key holds a list of HomeDatum sections, stored through Realm
 * together with a message and a response code.
 */
package com.caltelix.movienmasti.entity.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class HomeNewData extends RealmObject {

    @SerializedName("data")
    @Expose
    private RealmList<HomeDatum> homeDatumList;
    /**
     * Unlike homeDatumList, these two fields carry no Gson annotations.
     */
    String message;
    int responseCode;

    public RealmList<HomeDatum> getHomeDatumList() {
        return homeDatumList;
    }

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Keeps the caller's list itself rather than copying it.
     */
    public void setHomeDatumList(RealmList<HomeDatum> homeDatumList) {
        this.homeDatumList = homeDatumList;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

}
