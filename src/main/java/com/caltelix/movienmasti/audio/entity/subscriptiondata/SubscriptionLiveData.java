/*
 * Plain mutable holder that pairs a message and an integer response code with a list of
 * SubscriptionListData rows. It does no checking, so each value stays at its default until its
 * setter is called.
 */
package com.caltelix.movienmasti.audio.entity.subscriptiondata;

import java.util.List;

public class SubscriptionLiveData {

    private String message;
    /**
     * A primitive int, so it reads 0 rather than null when it was never set.
     */
    private int responseCode;
    /**
     * Null until setSubscriptionListData is called. The list is stored as given, not copied.
     */
    private List<SubscriptionListData> subscriptionListData;

    public String getMessage() {
        return message;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public List<SubscriptionListData> getSubscriptionListData() {
        return subscriptionListData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setSubscriptionListData(List<SubscriptionListData> subscriptionListData) {
        this.subscriptionListData = subscriptionListData;
    }
}
