/*
 * Holds one music-video entry that Gson decodes from JSON and Realm can store through RealmObject;
 * each field has a plain getter and setter with no logic between them.
 */
package com.caltelix.movienmasti.entity.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class MusicVideoDatum extends RealmObject{

    @SerializedName("background")
    @Expose
    private String background;
    /**
     * Boxed, like id, so that a missing "count" or "id" key leaves null rather than 0; unboxing
     * either getter result without a check throws NullPointerException on such records.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * The JSON key "playlist" fills this field; as a boxed Boolean it stays null when the key is
     * absent, so callers of getPlaylist must check for null before unboxing.
     */
    @SerializedName("playlist")
    @Expose
    private Boolean isPlaylist;
    @SerializedName("redirect_link")
    @Expose
    private String redirectLink;
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Realm and Gson build instances through this no-argument constructor, so it must stay public
     * and take no parameters.
     */
    public MusicVideoDatum() {
    }

    public String getBackground() {
        return background;
    }

    public Integer getCount() {
        return count;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public Boolean getPlaylist() {
        return isPlaylist;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public String getTitle() {
        return title;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPlaylist(Boolean playlist) {
        isPlaylist = playlist;
    }

    public void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
