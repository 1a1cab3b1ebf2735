/*
 * Represents one home page row: a type string, a title and a list of HomeData entries, read from
 * the type, title and data JSON keys and stored through Realm.
 */
package com.caltelix.movienmasti.entity.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class HomepageDatum extends RealmObject {
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("data")
    @Expose
    private RealmList<HomeData> data = null;

    public RealmList<HomeData> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setData(RealmList<HomeData> data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
