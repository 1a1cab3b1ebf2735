/*
 * Gson fills the annotated fields from a login answer, the app sets its own fields afterwards, and
 * Realm stores the object with userId as its key. Primitive fields fall back to false or 0 when a
 * key is missing, while strings and userPremium stay null. Every setter on a stored, managed copy
 * must run inside a Realm write transaction.
 */
package com.caltelix.movienmasti.entity.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The session's user, kept in Realm: one row per userId, written by every login and read by every
 * screen. The keys are those of the login responses' JSON (the error bodies carry message and
 * error). responseCode, firebaseToken, loggedin and userType are the app's own: set after a
 * response arrives.
 */
public class UserData extends RealmObject {

    private String responseCode;
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * As the Realm primary key it must be unique per row. An answer without userId leaves it at 0,
     * so all such answers share key 0. Realm rejects changing the key of an already managed
     * object, so setUserId only works before the object is stored.
     */
    @PrimaryKey
    @SerializedName("userId")
    @Expose
    private int userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("userEmail")
    @Expose
    private String userEmail;
    @SerializedName("avatar")
    @Expose
    private String avatar;
    @SerializedName("telephone")
    @Expose
    private String telephone;
    /**
     * isTrial and isTrialUser come from two separate keys and are read and written independently;
     * neither is derived from the other or from trialDuration.
     */
    @SerializedName("isTrial")
    @Expose
    private boolean isTrial;
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("token")
    @Expose
    private String token;
    /**
     * Kept as a double read straight from the JSON number; currencyCode says which currency it is
     * in.
     */
    @SerializedName("balance")
    @Expose
    private double balance;
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("countryName")
    @Expose
    private String countryName;
    /**
     * Missing booleans stay false, so an answer that omits this key reads as not purchased.
     */
    @SerializedName("isRecurringPurchased")
    @Expose
    private boolean isRecurringPurchased;
    @SerializedName("hasAudioPackPurchased")
    @Expose
    private boolean hasAudioPackPurchased;
    /**
     * A nested object from the userPremium key. It is null when the answer has none, so callers
     * must check before reading its fields.
     */
    @SerializedName("userPremium")
    @Expose
    private UserPremium userPremium;
    @SerializedName("isTrialUser")
    @Expose
    private boolean isTrialUser;
    /**
     * trialDuration and notificationCount default to 0 when the answer omits their keys, so that
     * case reads the same as an explicit zero.
     */
    @SerializedName("trialDuration")
    @Expose
    private int trialDuration;
    @SerializedName("notificationCount")
    @Expose
    private int notificationCount;
    /**
     * On a fresh object these three start as null, false and null, and keep those values until the
     * app sets them after a response.
     */
    private String firebaseToken;
    private boolean loggedin;
    private String userType;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * The getter and setter drop the "is" of the field name: isTrial() returns the isTrial field,
     * and setTrial writes it.
     */
    public boolean isTrial() {
        return isTrial;
    }

    public void setTrial(boolean isTrial) {
        this.isTrial = isTrial;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public boolean isRecurringPurchased() {
        return isRecurringPurchased;
    }

    public void setRecurringPurchased(boolean isRecurringPurchased) {
        this.isRecurringPurchased = isRecurringPurchased;
    }

    /**
     * Named isAudioPackPurchased but backed by the hasAudioPackPurchased field and key.
     */
    public boolean isAudioPackPurchased() {
        return hasAudioPackPurchased;
    }

    public void setAudioPackPurchased(boolean hasAudioPackPurchased) {
        this.hasAudioPackPurchased = hasAudioPackPurchased;
    }

    public UserPremium getUserPremium() {
        return userPremium;
    }

    public void setUserPremium(UserPremium userPremium) {
        this.userPremium = userPremium;
    }

    public boolean isTrialUser() {
        return isTrialUser;
    }

    public void setTrialUser(boolean isTrialUser) {
        this.isTrialUser = isTrialUser;
    }

    public int getTrialDuration() {
        return trialDuration;
    }

    public void setTrialDuration(int trialDuration) {
        this.trialDuration = trialDuration;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public void setFirebaseToken(String firebaseToken) {
        this.firebaseToken = firebaseToken;
    }

    public boolean isLoggedin() {
        return loggedin;
    }

    public void setLoggedin(boolean loggedin) {
        this.loggedin = loggedin;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
