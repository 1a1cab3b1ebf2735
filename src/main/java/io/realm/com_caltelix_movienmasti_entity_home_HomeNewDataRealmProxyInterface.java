/*
 * Declares Realm accessors for a response record holding a HomeDatum list, a message and a
 * response code.
 */
package io.realm;

import com.caltelix.movienmasti.entity.home.HomeDatum;

public interface com_caltelix_movienmasti_entity_home_HomeNewDataRealmProxyInterface {

    public RealmList<HomeDatum> realmGet$homeDatumList();

    public void realmSet$homeDatumList(RealmList<HomeDatum> value);

    public String realmGet$message();

    public void realmSet$message(String value);

    /**
     * responseCode is a primitive int, so it cannot be null and reads as 0 when never set.
     */
    public int realmGet$responseCode();

    public void realmSet$responseCode(int value);
}
