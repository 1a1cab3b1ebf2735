/*
 * Routes a request to build or refresh a Realm object from a JSONObject to the proxy class that
 * handles one specific model class. The single method first lets the base mediator check the
 * requested class. It then walks an if-else chain that compares that class for exact equality
 * against each of 69 model classes, calls the matching proxy's static
 * createOrUpdateUsingJsonObject with the same realm, json and update arguments, and casts the
 * result back to the caller's type. No state is kept between calls, and a class that matches no
 * branch ends in a thrown exception.
 */
package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marks this mediator as a Realm module. Because the annotation is given no arguments, it names no
 * classes here, so the set of models this mediator serves is exactly the set of branches in the
 * method below. Adding a model class therefore means adding a branch for it in that method, or
 * requests for it reach the final throw.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The cast warning is suppressed because each branch wraps the already-checked clazz.cast
     * result in a further (E) cast, which the compiler reports as redundant. A JSONException
     * raised while a proxy reads json is not caught here and reaches the caller unchanged. This
     * method starts no transaction of its own, so any write rules are those of the proxy and the
     * realm passed in.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Runs before any branch, so the argument has passed the base class's own check before
        // clazz.equals is called on it. If that check throws, no proxy is reached and this method
        // writes nothing.
        RealmProxyMediator.checkClass(clazz);
        // Class.equals is an exact identity match, so a subclass of a listed model, or an
        // interface it implements, matches no branch and falls through to the final throw. Each
        // branch returns at once, so the first match wins and the remaining comparisons are
        // skipped. For the class listed last, a call makes 69 comparisons before it dispatches;
        // for an unlisted class it makes 69 failed comparisons and then throws.
        if (clazz.equals(com.caltelix.movienmasti.audio.entity.AudioData.class)) {
            // The proxy's static method does the JSON reading and the create-or-update against
            // realm, and json and update are forwarded untouched, so what update changes is
            // decided inside the proxy. clazz.cast then checks at run time that the returned
            // object is an instance of the requested class. If a branch named the wrong proxy, one
            // returning a different model, this line would throw ClassCastException instead of
            // handing back a mistyped object. A null return passes through cast as null.
            return (E) clazz.cast(com_caltelix_movienmasti_audio_entity_AudioDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.CurrentlyPlayingList.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_audio_entity_CurrentlyPlayingListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.CurrentSongList.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_audio_entity_CurrentSongListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.downloaddata.AlbumDownloadRealmData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_audio_entity_downloaddata_AlbumDownloadRealmDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.downloaddata.AlbumSingleItem.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_audio_entity_downloaddata_AlbumSingleItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_audio_entity_downloaddata_DownloadRealmDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_audio_entity_favouritedata_UserFavouriteDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.Item.class)) {
            // Each proxy name is the model's fully qualified name with the dots replaced by
            // underscores, followed by RealmProxy. For example, a model named Item in package
            // audio.entity pairs with the proxy whose name ends in audio_entity_ItemRealmProxy.
            // Keeping that pairing exact in every branch is what keeps the clazz.cast on the next
            // line from failing.
            return (E) clazz.cast(com_caltelix_movienmasti_audio_entity_ItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.MediaMetaData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_audio_entity_MediaMetaDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_audio_entity_PreviouslyPlayedSongsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.entity.queuedata.QueueRealmData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_audio_entity_queuedata_QueueRealmDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.audio.search.RecentSearchData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_audio_search_RecentSearchDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.audio.playlistdata.PlaylistData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_audio_playlistdata_PlaylistDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.audio.playlistdata.Songs.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_audio_playlistdata_SongsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_audio_userplaylist_UserSavedPlaylistListRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.esewa.EsewaData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_esewa_EsewaDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.Genre.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_home_GenreRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_home_HomeDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeDatum.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_home_HomeDatumRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeItem.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_home_HomeItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeMovieData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomeNewData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_home_HomeNewDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomePageData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.HomepageDatum.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.MetaPagination.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.home.MusicVideoDatum.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_home_MusicVideoDatumRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.karaokes.Karaoke.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.LastUpdated.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_LastUpdatedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.livetv.ChannelEpg.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_livetv_ChannelEpgRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.livetv.ChannelPrice.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_livetv_ChannelPriceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.login.Type.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_login_TypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.login.UserData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_login_UserDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.login.UserPremium.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.Movie.class)) {
            // Classes with related simple names, such as a single item and its plural list type,
            // are distinct Class objects and each needs its own branch and proxy. Passing the list
            // type's class never reaches the single item's proxy, or the other way round.
            return (E) clazz.cast(com_caltelix_movienmasti_entity_movies_MovieRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieCastCrew.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_movies_MovieCastCrewRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieCategory.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MoviePagination.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_movies_MoviePaginationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MoviePrice.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.Movies.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.movies.MovieVendor.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideo.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideoData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideoDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideoPaginationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideos.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.musicvideo.MusicVideosPrice.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDateTime.class)) {
            // The four play-time models each dispatch separately. A caller holding JSON for one of
            // them must pass that exact class, because no branch inspects json to choose the
            // target; only clazz decides.
            return (E) clazz.cast(com_caltelix_movienmasti_entity_playtime_PlayDateTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDurationChannel.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_playtime_PlayDurationChannelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDurationMovies.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_playtime_PlayDurationMoviesRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.playtime.PlayDurationMusicVideos.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_playtime_PlayDurationMusicVideosRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.PremiumCheck.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_PremiumCheckRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.KaraokeRecentlyPlayed.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_recentlyplayed_KaraokeRecentlyPlayedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.MovieRecentlyPlayed.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_recentlyplayed_MovieRecentlyPlayedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.MusicVideoRecentlyPlayed.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_recentlyplayed_MusicVideoRecentlyPlayedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_recentlyplayed_RecentlyPlayedRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.fm.FmData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_fm_FmDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.fm.SingleFm.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_fm_SingleFmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.footer_menu.MenuClick.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_footer_menu_MenuClickRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.log.LogData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_log_LogDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.voting.entity.VotingPackage.class)) {
            // The channel-package branches follow the voting entry rather than sitting with the
            // other entity subpackages. That is harmless, since no class appears twice in the
            // chain, but a new branch for an existing class placed earlier would silently take
            // over, because the first match returns.
            return (E) clazz.cast(com_caltelix_movienmasti_voting_entity_VotingPackageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.Channel.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.ChannelListData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.ChannelMainData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.Country.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_channel_CountryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.GenreData.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_channel_GenreDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.Language.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.LinksHATEOA.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.PurchaseInfo.class)) {
            return (E) clazz.cast(com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(com.caltelix.movienmasti.entity.channel.Terms.class)) {
            // Last branch of the chain. When this class is requested, all 68 earlier comparisons
            // have already failed, which makes it the slowest class to dispatch.
            return (E) clazz.cast(com_caltelix_movienmasti_entity_channel_TermsRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // The helper only builds the exception object, and this throw is what ends the call.
            // The method therefore never returns normally for an unlisted class, and the caller
            // gets an exception rather than a null result it might mistake for a created object.
            throw RealmProxyMediator.getMissingProxyClassException(clazz);
        }
    }

}
