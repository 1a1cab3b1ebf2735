/*
 * Holds payment settings as a JSON object keyed by provider name, with one CredentialData per key,
 * rather than the list form used in CredentialResponseData. Gson fills each field from its
 * lowercase key. Any key the server leaves out stays null, so callers must check the matching
 * getter before reading settings from it. Adding a provider means adding a new annotated field
 * with its key, plus a getter and a setter.
 */
package com.caltelix.movienmasti.voting.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentCredentialDataResponse {

    @SerializedName("esewa")
    @Expose
    private CredentialData esewa;
    @SerializedName("fonepay")
    @Expose
    private CredentialData fonepay;
    @SerializedName("imepay")
    @Expose
    private CredentialData imepay;
    @SerializedName("khalti")
    @Expose
    private CredentialData khalti;
    /**
     * The key is "nicasia" in lowercase while the field is camel-cased nicAsia, so the annotation,
     * not the field name, decides the match.
     */
    @SerializedName("nicasia")
    @Expose
    private CredentialData nicAsia;
    @SerializedName("paytm")
    @Expose
    private CredentialData paytm;
    @SerializedName("prabhupay")
    @Expose
    private CredentialData prabhupay;
    @SerializedName("stripe")
    @Expose
    private CredentialData stripe;

    public CredentialData getEsewa() {
        return esewa;
    }

    public CredentialData getFonepay() {
        return fonepay;
    }

    public CredentialData getImepay() {
        return imepay;
    }

    public CredentialData getKhalti() {
        return khalti;
    }

    public CredentialData getNicAsia() {
        return nicAsia;
    }

    public CredentialData getPaytm() {
        return paytm;
    }

    public CredentialData getPrabhupay() {
        return prabhupay;
    }

    public CredentialData getStripe() {
        return stripe;
    }

    public void setEsewa(CredentialData esewa) {
        this.esewa = esewa;
    }

    public void setFonepay(CredentialData fonepay) {
        this.fonepay = fonepay;
    }

    public void setImepay(CredentialData imepay) {
        this.imepay = imepay;
    }

    public void setKhalti(CredentialData khalti) {
        this.khalti = khalti;
    }

    public void setNicAsia(CredentialData nicAsia) {
        this.nicAsia = nicAsia;
    }

    public void setPaytm(CredentialData paytm) {
        this.paytm = paytm;
    }

    public void setPrabhupay(CredentialData prabhupay) {
        this.prabhupay = prabhupay;
    }

    public void setStripe(CredentialData stripe) {
        this.stripe = stripe;
    }
}
