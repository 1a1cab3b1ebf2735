package com.caltelix.movienmasti.realmOperations;

import com.caltelix.movienmasti.audio.search.RecentSearchData;
import com.caltelix.movienmasti.entity.channel.Channel;
import com.caltelix.movienmasti.entity.channel.ChannelListData;
import com.caltelix.movienmasti.entity.channel.ChannelMainData;
import com.caltelix.movienmasti.footer_menu.MenuClick;

import io.realm.Realm;

/**
 * Every method inside this class is called to delete objects from the Realm
 */

public class RealmDelete {

    /**
     * Wipes every stored object: on logout, and when a different user logs in.
     */
    public static void deleteAllSchemas(Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.deleteAll();
            }
        });
    }

    /**
     * Clears the stored channel lists and their channels before a new response is written.
     */
    public static void deleteChannelData(Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(ChannelMainData.class);
                realm.delete(ChannelListData.class);
                realm.delete(Channel.class);
            }
        });
    }

    /**
     * The reverse of RealmCreateOrUpdate.addFavoriteChannel: only an existing channel with a
     * matching id is unflagged.
     */
    public static void deleteFavoriteChannel(final String channelId, Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Channel channel = realm.where(Channel.class).equalTo("id", channelId).findFirst();
                if (channel != null) {
                    channel.setFavourite(false);
                    realm.insertOrUpdate(channel);
                }
            }
        });
    }

    public static void deleteMenuClick(Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(MenuClick.class);
            }
        });
    }

    public static void deleteRecentQuery(Realm realm, final String query) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(RecentSearchData.class).equalTo("query", query).findAll().deleteAllFromRealm();
            }
        });
    }
}
