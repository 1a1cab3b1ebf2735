/*
 * Static helpers that write Realm objects on a Realm the caller passes in and owns, each inside
 * its own synchronous executeTransaction, so a write either completes or is rolled back when
 * execute throws. Most of them hand the object to insertOrUpdate; addFavoriteChannel instead
 * changes a channel already stored, and addUserDataInfo flags the user as logged in before
 * writing. storeFirebaseToken alone opens and closes a Realm of its own. A Realm instance is bound
 * to the thread that opened it, so callers must invoke these on that thread.
 */
package com.caltelix.movienmasti.realmOperations;

import com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs;
import com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData;
import com.caltelix.movienmasti.audio.search.RecentSearchData;
import com.caltelix.movienmasti.entity.LastUpdated;
import com.caltelix.movienmasti.entity.channel.Channel;
import com.caltelix.movienmasti.entity.channel.ChannelMainData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.recentlyplayed.KaraokeRecentlyPlayed;
import com.caltelix.movienmasti.entity.recentlyplayed.MovieRecentlyPlayed;
import com.caltelix.movienmasti.entity.recentlyplayed.MusicVideoRecentlyPlayed;
import com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed;
import com.caltelix.movienmasti.log.LogData;

import io.realm.Realm;

/**
 * Every method inside this class is called to add an object in the Realm
 * If an object already exists then its replaced by a new object
 */

public class RealmCreateOrUpdate {


    /**
     * The same pattern repeats in the methods below: the object passed in is final so the
     * anonymous Transaction can capture it, and the write happens on the calling thread before the
     * method returns.
     */
    public static void addChannelData(final ChannelMainData channelMainData, Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(channelMainData);
            }
        });
    }


    /**
     * The lookup runs inside the transaction, so reading and setting the flag form one write; when
     * no Channel has this id nothing is written and no error is raised.
     */
    public static void addFavoriteChannel(final String channelId, Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                Channel channel = realm.where(Channel.class).equalTo("id", channelId).findFirst();
                if (channel != null) {
                    channel.setFavourite(true);
                    realm.insertOrUpdate(channel);
                }

            }
        });
    }

    public static void addFavouriteSongs(final UserFavouriteData userFavouriteData, Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(userFavouriteData);
            }
        });
    }

    /**
     * Read back by RealmRead.getLastUpdated.
     */
    public static void addLastUpdated(final LastUpdated lastUpdated, Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(lastUpdated);
            }
        });
    }

    /**
     * Log rows written here are read back all at once by RealmRead.findLogData.
     */
    public static void addLogData(final LogData logData, Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(logData);
            }
        });
    }

    public static void addMovie(final Movie movie, Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(movie);
            }
        });
    }


    /**
     * RealmRead.getRecentSearchQuery reads these entries back newest first by their date field.
     */
    public static void addRecentSearchQuery(final RecentSearchData recentSearchData, Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(recentSearchData);
            }
        });
    }

    /**
     * Each recently played kind below has its own class, and RealmRead reads each back sorted by
     * date, newest first.
     */
    public static void addRecentlyPlayedForHome(final RecentlyPlayed recentlyPlayed, Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(recentlyPlayed);
            }
        });
    }

    public static void addRecentlyPlayedKaraoke(final KaraokeRecentlyPlayed karaokeRecentlyPlayed, Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(karaokeRecentlyPlayed);
            }
        });
    }

    public static void addRecentlyPlayedMovie(final MovieRecentlyPlayed movieRecentlyPlayed, Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(movieRecentlyPlayed);
            }
        });
    }

    public static void addRecentlyPlayedMusicVideo(final MusicVideoRecentlyPlayed musicVideoRecentlyPlayed, Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(musicVideoRecentlyPlayed);
            }
        });
    }

    public static void addRecentlyPlayedSong(final PreviouslyPlayedSongs previouslyPlayedSongs, Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(previouslyPlayedSongs);
            }
        });
    }

    public static void addUserDataInfo(final UserData user, Realm realm) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Setting loggedin before the write makes the stored row match the
                // RealmRead.findLoggedInUsers query. It also changes the caller's object.
                user.setLoggedin(true);
                realm.insertOrUpdate(user);
            }
        });
    }

    /**
     * Stores the push token on the user through an instance of its own, so that it also works
     * after the calling screen has closed its Realm.
     */
    public static void storeFirebaseToken(final String value) {
        Realm realm = Realm.getDefaultInstance();
        // The finally block closes the instance even when the transaction throws, matching the
        // getDefaultInstance call above.
        try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // findUser takes the first stored UserData; when there is none the token is
                    // not stored anywhere.
                    UserData user = RealmRead.findUser(realm);
                    if (user != null) {
                        user.setFirebaseToken(value);
                        realm.insertOrUpdate(user);
                    }
                }
            });
        } finally {
            realm.close();
        }
    }
}
