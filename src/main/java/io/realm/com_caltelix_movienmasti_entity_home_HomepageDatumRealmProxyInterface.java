/*
 * Declares Realm accessors for one titled, typed home-page section, whose data field links to a
 * list of HomeData rows.
 */
package io.realm;

import com.caltelix.movienmasti.entity.home.HomeData;

public interface com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxyInterface {

    public String realmGet$title();

    public void realmSet$title(String value);

    public String realmGet$type();

    public void realmSet$type(String value);

    public RealmList<HomeData> realmGet$data();

    public void realmSet$data(RealmList<HomeData> value);
}
