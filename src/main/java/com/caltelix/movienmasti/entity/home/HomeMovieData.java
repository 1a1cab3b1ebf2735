/*
 * Holds one movie entry for the home screen as a Realm object: its title, images, purchase state,
 * slug, numeric id and count, and a list of MoviePrice rows. Unlike most of its sibling classes,
 * it has no Gson annotations. Every member is a plain getter or setter with no checks.
 */
package com.caltelix.movienmasti.entity.home;

import com.caltelix.movienmasti.entity.movies.MoviePrice;

import io.realm.RealmList;
import io.realm.RealmObject;

public class HomeMovieData extends RealmObject {

    private String createdDate;
    private String logo;
    private String title;
    /**
     * A boxed Boolean, so it can be null as well as true or false, and unboxing a null value
     * throws.
     */
    private Boolean playlist;
    private String redirectLink;
    /**
     * Held as a String rather than a boolean, so callers compare text instead of testing a flag.
     */
    private String isPurchase;
    private String purchaseType;
    private String slug;
    /**
     * Boxed Integers that may be null, so check them before unboxing.
     */
    private Integer count;
    private Integer id;
    private RealmList<MoviePrice> moviePrice;
    private String background;

    public String getBackground() {
        return background;
    }

    public Integer getCount() {
        return count;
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

    /**
     * Returns the held list itself, and setMoviePrice keeps the caller's list rather than copying
     * it, unlike HomeDatum.setItems.
     */
    public RealmList<MoviePrice> getMoviePrice() {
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

    public void setBackground(String background) {
        this.background = background;
    }

    public void setCount(Integer count) {
        this.count = count;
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

    public void setMoviePrice(RealmList<MoviePrice> moviePrice) {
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
}
