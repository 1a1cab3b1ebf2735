/*
 * Gson model of one notification page response. It also carries two values that
 * NotificationDataModel fills itself. responseCode holds the HTTP status on failure, CODE_SUCCESS
 * on success, or 800 for transport exceptions. error holds a text such as "[404]…" built from the
 * status and headers or body.
 */
package com.caltelix.movienmasti.notificationlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationData {
    private String error;

    @SerializedName("items")
    @Expose
    private List<NotificationItem> items = null;

    @SerializedName("new_count")
    @Expose
    private Integer newCount;

    /**
     * Primitive int, so it reads 0 until NotificationDataModel sets it after a response.
     */
    private int responseCode;

    /**
     * This value is what a caller would pass as nextPageUrl to getNotificationPaginatedList.
     */
    @SerializedName("next_page_url")
    @Expose
    private String nextPageUrl;
    @SerializedName("prev_page_url")
    @Expose
    private String prevPageUrl;
    @SerializedName("per_page_items")
    @Expose
    private Integer perPageItems;
    @SerializedName("total_items")
    @Expose
    private Integer totalItems;

    /**
     * Boxed, so a missing status key leaves null, and unboxing it would throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    public String getError() {
        return error;
    }

    public List<NotificationItem> getItems() {
        return items;
    }

    public Integer getNewCount() {
        return newCount;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }

    public Integer getPerPageItems() {
        return perPageItems;
    }

    public String getPrevPageUrl() {
        return prevPageUrl;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Boolean getStatus() {
        return status;
    }

    public Integer getTotalItems() {
        return totalItems;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setItems(List<NotificationItem> items) {
        this.items = items;
    }

    public void setNewCount(Integer newCount) {
        this.newCount = newCount;
    }

    public void setNextPageUrl(String nextPageUrl) {
        this.nextPageUrl = nextPageUrl;
    }

    public void setPerPageItems(Integer perPageItems) {
        this.perPageItems = perPageItems;
    }

    public void setPrevPageUrl(String prevPageUrl) {
        this.prevPageUrl = prevPageUrl;
    }


    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setTotalItems(Integer totalItems) {
        this.totalItems = totalItems;
    }
}
