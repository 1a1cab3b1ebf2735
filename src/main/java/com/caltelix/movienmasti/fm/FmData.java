/*
 * Wraps the list under the JSON key "data", with each entry a SingleFm. As a RealmObject it can
 * also be stored by Realm.
 */
package com.caltelix.movienmasti.fm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class FmData extends RealmObject {
    @SerializedName("data")
    @Expose
    private RealmList<SingleFm> data = null;

    public RealmList<SingleFm>  getData() {
        return data;
    }

    public void setData(RealmList<SingleFm>  data) {
        this.data = data;
    }

}
