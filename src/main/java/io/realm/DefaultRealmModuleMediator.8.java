/*
 * Dispatches one insert request for a Realm model object to the single static insert routine that
 * matches its model class. First it normalises the object's class, because a managed object
 * arrives as a generated proxy subclass. It then compares that class by exact equality against a
 * fixed chain of model classes. The Realm instance and the object-to-Long cache pass through
 * unchanged, so any state shared between nested inserts lives in the caller's map and in the proxy
 * routines, not here. A class outside the chain ends in an exception from the base mediator, and
 * nothing is written for it.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/**
 * Routes each Realm model to the insert routine of its generated proxy and rejects
 * classes that have no proxy.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {
    /**
     * Overrides the base mediator's insert entry point and returns nothing; its whole effect is
     * whatever the chosen proxy routine writes into the given Realm. The method keeps no fields
     * and reads only the runtime class of the object, so separate calls share nothing here except
     * the cache map the caller passes. A null object fails on the next line with a
     * NullPointerException: instanceof is false for null, so the fallback branch calls getClass on
     * it.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // A RealmObjectProxy is a generated subclass of a model, so its own class would match no
        // branch; getSuperclass steps up to the model class that the chain tests. Worked case: a
        // managed Movie reports its proxy class, whose superclass is Movie, so it reaches the
        // Movie branch. An unmanaged Movie reports Movie directly and takes the same branch. Only
        // one level is climbed, so a proxy matches only if it directly extends its model.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        // Each test uses Class.equals, so matching is exact: a subclass of a listed model that is
        // not a proxy matches nothing and reaches the final throw. All 69 tested classes are
        // distinct, so at most one branch can fire. The order of the tests changes speed only, not
        // which routine is chosen.
        if (clazz.equals(com.caltelix.movienmasti.audio.entity.AudioData.class)) {
            // The cast cannot fail once the test above has matched: an unmanaged object is exactly
            // AudioData, and a proxy is a subclass of it. The same realm and cache are forwarded,
            // so the proxy routine sees the caller's map rather than a fresh one; every branch
            // below follows this pattern.
            com_caltelix_movienmasti_audio_entity_AudioDataRealmProxy.insert(realm, (com.caltelix.movienmasti.audio.entity.AudioData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.CurrentlyPlayingList.class)) {
            com_caltelix_movienmasti_audio_entity_CurrentlyPlayingListRealmProxy.insert(realm, (com.caltelix.movienmasti.audio.entity.CurrentlyPlayingList) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.CurrentSongList.class)) {
            com_caltelix_movienmasti_audio_entity_CurrentSongListRealmProxy.insert(realm, (com.caltelix.movienmasti.audio.entity.CurrentSongList) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.downloaddata.AlbumDownloadRealmData.class)) {
            // AlbumDownloadRealmData, AlbumSingleItem and DownloadRealmData share a package but
            // are separate classes, so each needs its own branch and proxy routine. A model added
            // to that package without a matching branch here sends its objects to the exception at
            // the end.
            com_caltelix_movienmasti_audio_entity_downloaddata_AlbumDownloadRealmDataRealmProxy.insert(realm, (com.caltelix.movienmasti.audio.entity.downloaddata.AlbumDownloadRealmData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.downloaddata.AlbumSingleItem.class)) {
            com_caltelix_movienmasti_audio_entity_downloaddata_AlbumSingleItemRealmProxy.insert(realm, (com.caltelix.movienmasti.audio.entity.downloaddata.AlbumSingleItem) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData.class)) {
            com_caltelix_movienmasti_audio_entity_downloaddata_DownloadRealmDataRealmProxy.insert(realm, (com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData.class)) {
            com_caltelix_movienmasti_audio_entity_favouritedata_UserFavouriteDataRealmProxy.insert(realm, (com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.Item.class)) {
            com_caltelix_movienmasti_audio_entity_ItemRealmProxy.insert(realm, (com.caltelix.movienmasti.audio.entity.Item) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.MediaMetaData.class)) {
            com_caltelix_movienmasti_audio_entity_MediaMetaDataRealmProxy.insert(realm, (com.caltelix.movienmasti.audio.entity.MediaMetaData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs.class)) {
            com_caltelix_movienmasti_audio_entity_PreviouslyPlayedSongsRealmProxy.insert(realm, (com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.queuedata.QueueRealmData.class)) {
            com_caltelix_movienmasti_audio_entity_queuedata_QueueRealmDataRealmProxy.insert(realm, (com.caltelix.movienmasti.audio.entity.queuedata.QueueRealmData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.audio.search.RecentSearchData.class)) {
            // RecentSearchData lies outside the entity packages yet is routed the same way; the
            // chain covers models from several packages, and its only test is class identity,
            // never package.
            com_caltelix_movienmasti_audio_search_RecentSearchDataRealmProxy.insert(realm, (com.caltelix.movienmasti.audio.search.RecentSearchData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.audio.playlistdata.PlaylistData.class)) {
            com_caltelix_movienmasti_entity_audio_playlistdata_PlaylistDataRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.audio.playlistdata.PlaylistData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.audio.playlistdata.Songs.class)) {
            com_caltelix_movienmasti_entity_audio_playlistdata_SongsRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.audio.playlistdata.Songs) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList.class)) {
            com_caltelix_movienmasti_entity_audio_userplaylist_UserSavedPlaylistListRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.esewa.EsewaData.class)) {
            com_caltelix_movienmasti_entity_esewa_EsewaDataRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.esewa.EsewaData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.Genre.class)) {
            // Genre here and GenreData in the channel package further down are different classes,
            // so a home Genre never reaches the channel routine and a GenreData never reaches this
            // one.
            com_caltelix_movienmasti_entity_home_GenreRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.home.Genre) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeData.class)) {
            com_caltelix_movienmasti_entity_home_HomeDataRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.home.HomeData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeDatum.class)) {
            com_caltelix_movienmasti_entity_home_HomeDatumRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.home.HomeDatum) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeItem.class)) {
            com_caltelix_movienmasti_entity_home_HomeItemRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.home.HomeItem) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeMovieData.class)) {
            com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.home.HomeMovieData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeNewData.class)) {
            com_caltelix_movienmasti_entity_home_HomeNewDataRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.home.HomeNewData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomePageData.class)) {
            // HomePageData and HomepageDatum on the next test differ in letter case and suffix;
            // because class identity is exact, each object is routed only by its own class, never
            // by a similar name.
            com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.home.HomePageData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomepageDatum.class)) {
            com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.home.HomepageDatum) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.MetaPagination.class)) {
            com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.home.MetaPagination) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.MusicVideoDatum.class)) {
            com_caltelix_movienmasti_entity_home_MusicVideoDatumRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.home.MusicVideoDatum) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.karaokes.Karaoke.class)) {
            com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.karaokes.Karaoke) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.LastUpdated.class)) {
            com_caltelix_movienmasti_entity_LastUpdatedRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.LastUpdated) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.livetv.ChannelEpg.class)) {
            com_caltelix_movienmasti_entity_livetv_ChannelEpgRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.livetv.ChannelEpg) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.livetv.ChannelPrice.class)) {
            com_caltelix_movienmasti_entity_livetv_ChannelPriceRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.livetv.ChannelPrice) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.login.Type.class)) {
            // Type is compared as its full package-qualified class, so another class that is also
            // simply named Type in a different package does not match this branch.
            com_caltelix_movienmasti_entity_login_TypeRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.login.Type) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.login.UserData.class)) {
            com_caltelix_movienmasti_entity_login_UserDataRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.login.UserData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.login.UserPremium.class)) {
            com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.login.UserPremium) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.Movie.class)) {
            // Movie and Movies, tested further down, are two distinct models with separate
            // proxies; an object of either goes only to the routine for its own class.
            com_caltelix_movienmasti_entity_movies_MovieRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.movies.Movie) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieCastCrew.class)) {
            com_caltelix_movienmasti_entity_movies_MovieCastCrewRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.movies.MovieCastCrew) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieCategory.class)) {
            com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.movies.MovieCategory) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieData.class)) {
            com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.movies.MovieData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MoviePagination.class)) {
            com_caltelix_movienmasti_entity_movies_MoviePaginationRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.movies.MoviePagination) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MoviePrice.class)) {
            com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.movies.MoviePrice) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.Movies.class)) {
            com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.movies.Movies) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieVendor.class)) {
            com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.movies.MovieVendor) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideo.class)) {
            com_caltelix_movienmasti_entity_musicvideo_MusicVideoRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.musicvideo.MusicVideo) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideoData.class)) {
            com_caltelix_movienmasti_entity_musicvideo_MusicVideoDataRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.musicvideo.MusicVideoData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination.class)) {
            com_caltelix_movienmasti_entity_musicvideo_MusicVideoPaginationRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideos.class)) {
            // MusicVideos and MusicVideo above also stay separate, as do the pagination and price
            // models around them, each sent to its own routine.
            com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.musicvideo.MusicVideos) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideosPrice.class)) {
            com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.musicvideo.MusicVideosPrice) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDateTime.class)) {
            com_caltelix_movienmasti_entity_playtime_PlayDateTimeRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.playtime.PlayDateTime) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDurationChannel.class)) {
            com_caltelix_movienmasti_entity_playtime_PlayDurationChannelRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.playtime.PlayDurationChannel) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDurationMovies.class)) {
            com_caltelix_movienmasti_entity_playtime_PlayDurationMoviesRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.playtime.PlayDurationMovies) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDurationMusicVideos.class)) {
            com_caltelix_movienmasti_entity_playtime_PlayDurationMusicVideosRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.playtime.PlayDurationMusicVideos) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.PremiumCheck.class)) {
            com_caltelix_movienmasti_entity_PremiumCheckRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.PremiumCheck) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.KaraokeRecentlyPlayed.class)) {
            com_caltelix_movienmasti_entity_recentlyplayed_KaraokeRecentlyPlayedRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.recentlyplayed.KaraokeRecentlyPlayed) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.MovieRecentlyPlayed.class)) {
            com_caltelix_movienmasti_entity_recentlyplayed_MovieRecentlyPlayedRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.recentlyplayed.MovieRecentlyPlayed) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.MusicVideoRecentlyPlayed.class)) {
            com_caltelix_movienmasti_entity_recentlyplayed_MusicVideoRecentlyPlayedRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.recentlyplayed.MusicVideoRecentlyPlayed) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed.class)) {
            // Exact equality means that if one listed model extended another, for example a
            // recently played type extending RecentlyPlayed, it would still reach only its own
            // branch, because the chain never tests assignability.
            com_caltelix_movienmasti_entity_recentlyplayed_RecentlyPlayedRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.fm.FmData.class)) {
            com_caltelix_movienmasti_fm_FmDataRealmProxy.insert(realm, (com.caltelix.movienmasti.fm.FmData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.fm.SingleFm.class)) {
            com_caltelix_movienmasti_fm_SingleFmRealmProxy.insert(realm, (com.caltelix.movienmasti.fm.SingleFm) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.footer_menu.MenuClick.class)) {
            com_caltelix_movienmasti_footer_menu_MenuClickRealmProxy.insert(realm, (com.caltelix.movienmasti.footer_menu.MenuClick) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.log.LogData.class)) {
            com_caltelix_movienmasti_log_LogDataRealmProxy.insert(realm, (com.caltelix.movienmasti.log.LogData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.voting.entity.VotingPackage.class)) {
            com_caltelix_movienmasti_voting_entity_VotingPackageRealmProxy.insert(realm, (com.caltelix.movienmasti.voting.entity.VotingPackage) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.Channel.class)) {
            // The channel models are tested after every other group, so a Channel object first
            // passes through sixty failed comparisons. This costs time only, because no earlier
            // class equals any of them.
            com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.channel.Channel) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.ChannelListData.class)) {
            com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.channel.ChannelListData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.ChannelMainData.class)) {
            com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.channel.ChannelMainData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.Country.class)) {
            com_caltelix_movienmasti_entity_channel_CountryRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.channel.Country) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.GenreData.class)) {
            com_caltelix_movienmasti_entity_channel_GenreDataRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.channel.GenreData) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.Language.class)) {
            com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.channel.Language) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.LinksHATEOA.class)) {
            com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.insert(realm, (com.caltelix.movienmasti.entity.channel.LinksHATEOA) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.PurchaseInfo.class)) {
            com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.channel.PurchaseInfo) object, cache);
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.Terms.class)) {
            // Terms is the last listed class: an object that is neither Terms nor any earlier
            // class leaves the chain after this test and goes to the exception below.
            com_caltelix_movienmasti_entity_channel_TermsRealmProxy.insert(realm, (com.caltelix.movienmasti.entity.channel.Terms) object, cache);
        } else {
            // The exception is built from clazz after the proxy step, so for a managed object it
            // is given the model class, not the proxy. Throwing instead of returning means the
            // Realm receives no write for this object, and the cache stays as any earlier inserts
            // left it.
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }
}
