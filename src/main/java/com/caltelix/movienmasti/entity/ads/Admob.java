/*
 * Gson-mapped ad configuration holding banner, interstitial and overlay objects plus a priority
 * number, each under its matching JSON key; AdUnits uses this type for both its admob and
 * facebookAd entries.
 */
package com.caltelix.movienmasti.entity.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Admob {
    @SerializedName("banner")
    @Expose
    private Banner_ banner;
    @SerializedName("interstitial")
    @Expose
    private Interstitial_ interstitial;
    @SerializedName("overlay")
    @Expose
    private Overlay_ overlay;
    /**
     * Boxed Integer, so a missing priority stays null rather than 0 and must be checked before
     * unboxing.
     */
    @SerializedName("priority")
    @Expose
    private Integer priority;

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

    public Overlay_ getOverlay() {
        return overlay;
    }

    public void setOverlay(Overlay_ overlay) {
        this.overlay = overlay;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }
}
