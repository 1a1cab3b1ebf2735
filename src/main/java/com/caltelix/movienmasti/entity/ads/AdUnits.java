/*
 * Gson-mapped container grouping three ad configurations from the keys admob, facebookAd and
 * mnmAd, with plain accessors for each.
 */
package com.caltelix.movienmasti.entity.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdUnits {
    @SerializedName("admob")
    @Expose
    private Admob admob;
    /**
     * Typed as Admob, so the facebookAd object is read with the same fields as admob.
     */
    @SerializedName("facebookAd")
    @Expose
    private Admob facebookAd;
    /**
     * The JSON key mnmAd is bound to the field nitvAd.
     */
    @SerializedName("mnmAd")
    @Expose
    private NitvAd nitvAd;

    public Admob getAdmob() {
        return admob;
    }

    public void setAdmob(Admob admob) {
        this.admob = admob;
    }

    public Admob getFacebookAd() {
        return facebookAd;
    }

    public void setFacebookAd(Admob facebookAd) {
        this.facebookAd = facebookAd;
    }

    public NitvAd getNitvAd() {
        return nitvAd;
    }

    public void setNitvAd(NitvAd nitvAd) {
        this.nitvAd = nitvAd;
    }
}
