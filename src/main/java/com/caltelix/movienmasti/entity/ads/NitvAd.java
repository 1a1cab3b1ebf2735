/*
 * Gson-mapped ad configuration under the mnmAd key of AdUnits, with the same banner, interstitial,
 * overlay and priority fields as Admob plus a grid object; every field is bound to the JSON key of
 * the same name and read through plain accessors.
 */
package com.caltelix.movienmasti.entity.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NitvAd {

    @SerializedName("banner")
    @Expose
    private Banner_ banner;
    @SerializedName("interstitial")
    @Expose
    private Interstitial_ interstitial;
    /**
     * Grid is the only entry that Admob lacks.
     */
    @SerializedName("grid")
    @Expose
    private Grid_ grid;
    /**
     * A missing priority stays null, since the field is a boxed Integer.
     */
    @SerializedName("priority")
    @Expose
    private Integer priority;
    @SerializedName("overlay")
    @Expose
    private Overlay_ overlay;

    public Banner_ getBanner() {
        return banner;
    }

    public void setBanner(Banner_ banner) {
        this.banner = banner;
    }

    public Interstitial_ getInterstitial() {
        return interstitial;
    }

    public void setInterstitial(Interstitial_ interstitial) {
        this.interstitial = interstitial;
    }

    public Grid_ getGrid() {
        return grid;
    }

    public void setGrid(Grid_ grid) {
        this.grid = grid;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Overlay_ getOverlay() {
        return overlay;
    }

    public void setOverlay(Overlay_ overlay) {
        this.overlay = overlay;
    }
}
