/*
 * Tells the persistence layer which model classes exist, what schema each expects and what name
 * each goes by. getExpectedObjectSchemaInfoMap builds a fresh map on every call by asking each
 * generated proxy class for its expected schema. getModelClasses hands out the one static set.
 * getSimpleClassNameImpl walks an equals chain over the same classes to return a fixed name. The
 * map and the chain must cover the same classes: a class with a schema entry but no name branch
 * reaches the exception at the end of the chain, and a class with a branch but no put is absent
 * from the map.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

// Realm module mediator: maps each model class to its expected schema info and to its simple class name.
@io.realm.annotations.RealmModule
class DefaultRealmModuleMediator extends io.realm.internal.RealmProxyMediator {
    /**
     * Static and final, so the reference cannot be reassigned and the same set object goes to
     * every caller of getModelClasses on every instance; no method here adds to or removes from
     * it.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    /**
     * Builds the expected schema for every model class without consulting any stored state, so
     * each call repeats all the proxy calls and returns a map the caller may alter without
     * affecting later calls.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // The initial capacity of 69 matches the number of put calls below. HashMap rounds it up
        // to a table of 128 buckets with a resize threshold of 128 times 0.75, which is 96, so all
        // 69 entries fit without a rehash. Added model classes keep that true until the count
        // passes 96; after that the map still works but grows once while it is being filled.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(69);
        // Keys are Class objects, which compare by identity, so each key here is distinct and no
        // put overwrites another; a second put with the same class would silently replace the
        // earlier schema. Each value comes from the static getExpectedObjectSchemaInfo of the
        // proxy whose name is the model's fully qualified name with dots turned into underscores,
        // followed by RealmProxy.
        infoMap.put(com.caltelix.movienmasti.audio.entity.AudioData.class, io.realm.com_caltelix_movienmasti_audio_entity_AudioDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.audio.entity.CurrentlyPlayingList.class, io.realm.com_caltelix_movienmasti_audio_entity_CurrentlyPlayingListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.audio.entity.CurrentSongList.class, io.realm.com_caltelix_movienmasti_audio_entity_CurrentSongListRealmProxy.getExpectedObjectSchemaInfo());
        // The downloaddata subpackage holds three models, and each gets its own entry with its own
        // proxy; a nested package changes only the underscored proxy name, not the pattern.
        infoMap.put(com.caltelix.movienmasti.audio.entity.downloaddata.AlbumDownloadRealmData.class, io.realm.com_caltelix_movienmasti_audio_entity_downloaddata_AlbumDownloadRealmDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.audio.entity.downloaddata.AlbumSingleItem.class, io.realm.com_caltelix_movienmasti_audio_entity_downloaddata_AlbumSingleItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData.class, io.realm.com_caltelix_movienmasti_audio_entity_downloaddata_DownloadRealmDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData.class, io.realm.com_caltelix_movienmasti_audio_entity_favouritedata_UserFavouriteDataRealmProxy.getExpectedObjectSchemaInfo());
        // Entries run in case-insensitive alphabetical order of the fully qualified name, which is
        // why Item follows the downloaddata and favouritedata packages. Order has no effect on the
        // map's contents, only on finding an entry by eye.
        infoMap.put(com.caltelix.movienmasti.audio.entity.Item.class, io.realm.com_caltelix_movienmasti_audio_entity_ItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.audio.entity.MediaMetaData.class, io.realm.com_caltelix_movienmasti_audio_entity_MediaMetaDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs.class, io.realm.com_caltelix_movienmasti_audio_entity_PreviouslyPlayedSongsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.audio.entity.queuedata.QueueRealmData.class, io.realm.com_caltelix_movienmasti_audio_entity_queuedata_QueueRealmDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.audio.search.RecentSearchData.class, io.realm.com_caltelix_movienmasti_audio_search_RecentSearchDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.audio.playlistdata.PlaylistData.class, io.realm.com_caltelix_movienmasti_entity_audio_playlistdata_PlaylistDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.audio.playlistdata.Songs.class, io.realm.com_caltelix_movienmasti_entity_audio_playlistdata_SongsRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList.class, io.realm.com_caltelix_movienmasti_entity_audio_userplaylist_UserSavedPlaylistListRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.esewa.EsewaData.class, io.realm.com_caltelix_movienmasti_entity_esewa_EsewaDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.home.Genre.class, io.realm.com_caltelix_movienmasti_entity_home_GenreRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.home.HomeData.class, io.realm.com_caltelix_movienmasti_entity_home_HomeDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.home.HomeDatum.class, io.realm.com_caltelix_movienmasti_entity_home_HomeDatumRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.home.HomeItem.class, io.realm.com_caltelix_movienmasti_entity_home_HomeItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.home.HomeMovieData.class, io.realm.com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.home.HomeNewData.class, io.realm.com_caltelix_movienmasti_entity_home_HomeNewDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.home.HomePageData.class, io.realm.com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy.getExpectedObjectSchemaInfo());
        // HomePageData and HomepageDatum differ only in the case of one letter and in their last
        // letter; they are separate keys with separate proxies, so an edit to one line must not be
        // copied onto the other.
        infoMap.put(com.caltelix.movienmasti.entity.home.HomepageDatum.class, io.realm.com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.home.MetaPagination.class, io.realm.com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.home.MusicVideoDatum.class, io.realm.com_caltelix_movienmasti_entity_home_MusicVideoDatumRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.karaokes.Karaoke.class, io.realm.com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy.getExpectedObjectSchemaInfo());
        // LastUpdated and PremiumCheck sit directly in the entity package. Under the
        // case-insensitive order they land between subpackages, LastUpdated between karaokes and
        // livetv and PremiumCheck between playtime and recentlyplayed.
        infoMap.put(com.caltelix.movienmasti.entity.LastUpdated.class, io.realm.com_caltelix_movienmasti_entity_LastUpdatedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.livetv.ChannelEpg.class, io.realm.com_caltelix_movienmasti_entity_livetv_ChannelEpgRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.livetv.ChannelPrice.class, io.realm.com_caltelix_movienmasti_entity_livetv_ChannelPriceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.login.Type.class, io.realm.com_caltelix_movienmasti_entity_login_TypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.login.UserData.class, io.realm.com_caltelix_movienmasti_entity_login_UserDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.login.UserPremium.class, io.realm.com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.movies.Movie.class, io.realm.com_caltelix_movienmasti_entity_movies_MovieRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.movies.MovieCastCrew.class, io.realm.com_caltelix_movienmasti_entity_movies_MovieCastCrewRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.movies.MovieCategory.class, io.realm.com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.movies.MovieData.class, io.realm.com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.movies.MoviePagination.class, io.realm.com_caltelix_movienmasti_entity_movies_MoviePaginationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.movies.MoviePrice.class, io.realm.com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.movies.Movies.class, io.realm.com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.movies.MovieVendor.class, io.realm.com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.musicvideo.MusicVideo.class, io.realm.com_caltelix_movienmasti_entity_musicvideo_MusicVideoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.musicvideo.MusicVideoData.class, io.realm.com_caltelix_movienmasti_entity_musicvideo_MusicVideoDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination.class, io.realm.com_caltelix_movienmasti_entity_musicvideo_MusicVideoPaginationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.musicvideo.MusicVideos.class, io.realm.com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.musicvideo.MusicVideosPrice.class, io.realm.com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.playtime.PlayDateTime.class, io.realm.com_caltelix_movienmasti_entity_playtime_PlayDateTimeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.playtime.PlayDurationChannel.class, io.realm.com_caltelix_movienmasti_entity_playtime_PlayDurationChannelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.playtime.PlayDurationMovies.class, io.realm.com_caltelix_movienmasti_entity_playtime_PlayDurationMoviesRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.playtime.PlayDurationMusicVideos.class, io.realm.com_caltelix_movienmasti_entity_playtime_PlayDurationMusicVideosRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.PremiumCheck.class, io.realm.com_caltelix_movienmasti_entity_PremiumCheckRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.recentlyplayed.KaraokeRecentlyPlayed.class, io.realm.com_caltelix_movienmasti_entity_recentlyplayed_KaraokeRecentlyPlayedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.recentlyplayed.MovieRecentlyPlayed.class, io.realm.com_caltelix_movienmasti_entity_recentlyplayed_MovieRecentlyPlayedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.recentlyplayed.MusicVideoRecentlyPlayed.class, io.realm.com_caltelix_movienmasti_entity_recentlyplayed_MusicVideoRecentlyPlayedRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed.class, io.realm.com_caltelix_movienmasti_entity_recentlyplayed_RecentlyPlayedRealmProxy.getExpectedObjectSchemaInfo());
        // The entries from here through VotingPackage come from packages outside the entity tree
        // but follow the same key-to-proxy pattern.
        infoMap.put(com.caltelix.movienmasti.fm.FmData.class, io.realm.com_caltelix_movienmasti_fm_FmDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.fm.SingleFm.class, io.realm.com_caltelix_movienmasti_fm_SingleFmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.footer_menu.MenuClick.class, io.realm.com_caltelix_movienmasti_footer_menu_MenuClickRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.log.LogData.class, io.realm.com_caltelix_movienmasti_log_LogDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.voting.entity.VotingPackage.class, io.realm.com_caltelix_movienmasti_voting_entity_VotingPackageRealmProxy.getExpectedObjectSchemaInfo());
        // The channel group sits after VotingPackage rather than in its alphabetical place. The
        // getSimpleClassNameImpl chain repeats the same order, so the two lists can be compared
        // line by line to spot a class present on only one side.
        infoMap.put(com.caltelix.movienmasti.entity.channel.Channel.class, io.realm.com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.channel.ChannelListData.class, io.realm.com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.channel.ChannelMainData.class, io.realm.com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.channel.Country.class, io.realm.com_caltelix_movienmasti_entity_channel_CountryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.channel.GenreData.class, io.realm.com_caltelix_movienmasti_entity_channel_GenreDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.channel.Language.class, io.realm.com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.channel.LinksHATEOA.class, io.realm.com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.channel.PurchaseInfo.class, io.realm.com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.caltelix.movienmasti.entity.channel.Terms.class, io.realm.com_caltelix_movienmasti_entity_channel_TermsRealmProxy.getExpectedObjectSchemaInfo());
        // Returns the local HashMap itself, mutable and unsynchronized; because it is built per
        // call, no other caller holds a reference to it.
        return infoMap;
    }

    /**
     * Hands back the static field itself, not a copy, so every caller receives the same set
     * object.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Maps a model class to a fixed name by testing it against each known class in turn and
     * returning at the first match. It never returns null, because an unmatched class ends in a
     * thrown exception.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Runs before the chain, so the inherited check on the argument happens first. If a null
        // clazz got past it, the first clazz.equals call would throw NullPointerException.
        checkClass(clazz);

        // Each test is Class.equals, which is identity, so only the exact model class matches. A
        // subclass, such as a proxy class extending the model, or the same class loaded by a
        // different class loader, matches no branch and falls through to the exception. Cost is
        // linear in position: AudioData needs one comparison, and Terms needs all 69.
        if (clazz.equals(com.caltelix.movienmasti.audio.entity.AudioData.class)) {
            // Each returned string is the class's simple name, the same text Class.getSimpleName
            // would give, written as a literal, so renaming a model class leaves the returned
            // string unchanged until this line is edited too.
            return "AudioData";
        }
        if (clazz.equals(com.caltelix.movienmasti.audio.entity.CurrentlyPlayingList.class)) {
            return "CurrentlyPlayingList";
        }
        if (clazz.equals(com.caltelix.movienmasti.audio.entity.CurrentSongList.class)) {
            return "CurrentSongList";
        }
        if (clazz.equals(com.caltelix.movienmasti.audio.entity.downloaddata.AlbumDownloadRealmData.class)) {
            return "AlbumDownloadRealmData";
        }
        if (clazz.equals(com.caltelix.movienmasti.audio.entity.downloaddata.AlbumSingleItem.class)) {
            return "AlbumSingleItem";
        }
        if (clazz.equals(com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData.class)) {
            return "DownloadRealmData";
        }
        if (clazz.equals(com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData.class)) {
            return "UserFavouriteData";
        }
        if (clazz.equals(com.caltelix.movienmasti.audio.entity.Item.class)) {
            return "Item";
        }
        if (clazz.equals(com.caltelix.movienmasti.audio.entity.MediaMetaData.class)) {
            return "MediaMetaData";
        }
        if (clazz.equals(com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs.class)) {
            return "PreviouslyPlayedSongs";
        }
        if (clazz.equals(com.caltelix.movienmasti.audio.entity.queuedata.QueueRealmData.class)) {
            return "QueueRealmData";
        }
        // RecentSearchData comes from the search package rather than the entity one. Its branch
        // still follows the audio entity branches because the list is ordered by full name.
        if (clazz.equals(com.caltelix.movienmasti.audio.search.RecentSearchData.class)) {
            return "RecentSearchData";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.audio.playlistdata.PlaylistData.class)) {
            return "PlaylistData";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.audio.playlistdata.Songs.class)) {
            return "Songs";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList.class)) {
            return "UserSavedPlaylistList";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.esewa.EsewaData.class)) {
            return "EsewaData";
        }
        // Genre here and GenreData in the channel package return different strings. Because the
        // strings carry no package, two listed classes differing only by package would get the
        // same name; among the listed classes no two simple names repeat.
        if (clazz.equals(com.caltelix.movienmasti.entity.home.Genre.class)) {
            return "Genre";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeData.class)) {
            return "HomeData";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeDatum.class)) {
            return "HomeDatum";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeItem.class)) {
            return "HomeItem";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeMovieData.class)) {
            return "HomeMovieData";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeNewData.class)) {
            return "HomeNewData";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.home.HomePageData.class)) {
            return "HomePageData";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.home.HomepageDatum.class)) {
            return "HomepageDatum";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.home.MetaPagination.class)) {
            return "MetaPagination";
        }
        // MusicVideoDatum belongs to the home package, not the musicvideo package, so its branch
        // sits with the home group, and its string differs from MusicVideoData further down by the
        // last letter only.
        if (clazz.equals(com.caltelix.movienmasti.entity.home.MusicVideoDatum.class)) {
            return "MusicVideoDatum";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.karaokes.Karaoke.class)) {
            return "Karaoke";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.LastUpdated.class)) {
            return "LastUpdated";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.livetv.ChannelEpg.class)) {
            return "ChannelEpg";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.livetv.ChannelPrice.class)) {
            return "ChannelPrice";
        }
        // Type is a very generic simple name. It is unique only because no other listed class is
        // called Type; a future model with that simple name in another package would get the same
        // string as this one.
        if (clazz.equals(com.caltelix.movienmasti.entity.login.Type.class)) {
            return "Type";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.login.UserData.class)) {
            return "UserData";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.login.UserPremium.class)) {
            return "UserPremium";
        }
        // Movie and Movies, like MusicVideo and MusicVideos below, are separate classes that
        // differ by one trailing letter; each keeps its own branch and its own exact string.
        if (clazz.equals(com.caltelix.movienmasti.entity.movies.Movie.class)) {
            return "Movie";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieCastCrew.class)) {
            return "MovieCastCrew";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieCategory.class)) {
            return "MovieCategory";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieData.class)) {
            return "MovieData";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.movies.MoviePagination.class)) {
            return "MoviePagination";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.movies.MoviePrice.class)) {
            return "MoviePrice";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.movies.Movies.class)) {
            return "Movies";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieVendor.class)) {
            return "MovieVendor";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideo.class)) {
            return "MusicVideo";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideoData.class)) {
            return "MusicVideoData";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination.class)) {
            return "MusicVideoPagination";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideos.class)) {
            return "MusicVideos";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideosPrice.class)) {
            return "MusicVideosPrice";
        }
        // The four playtime classes each map to their own string; PlayDurationChannel,
        // PlayDurationMovies and PlayDurationMusicVideos share a prefix, and the full string must
        // be returned for each.
        if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDateTime.class)) {
            return "PlayDateTime";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDurationChannel.class)) {
            return "PlayDurationChannel";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDurationMovies.class)) {
            return "PlayDurationMovies";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDurationMusicVideos.class)) {
            return "PlayDurationMusicVideos";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.PremiumCheck.class)) {
            return "PremiumCheck";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.KaraokeRecentlyPlayed.class)) {
            return "KaraokeRecentlyPlayed";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.MovieRecentlyPlayed.class)) {
            return "MovieRecentlyPlayed";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.MusicVideoRecentlyPlayed.class)) {
            return "MusicVideoRecentlyPlayed";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed.class)) {
            return "RecentlyPlayed";
        }
        // The branches from FmData through VotingPackage cover the non-entity packages in the same
        // position they take in the schema map.
        if (clazz.equals(com.caltelix.movienmasti.fm.FmData.class)) {
            return "FmData";
        }
        if (clazz.equals(com.caltelix.movienmasti.fm.SingleFm.class)) {
            return "SingleFm";
        }
        if (clazz.equals(com.caltelix.movienmasti.footer_menu.MenuClick.class)) {
            return "MenuClick";
        }
        if (clazz.equals(com.caltelix.movienmasti.log.LogData.class)) {
            return "LogData";
        }
        if (clazz.equals(com.caltelix.movienmasti.voting.entity.VotingPackage.class)) {
            return "VotingPackage";
        }
        // From here the chain follows the channel group placed last in the schema map, keeping the
        // two lists in the same order.
        if (clazz.equals(com.caltelix.movienmasti.entity.channel.Channel.class)) {
            return "Channel";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.channel.ChannelListData.class)) {
            return "ChannelListData";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.channel.ChannelMainData.class)) {
            return "ChannelMainData";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.channel.Country.class)) {
            return "Country";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.channel.GenreData.class)) {
            return "GenreData";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.channel.Language.class)) {
            return "Language";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.channel.LinksHATEOA.class)) {
            return "LinksHATEOA";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.channel.PurchaseInfo.class)) {
            return "PurchaseInfo";
        }
        if (clazz.equals(com.caltelix.movienmasti.entity.channel.Terms.class)) {
            return "Terms";
        }
        // Reached only when no branch matched, for example for a class put into the schema map
        // without a branch here. getMissingProxyClassException builds the exception and this
        // method throws it, so callers see an exception instead of a null or empty name.
        throw getMissingProxyClassException(clazz);
    }

}
