/*
 * Gson-mapped entry for one audio banner with an id, an image string, a title, an external link
 * and a status, each bound to its snake_case JSON key.
 */
package com.caltelix.movienmasti.entity.audio.audiobanner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AudioBannerData {

    /**
     * The boxed Integer fields id and status stay null when their keys are missing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("banner_image")
    @Expose
    private String bannerImage;
    @SerializedName("banner_title")
    @Expose
    private String bannerTitle;
    /**
     * Declared as Object, so Gson fills it with whatever JSON it finds: null stays null, a string
     * becomes a String, a number a Double and an object a map.
     */
    @SerializedName("external_link")
    @Expose
    private Object externalLink;
    @SerializedName("status")
    @Expose
    private Integer status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public Object getExternalLink() {
        return externalLink;
    }

    public void setExternalLink(Object externalLink) {
        this.externalLink = externalLink;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
