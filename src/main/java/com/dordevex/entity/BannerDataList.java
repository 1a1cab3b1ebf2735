/*
 * Gson model for one banner entry. Each field maps from its JSON key, and every getter and setter
 * only reads or writes that field with no checks or defaults.
 */
package com.dordevex.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerDataList {

    @SerializedName("ad_url")
    @Expose
    private String adUrl;
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Boxed, so it is null rather than false when "is_ad" is missing.
     */
    @SerializedName("is_ad")
    @Expose
    private Boolean isAd;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("logo")
    @Expose
    private String logo;
    /**
     * Despite the plural key, this holds a single Tvshow, so the JSON value must be an object, not
     * an array.
     */
    @SerializedName("tvshows")
    @Expose
    private Tvshow tvshows;


    public String getAdUrl() {
        return adUrl;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsAd() {
        return isAd;
    }

    public String getLabel() {
        return label;
    }

    public String getLogo() {
        return logo;
    }

    public Tvshow getTvshows() {
        return tvshows;
    }

    public void setAdUrl(String value) {
        this.adUrl = value;
    }

    public void setId(Integer value) {
        this.id = value;
    }

    public void setIsAd(Boolean value) {
        this.isAd = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void setLogo(String value) {
        this.logo = value;
    }

    public void setTvshows(Tvshow value) {
        this.tvshows = value;
    }
}
