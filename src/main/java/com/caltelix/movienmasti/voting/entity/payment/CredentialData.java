/*
 * Carries one payment method's settings as Gson reads them: display name and logo, merchant
 * identifiers, keys and login values, callback and delivery URLs, an on/off status, a slug, module
 * and environment strings, and a wait value. The same class is used as the list element in
 * CredentialResponseData and as each named slot in PaymentCredentialDataResponse. Changing a key
 * here therefore changes both shapes. Every field is a String or a boxed type, so any key the
 * server omits reads as null.
 */
package com.caltelix.movienmasti.voting.entity.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CredentialData {

    @SerializedName("Logo")
    @Expose
    private String logo;
    /**
     * MerchantName, MerchantCode, MerchantKey and MerchantSecret are four independent strings, and
     * nothing here derives one from another.
     */
    @SerializedName("MerchantName")
    @Expose
    private String merchantName;
    @SerializedName("MerchantCode")
    @Expose
    private String merchantCode;
    @SerializedName("MerchantKey")
    @Expose
    private String merchantKey;
    @SerializedName("MerchantSecret")
    @Expose
    private String merchantSecret;
    @SerializedName("api_key")
    @Expose
    private String apiKey;
    @SerializedName("Username")
    @Expose
    private String username;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("Name")
    @Expose
    private String name;
    /**
     * Both URLs are kept as plain strings, and nothing in this class checks that they parse.
     */
    @SerializedName("CallBackUrl")
    @Expose
    private String callBackUrl;
    @SerializedName("DeliveryUrl")
    @Expose
    private String deliveryUrl;
    /**
     * The field is boxed, so a missing key gives null, and unboxing getStatus() then throws
     * NullPointerException.
     */
    @SerializedName("Status")
    @Expose
    private Boolean status;
    @SerializedName("Slug")
    @Expose
    private String slug;
    @SerializedName("Module")
    @Expose
    private String module;
    @SerializedName("Environment")
    @Expose
    private String environment;
    @SerializedName("Mid")
    @Expose
    private String mid;
    /**
     * Gson fills this from "transaction_gap", even though the field is named waitTimeForStripe.
     * The code gives the value no unit, and null means the key was absent.
     */
    @SerializedName("transaction_gap")
    @Expose
    private Integer waitTimeForStripe;

    public String getApiKey() {
        return apiKey;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public String getDeliveryUrl() {
        return deliveryUrl;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getLogo() {
        return logo;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public String getMerchantKey() {
        return merchantKey;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantSecret() {
        return merchantSecret;
    }

    public String getMid() {
        return mid;
    }

    public String getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getSlug() {
        return slug;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public Integer getWaitTimeForStripe() {
        return waitTimeForStripe;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setDeliveryUrl(String deliveryUrl) {
        this.deliveryUrl = deliveryUrl;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public void setMerchantKey(String merchantKey) {
        this.merchantKey = merchantKey;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantSecret(String merchantSecret) {
        this.merchantSecret = merchantSecret;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWaitTimeForStripe(Integer waitTimeForStripe) {
        this.waitTimeForStripe = waitTimeForStripe;
    }
}
