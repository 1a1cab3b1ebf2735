/*
 * Genre entry that Gson fills from id, image_url, name and searchable, and that Realm can store.
 * No field is marked @PrimaryKey, so Realm cannot update a genre by id and each insert adds a
 * separate row. The @Expose tags matter only when Gson is built to exclude unannotated fields.
 */
package com.caltelix.movienmasti.entity.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Genre extends RealmObject {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("searchable")
    @Expose
    private String searchable;

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getSearchable() {
        return searchable;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSearchable(String searchable) {
        this.searchable = searchable;
    }
}
