/*
 * Plain holder for one banner's id, title, type, logo and item title, with a getter and setter for
 * each field.
 */
package com.caltelix.movienmasti.entity.main;

public class Banner {

    int id;
    String bannerTitle;
    String bannerType;
    String bannerLogo;
    String itemTitle;


    public int getId() {
        return id;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getBannerLogo() {
        return bannerLogo;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setBannerLogo(String bannerLogo) {
        this.bannerLogo = bannerLogo;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }
}
