/*
 * A Realm row that a player fills field by field through its setters and then stores. Only date,
 * contentType, contentId and playedTime have getters, so those four are all that code reads back
 * from a stored row. Numbers are kept as text too: the music video player writes playedTime as,
 * say, "42" and playedSuccessfully as "1" or "0".
 */
package com.caltelix.movienmasti.log;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One play of a film, channel or karaoke song, as the players record it: who played what, for how
 * long, and whether it played. Kept in Realm (RealmCreateOrUpdate.addLogData) until it is sent on.
 * Every value is text.
 */
public class LogData extends RealmObject {
    /**
     * Realm needs this key to be unique among LogData rows. The music video player derives it from
     * the user id and the current milliseconds.
     */
    @PrimaryKey
    private String logId;
    /**
     * The music video player writes milliseconds since the epoch here, as text.
     */
    private String date;
    private String userId;
    private String userEmail;
    private String userName;
    private String phone;
    private String country;
    private String app;
    private String platform;
    private String mobileVersion;
    private String ipAddress;
    private String contentType;
    private String contentId;
    private String contentName;
    /**
     * Seconds of playing, as text.
     */
    private String playedTime;
    private String purchaseType;
    private String genre;
    private String errorMessage;
    /**
     * "1" when playedTime is above zero and "0" otherwise, as the music video player sets it.
     */
    private String playedSuccessfully;

    public String getDate() {
        return date;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public String getPlayedTime() {
        return playedTime;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setMobileVersion(String mobileVersion) {
        this.mobileVersion = mobileVersion;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public void setPlayedTime(String playedTime) {
        this.playedTime = playedTime;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setPlayedSuccessfully(String playedSuccessfully) {
        this.playedSuccessfully = playedSuccessfully;
    }
}
