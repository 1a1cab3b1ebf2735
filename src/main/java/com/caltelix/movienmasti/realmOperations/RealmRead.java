/*
 * Static queries run on a Realm the caller owns; nothing here writes. Lists come back as live
 * RealmResults that follow later writes and become unusable once that Realm is closed, and
 * single-object lookups use findFirst, which gives null when no row matches. Methods declared to
 * return List still return those RealmResults, so callers must copy them before adding or removing
 * items.
 */
package com.caltelix.movienmasti.realmOperations;

import com.caltelix.movienmasti.audio.search.RecentSearchData;
import com.caltelix.movienmasti.entity.LastUpdated;
import com.caltelix.movienmasti.entity.channel.Channel;
import com.caltelix.movienmasti.entity.channel.ChannelMainData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.playtime.PlayDateTime;
import com.caltelix.movienmasti.entity.playtime.PlayDurationChannel;
import com.caltelix.movienmasti.entity.playtime.PlayDurationMovies;
import com.caltelix.movienmasti.entity.playtime.PlayDurationMusicVideos;
import com.caltelix.movienmasti.entity.recentlyplayed.KaraokeRecentlyPlayed;
import com.caltelix.movienmasti.entity.recentlyplayed.MovieRecentlyPlayed;
import com.caltelix.movienmasti.entity.recentlyplayed.MusicVideoRecentlyPlayed;
import com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed;
import com.caltelix.movienmasti.footer_menu.MenuClick;
import com.caltelix.movienmasti.log.LogData;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

/**
 * Every method inside this class is used to read an object from the Realm
 */

public class RealmRead {

    public static RealmResults<PlayDateTime> findByPlayDateTime(Realm realm,int key) {
        // Fields are named by string, so a field renamed in the model fails at query time rather
        // than at compile time.
        RealmResults<PlayDateTime> results = realm.where(PlayDateTime.class).equalTo("categoryId", key).findAll();
        return results;
    }

    public static PlayDurationChannel findByPlayDurationChannel(Realm realm,int key){
        // Returns the first row whose id equals key, or null when that id has not been stored yet.
        PlayDurationChannel results = realm.where(PlayDurationChannel.class).equalTo("id", key).findFirst();
        return results;
    }

    public static PlayDurationMovies findByPlayDurationMovies(Realm realm,int key){
        PlayDurationMovies results = realm.where(PlayDurationMovies.class).equalTo("id", key).findFirst();
        return results;
    }

    public static PlayDurationMusicVideos findByPlayDurationMusicVideos(Realm realm,int key){
        PlayDurationMusicVideos results = realm.where(PlayDurationMusicVideos.class).equalTo("id", key).findFirst();
        return results;
    }

    public static RealmResults<LogData> findLogData(Realm realm){
        RealmResults<LogData> results = realm.where(LogData.class).findAll();
        return results;
    }

    public static MenuClick findMenuClick(Realm realm){
        // No filter is applied, so this is whichever MenuClick row Realm lists first, or null when
        // the table is empty.
        MenuClick results = realm.where(MenuClick.class).findFirst();
        return results;
    }

    public static RealmResults<PlayDurationChannel> findPlayDurationChannelList(Realm realm){
        RealmResults<PlayDurationChannel> results = realm.where(PlayDurationChannel.class).findAll();
        return results;
    }

    public static RealmResults<PlayDurationMovies> findPlayDurationMoviesList(Realm realm){
        RealmResults<PlayDurationMovies> results = realm.where(PlayDurationMovies.class).findAll();
        return results;
    }

    public static RealmResults<PlayDurationMusicVideos> findPlayDurationMusicVideosList(Realm realm) {
        RealmResults<PlayDurationMusicVideos> results = realm.where(PlayDurationMusicVideos.class).findAll();
        return results;
    }

    public static UserData findUser(Realm realm) {
        // Takes the first UserData row whatever its loggedin flag;
        // RealmCreateOrUpdate.storeFirebaseToken writes the push token to this row.
        UserData userData = realm.where(UserData.class).findFirst();
        return userData;
    }

    public static LastUpdated getLastUpdated(Realm realm) {
        // The results are not sorted, so the row chosen follows Realm's own order.
        RealmResults<LastUpdated> results = realm.where(LastUpdated.class).findAll();
        // With no rows the findFirst below finds nothing as well, so the method returns null;
        // otherwise the last row of the unsorted results is returned.
        if (results.size() == 0) {
            LastUpdated lastUpdated = realm.where(LastUpdated.class).findFirst();
            return lastUpdated;
        } else {
            LastUpdated lastUpdated = results.last();
            return lastUpdated;
        }
    }

    public static RealmResults<RecentSearchData> getRecentSearchQuery(Realm realm) {
        // Sorted on date descending, so the newest search is at index 0.
        RealmResults<RecentSearchData> recentSearch = realm.where(RecentSearchData.class).sort("date", Sort.DESCENDING).findAll();
        return recentSearch;
    }

    public static List<RecentlyPlayed> getRecentlyPlayed(Realm realm) {
        // This query and the three below share one form: newest first by date, typed as List but
        // still live RealmResults.
        RealmResults<RecentlyPlayed> results = realm.where(RecentlyPlayed.class).sort("date", Sort.DESCENDING).findAll();
        return results;
    }

    public static List<KaraokeRecentlyPlayed> getRecentlyPlayedKaraoke(Realm realm) {
        RealmResults<KaraokeRecentlyPlayed> results = realm.where(KaraokeRecentlyPlayed.class).sort("date", Sort.DESCENDING).findAll();
        return results;
    }

    public static List<MovieRecentlyPlayed> getRecentlyPlayedMovies(Realm realm) {
        RealmResults<MovieRecentlyPlayed> results = realm.where(MovieRecentlyPlayed.class).sort("date", Sort.DESCENDING).findAll();
        return results;
    }

    public static List<MusicVideoRecentlyPlayed> getRecentlyPlayedMusicVideos(Realm realm) {
        RealmResults<MusicVideoRecentlyPlayed> results = realm.where(MusicVideoRecentlyPlayed.class).sort("date", Sort.DESCENDING).findAll();
        return results;
    }

    public static RealmResults<UserData> findLoggedInUsers(Realm realm) {
        // Matches users whose loggedin flag is true, which RealmCreateOrUpdate.addUserDataInfo
        // sets before each write.
        RealmResults<UserData> results = realm.where(UserData.class).equalTo("loggedin",true).findAll();
        return results;
    }

    public static ChannelMainData readChannelData(Realm realm) {
        // Returns the first ChannelMainData row, as written by RealmCreateOrUpdate.addChannelData,
        // or null when none is stored.
        return realm.where(ChannelMainData.class).findFirst();
    }

    /**
     * Only those channels are fetched which are marked as favourite
     */
    public static List<Channel> realFavouriteChannelList(Realm realm) {
        return realm.where(Channel.class).equalTo("isFavourite", true).findAll();
    }
}
