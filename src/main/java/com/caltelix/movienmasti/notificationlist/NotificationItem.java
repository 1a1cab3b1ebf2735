/*
 * Gson model of one entry in NotificationData's items list, with plain getters and setters. Every
 * field is a String or a boxed Boolean, so any key missing from the JSON leaves null instead of a
 * default. created_at is kept as the raw string without parsing.
 */
package com.caltelix.movienmasti.notificationlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationItem {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("redirect_url")
    @Expose
    private String redirectUrl;
    /**
     * Kept as text exactly as sent, so a numeric id in the JSON becomes its string form.
     */
    @SerializedName("content_id")
    @Expose
    private String contentId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Boxed Boolean, so an absent is_viewed gives null. Unboxing it in a condition would throw a
     * NullPointerException. The getter is getIsViewed rather than isViewed.
     */
    @SerializedName("is_viewed")
    @Expose
    private Boolean isViewed;

    public String getContentId() {
        return contentId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Boolean getIsViewed() {
        return isViewed;
    }

    public String getMessage() {
        return message;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setIsViewed(Boolean isViewed) {
        this.isViewed = isViewed;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
