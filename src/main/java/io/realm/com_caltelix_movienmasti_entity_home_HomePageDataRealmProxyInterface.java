/*
 * Declares Realm accessors for a paged home-page response: a list of HomepageDatum sections, a
 * genre list, paging links and metadata, plus a message and code.
 */
package io.realm;

import com.caltelix.movienmasti.entity.home.Genre;
import com.caltelix.movienmasti.entity.home.HomepageDatum;
import com.caltelix.movienmasti.entity.home.MetaPagination;

public interface com_caltelix_movienmasti_entity_home_HomePageDataRealmProxyInterface {

    public RealmList<HomepageDatum> realmGet$homepageData();

    public void realmSet$homepageData(RealmList<HomepageDatum> value);

    /**
     * meta is a single link to a MetaPagination row and may be null when none is attached.
     */
    public MetaPagination realmGet$meta();

    public void realmSet$meta(MetaPagination value);

    /**
     * nextUrl and previousUrl are kept as plain strings next to meta.
     */
    public String realmGet$nextUrl();

    public void realmSet$nextUrl(String value);

    public String realmGet$previousUrl();

    public void realmSet$previousUrl(String value);

    public String realmGet$message();

    public void realmSet$message(String value);

    /**
     * Unlike the other scalars here, responseCode is a primitive int and cannot be null.
     */
    public int realmGet$responseCode();

    public void realmSet$responseCode(int value);

    public RealmList<Genre> realmGet$genre();

    public void realmSet$genre(RealmList<Genre> value);
}
