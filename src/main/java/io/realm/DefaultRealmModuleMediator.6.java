/*
 * Builds a Realm model object from a JSON stream by handing the work to the proxy that matches the
 * requested class. The single method first runs the base mediator's class check, then walks an
 * if-else chain that compares the requested class against each model class in the module. The
 * first exact match passes the same realm and reader to that class's proxy, and the proxy's result
 * is cast back to the requested type. The class declares no fields, so nothing is shared between
 * calls, and a class with no branch ends in the exception the base mediator supplies.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

import java.io.IOException;

/**
 * The annotation marks this mediator as a Realm module. The class has no access modifier, so only
 * code in the io.realm package can name it directly. Only the one override is declared here, so
 * any other behaviour comes from RealmProxyMediator.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * E is bound to RealmModel, and clazz both selects the branch and fixes the static return
     * type, so callers get back the model type they asked for without casting it themselves. Any
     * IOException raised while the chosen proxy reads from the reader is not caught here and
     * reaches the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The base-class check runs before the comparison chain, so a class it rejects never
        // reaches a proxy and the reader is left untouched. A null clazz cannot reach any proxy
        // either: either this check stops it, or the first clazz.equals call below throws a
        // NullPointerException.
        checkClass(clazz);

        // Class.equals compares class identity, so matching is exact. A subclass of a listed model
        // does not match its parent's branch and, unless it is listed itself, falls through to the
        // final exception. Because each listed class is distinct, at most one branch can match.
        // The order of the branches therefore never changes which proxy runs; it only sets how
        // many comparisons a lookup costs before it finds its branch.
        if (clazz.equals(com.caltelix.movienmasti.audio.entity.AudioData.class)) {
            // The realm and reader pass through unchanged and are not inspected in this method, so
            // the reader's position on entry is where the proxy starts. JsonReader only moves
            // forward, so any tokens the proxy consumes are gone for the caller. clazz.cast then
            // checks the returned object against the requested class at run time; since this
            // branch matched that class exactly, the cast target is the model class itself.
            return clazz.cast(com_caltelix_movienmasti_audio_entity_AudioDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.CurrentlyPlayingList.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_CurrentlyPlayingListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.CurrentSongList.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_CurrentSongListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.downloaddata.AlbumDownloadRealmData.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_downloaddata_AlbumDownloadRealmDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.downloaddata.AlbumSingleItem.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_downloaddata_AlbumSingleItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_downloaddata_DownloadRealmDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_favouritedata_UserFavouriteDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.Item.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_ItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.MediaMetaData.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_MediaMetaDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_PreviouslyPlayedSongsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.queuedata.QueueRealmData.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_queuedata_QueueRealmDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.search.RecentSearchData.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_search_RecentSearchDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.audio.playlistdata.PlaylistData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_audio_playlistdata_PlaylistDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.audio.playlistdata.Songs.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_audio_playlistdata_SongsRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_audio_userplaylist_UserSavedPlaylistListRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.esewa.EsewaData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_esewa_EsewaDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.Genre.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_GenreRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomeDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeDatum.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomeDatumRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeItem.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomeItemRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeMovieData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeNewData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomeNewDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomePageData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomepageDatum.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.MetaPagination.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.MusicVideoDatum.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_MusicVideoDatumRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.karaokes.Karaoke.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.LastUpdated.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_LastUpdatedRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.livetv.ChannelEpg.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_livetv_ChannelEpgRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.livetv.ChannelPrice.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_livetv_ChannelPriceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.login.Type.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_login_TypeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.login.UserData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_login_UserDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.login.UserPremium.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.Movie.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MovieRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieCastCrew.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MovieCastCrewRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieCategory.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MoviePagination.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MoviePaginationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MoviePrice.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.Movies.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieVendor.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideo.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideoData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideoDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideoPaginationRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideos.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideosPrice.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDateTime.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_playtime_PlayDateTimeRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDurationChannel.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_playtime_PlayDurationChannelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDurationMovies.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_playtime_PlayDurationMoviesRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDurationMusicVideos.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_playtime_PlayDurationMusicVideosRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.PremiumCheck.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_PremiumCheckRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.KaraokeRecentlyPlayed.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_recentlyplayed_KaraokeRecentlyPlayedRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.MovieRecentlyPlayed.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_recentlyplayed_MovieRecentlyPlayedRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.MusicVideoRecentlyPlayed.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_recentlyplayed_MusicVideoRecentlyPlayedRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_recentlyplayed_RecentlyPlayedRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.fm.FmData.class)) {
            return clazz.cast(com_caltelix_movienmasti_fm_FmDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.fm.SingleFm.class)) {
            return clazz.cast(com_caltelix_movienmasti_fm_SingleFmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.footer_menu.MenuClick.class)) {
            return clazz.cast(com_caltelix_movienmasti_footer_menu_MenuClickRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.log.LogData.class)) {
            return clazz.cast(com_caltelix_movienmasti_log_LogDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.voting.entity.VotingPackage.class)) {
            return clazz.cast(com_caltelix_movienmasti_voting_entity_VotingPackageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.Channel.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.ChannelListData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.ChannelMainData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.Country.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_CountryRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.GenreData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_GenreDataRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.Language.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.LinksHATEOA.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.PurchaseInfo.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.Terms.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_TermsRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // The object returned by the base method is thrown here. Together with the returning
            // branches, this means the method has no path that returns null: each call ends with a
            // typed object or an exception.
            throw getMissingProxyClassException(clazz);
        }
    }

}
