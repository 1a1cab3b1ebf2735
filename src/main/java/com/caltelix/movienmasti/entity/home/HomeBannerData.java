/*
 * Gson target for one home banner, holding display fields such as title, logo, background and
 * slug, plus a type, a redirect link and crbt fields, mapped from snake_case JSON keys where the
 * names differ. Unlike HomeData, it is neither a RealmObject nor Parcelable, so it exists only in
 * memory. Three further fields hold purchase details and carry no annotations.
 */
package com.caltelix.movienmasti.entity.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.caltelix.movienmasti.entity.movies.MoviePrice;

import java.util.List;

public class HomeBannerData {

    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("logo")
    @Expose
    private String logo;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("playlist")
    @Expose
    private Boolean playlist;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("background")
    @Expose
    private String background;
    @SerializedName("slug")
    @Expose
    private String slug;
    @SerializedName("artist")
    @Expose
    private String artist;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("crbt_message")
    @Expose
    private String crbtMessage;
    /**
     * The Java name is spelled differently from the JSON key. Only the annotation value must match
     * "crbt_recipent", so renaming the field or its accessors leaves parsing unchanged.
     */
    @SerializedName("crbt_recipent")
    @Expose
    private String crbtReceipent;
    @SerializedName("redirect_link")
    @Expose
    private String redirectLink;

    private String purchaseType;
    /**
     * Stays null until set, so callers that iterate this list must check it for null first.
     */
    private List<MoviePrice> moviePrice;
    /**
     * Stored as a String rather than a Boolean, so checks on it compare text.
     */
    private String isPurchase;

    public String getArtist() {
        return artist;
    }

    public String getBackground() {
        return background;
    }

    public Integer getCount() {
        return count;
    }

    public String getCrbtMessage() {
        return crbtMessage;
    }

    public String getCrbtReceipent() {
        return crbtReceipent;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public Integer getId() {
        return id;
    }

    public String getIsPurchase() {
        return isPurchase;
    }

    public String getLogo() {
        return logo;
    }

    public List<MoviePrice> getMoviePrice() {
        return moviePrice;
    }

    public Boolean getPlaylist() {
        return playlist;
    }

    public String getPurchaseType() {
        return purchaseType;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public String getSlug() {
        return slug;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCrbtMessage(String crbtMessage) {
        this.crbtMessage = crbtMessage;
    }

    public void setCrbtReceipent(String crbtReceipent) {
        this.crbtReceipent = crbtReceipent;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsPurchase(String isPurchase) {
        this.isPurchase = isPurchase;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMoviePrice(List<MoviePrice> moviePrice) {
        this.moviePrice = moviePrice;
    }

    public void setPlaylist(Boolean playlist) {
        this.playlist = playlist;
    }

    public void setPurchaseType(String purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
