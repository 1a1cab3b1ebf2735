/*
 * Models a home page response: typed content rows in homepageData, a genre list, previous and next
 * URLs, and a MetaPagination block with its own paging fields, all stored as a Realm object.
 * Fields with Gson annotations are read from the JSON keys named in them, while message and
 * responseCode have no annotations. The setters keep the lists passed to them rather than copying
 * them.
 */
package com.caltelix.movienmasti.entity.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class HomePageData extends RealmObject {

    @SerializedName("homepageData")
    @Expose
    private RealmList<HomepageDatum> homepageData = null;
    @SerializedName("genre")
    @Expose
    private RealmList<Genre> genre = null;
    /**
     * Paging links appear both here and inside meta as nextPageUrl and prevPageUrl; they are read
     * from different JSON keys, and nothing here keeps them in step.
     */
    @SerializedName("next_url")
    @Expose
    private String nextUrl;
    @SerializedName("previous_url")
    @Expose
    private String previousUrl;
    @SerializedName("meta")
    @Expose
    private MetaPagination meta;
    String message;
    int responseCode;

    public RealmList<Genre> getGenre() {
        return genre;
    }

    public RealmList<HomepageDatum> getHomepageData() {
        return homepageData;
    }

    public String getMessage() {
        return message;
    }

    public MetaPagination getMeta() {
        return meta;
    }

    public String getNextUrl() {
        return nextUrl;
    }

    public String getPreviousUrl() {
        return previousUrl;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setGenre(RealmList<Genre> genre) {
        this.genre = genre;
    }

    public void setHomepageData(RealmList<HomepageDatum> homepageData) {
        this.homepageData = homepageData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMeta(MetaPagination meta) {
        this.meta = meta;
    }

    public void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public void setPreviousUrl(String previousUrl) {
        this.previousUrl = previousUrl;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }


}
