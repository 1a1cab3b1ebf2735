/*
 * Declares realmGet$/realmSet$ accessors for a smaller movie record that keeps a subset of the
 * home item fields: id, title, images, slug, count, link, prices and purchase details.
 */
package io.realm;

import com.caltelix.movienmasti.entity.movies.MoviePrice;

public interface com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxyInterface {

    public Integer realmGet$id();

    public void realmSet$id(Integer value);

    public String realmGet$title();

    public void realmSet$title(String value);

    public String realmGet$logo();

    public void realmSet$logo(String value);

    public String realmGet$background();

    public void realmSet$background(String value);

    public String realmGet$slug();

    public void realmSet$slug(String value);

    public Integer realmGet$count();

    public void realmSet$count(Integer value);

    public String realmGet$redirectLink();

    public void realmSet$redirectLink(String value);

    /**
     * moviePrice is this record's only to-many field, a RealmList of MoviePrice rows.
     */
    public RealmList<MoviePrice> realmGet$moviePrice();

    public void realmSet$moviePrice(RealmList<MoviePrice> value);

    public Boolean realmGet$playlist();

    public void realmSet$playlist(Boolean value);

    /**
     * isPurchase and purchaseType are both strings, so purchase checks compare text.
     */
    public String realmGet$isPurchase();

    public void realmSet$isPurchase(String value);

    public String realmGet$purchaseType();

    public void realmSet$purchaseType(String value);

    public String realmGet$createdDate();

    public void realmSet$createdDate(String value);
}
