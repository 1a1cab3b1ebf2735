/*
 * Builds a fresh proxy object for a requested model class of the default Realm module. The single
 * method first loads the realm, row, column info, default-value flag and excluded field names into
 * the shared object context taken from BaseRealm.objectContext. It then picks which proxy to
 * construct by comparing the requested class against each model class in turn, and finally clears
 * that context. The context is therefore filled only for the span of one call, and every proxy
 * made here is constructed while those values are set. A class with no matching branch ends in an
 * exception from the base mediator, never a null result.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;

/**
 * Creates the proxy instances for the model classes of the default Realm module.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns a new proxy typed as the requested model class. The realm arrives as Object, so it
     * must be a BaseRealm or the cast inside the try fails with ClassCastException. The row,
     * column info, default flag and excluded field list are not handed to the proxy as arguments
     * here; they reach it only through the object context while construction runs.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context is fetched once, before the try, so the instance filled below is the same
        // one cleared in the finally block. A variable declared inside the try would not be
        // visible in finally, leaving nothing to clear.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // Filling the context comes before any branch constructs a proxy, so each constructor
            // call below runs with these values in place. This step sits inside the try, so even
            // if the BaseRealm cast throws before set completes, the finally block still clears
            // the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Validates the requested class through the base mediator before any comparison. If it
            // throws, no proxy is built, and the finally block still clears the context that was
            // just filled.
            checkClass(clazz);
            // Each test is an exact equals on the Class object, so a subclass or proxy class of a
            // model does not match its parent's branch and falls through to the final else. The
            // listed model classes are all distinct, so the order of these tests does not change
            // which branch is chosen. It only affects how many comparisons run before a match.
            if (clazz.equals(com.caltelix.movienmasti.audio.entity.AudioData.class)) {
                // clazz.cast hands back the new proxy typed as E without an unchecked cast. For
                // example, a request for the AudioData model class takes this first branch, and
                // the caller receives an AudioData proxy. Had the proxy not been a subtype of the
                // requested class, cast would throw ClassCastException at this point.
                return clazz.cast(new com_caltelix_movienmasti_audio_entity_AudioDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.CurrentlyPlayingList.class)) {
                return clazz.cast(new com_caltelix_movienmasti_audio_entity_CurrentlyPlayingListRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.CurrentSongList.class)) {
                return clazz.cast(new com_caltelix_movienmasti_audio_entity_CurrentSongListRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.downloaddata.AlbumDownloadRealmData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_audio_entity_downloaddata_AlbumDownloadRealmDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.downloaddata.AlbumSingleItem.class)) {
                return clazz.cast(new com_caltelix_movienmasti_audio_entity_downloaddata_AlbumSingleItemRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_audio_entity_downloaddata_DownloadRealmDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_audio_entity_favouritedata_UserFavouriteDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.Item.class)) {
                return clazz.cast(new com_caltelix_movienmasti_audio_entity_ItemRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.MediaMetaData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_audio_entity_MediaMetaDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs.class)) {
                return clazz.cast(new com_caltelix_movienmasti_audio_entity_PreviouslyPlayedSongsRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.queuedata.QueueRealmData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_audio_entity_queuedata_QueueRealmDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.audio.search.RecentSearchData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_audio_search_RecentSearchDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.audio.playlistdata.PlaylistData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_audio_playlistdata_PlaylistDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.audio.playlistdata.Songs.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_audio_playlistdata_SongsRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_audio_userplaylist_UserSavedPlaylistListRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.esewa.EsewaData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_esewa_EsewaDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.home.Genre.class)) {
                // Genre here and GenreData in the channel package are different classes, so each
                // has its own branch. Because matching is exact, a request for one never builds
                // the other's proxy.
                return clazz.cast(new com_caltelix_movienmasti_entity_home_GenreRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_home_HomeDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeDatum.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_home_HomeDatumRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeItem.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_home_HomeItemRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeMovieData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeNewData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_home_HomeNewDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomePageData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomepageDatum.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.home.MetaPagination.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.home.MusicVideoDatum.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_home_MusicVideoDatumRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.karaokes.Karaoke.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.LastUpdated.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_LastUpdatedRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.livetv.ChannelEpg.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_livetv_ChannelEpgRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.livetv.ChannelPrice.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_livetv_ChannelPriceRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.login.Type.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_login_TypeRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.login.UserData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_login_UserDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.login.UserPremium.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.Movie.class)) {
                // The movie models share a package but each still needs its own branch. A model
                // class added without a branch here passes through every test and reaches the
                // final else.
                return clazz.cast(new com_caltelix_movienmasti_entity_movies_MovieRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieCastCrew.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_movies_MovieCastCrewRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieCategory.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MoviePagination.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_movies_MoviePaginationRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MoviePrice.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.Movies.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_movies_MoviesRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieVendor.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideo.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_musicvideo_MusicVideoRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideoData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_musicvideo_MusicVideoDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_musicvideo_MusicVideoPaginationRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideos.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideosPrice.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDateTime.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_playtime_PlayDateTimeRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDurationChannel.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_playtime_PlayDurationChannelRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDurationMovies.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_playtime_PlayDurationMoviesRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDurationMusicVideos.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_playtime_PlayDurationMusicVideosRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.PremiumCheck.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_PremiumCheckRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.KaraokeRecentlyPlayed.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_recentlyplayed_KaraokeRecentlyPlayedRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.MovieRecentlyPlayed.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_recentlyplayed_MovieRecentlyPlayedRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.MusicVideoRecentlyPlayed.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_recentlyplayed_MusicVideoRecentlyPlayedRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_recentlyplayed_RecentlyPlayedRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.fm.FmData.class)) {
                // Models outside the entity packages are matched the same way. Only the exact
                // Class object matters, never the package it lives in.
                return clazz.cast(new com_caltelix_movienmasti_fm_FmDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.fm.SingleFm.class)) {
                return clazz.cast(new com_caltelix_movienmasti_fm_SingleFmRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.footer_menu.MenuClick.class)) {
                return clazz.cast(new com_caltelix_movienmasti_footer_menu_MenuClickRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.log.LogData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_log_LogDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.voting.entity.VotingPackage.class)) {
                return clazz.cast(new com_caltelix_movienmasti_voting_entity_VotingPackageRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.Channel.class)) {
                // The channel models are tested last. Since matching is exact, their place at the
                // end of the chain only means a request for one of them makes the most comparisons
                // before it succeeds.
                return clazz.cast(new com_caltelix_movienmasti_entity_channel_ChannelRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.ChannelListData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.ChannelMainData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.Country.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_channel_CountryRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.GenreData.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_channel_GenreDataRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.Language.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_channel_LanguageRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.LinksHATEOA.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.PurchaseInfo.class)) {
                return clazz.cast(new com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy());
            } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.Terms.class)) {
                // Last successful branch. Any class not equal to one of the classes tested above
                // goes on to the else below.
                return clazz.cast(new com_caltelix_movienmasti_entity_channel_TermsRealmProxy());
            } else {
                // Reached by any class that passed checkClass but matched no branch. The base
                // mediator builds the exception and it is thrown here, which is why the method has
                // no path that returns null. The finally block still runs and clears the context
                // before the exception reaches the caller.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally runs after a successful return as well as after any thrown
            // exception. As a result, the realm, row, column info and excluded fields set at the
            // start never remain in the context once this method has ended.
            objectContext.clear();
        }
    }

}
