/*
 * Makes detached, unmanaged copies of Realm-managed model objects for this program's persisted
 * entity classes. Realm calls createDetachedCopy with a managed object, a maximum link depth and a
 * cache map. The method finds the object's model class, then hands the object to that model's
 * generated proxy class, whose static createDetachedCopy does the field-by-field copy. The same
 * maxDepth and cache go unchanged into whichever proxy is chosen, so one cache covers the whole
 * copy. A class that matches none of the checks ends in the exception thrown at the end of the
 * method.
 */
package io.realm;

import com.caltelix.movienmasti.audio.entity.AudioData;
import com.caltelix.movienmasti.audio.entity.CurrentSongList;
import com.caltelix.movienmasti.audio.entity.CurrentlyPlayingList;
import com.caltelix.movienmasti.audio.entity.Item;
import com.caltelix.movienmasti.audio.entity.MediaMetaData;
import com.caltelix.movienmasti.audio.entity.PreviouslyPlayedSongs;
import com.caltelix.movienmasti.audio.entity.downloaddata.AlbumDownloadRealmData;
import com.caltelix.movienmasti.audio.entity.downloaddata.AlbumSingleItem;
import com.caltelix.movienmasti.audio.entity.downloaddata.DownloadRealmData;
import com.caltelix.movienmasti.audio.entity.favouritedata.UserFavouriteData;
import com.caltelix.movienmasti.audio.entity.queuedata.QueueRealmData;
import com.caltelix.movienmasti.audio.search.RecentSearchData;
import com.caltelix.movienmasti.entity.LastUpdated;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.audio.playlistdata.PlaylistData;
import com.caltelix.movienmasti.entity.audio.playlistdata.Songs;
import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;
import com.caltelix.movienmasti.entity.channel.Channel;
import com.caltelix.movienmasti.entity.channel.ChannelListData;
import com.caltelix.movienmasti.entity.channel.ChannelMainData;
import com.caltelix.movienmasti.entity.channel.Country;
import com.caltelix.movienmasti.entity.channel.GenreData;
import com.caltelix.movienmasti.entity.channel.Language;
import com.caltelix.movienmasti.entity.channel.LinksHATEOA;
import com.caltelix.movienmasti.entity.channel.PurchaseInfo;
import com.caltelix.movienmasti.entity.channel.Terms;
import com.caltelix.movienmasti.entity.esewa.EsewaData;
import com.caltelix.movienmasti.entity.home.Genre;
import com.caltelix.movienmasti.entity.home.HomeData;
import com.caltelix.movienmasti.entity.home.HomeDatum;
import com.caltelix.movienmasti.entity.home.HomeItem;
import com.caltelix.movienmasti.entity.home.HomeMovieData;
import com.caltelix.movienmasti.entity.home.HomeNewData;
import com.caltelix.movienmasti.entity.home.HomePageData;
import com.caltelix.movienmasti.entity.home.HomepageDatum;
import com.caltelix.movienmasti.entity.home.MetaPagination;
import com.caltelix.movienmasti.entity.home.MusicVideoDatum;
import com.caltelix.movienmasti.entity.karaokes.Karaoke;
import com.caltelix.movienmasti.entity.livetv.ChannelEpg;
import com.caltelix.movienmasti.entity.livetv.ChannelPrice;
import com.caltelix.movienmasti.entity.login.Type;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.login.UserPremium;
import com.caltelix.movienmasti.entity.movies.Movie;
import com.caltelix.movienmasti.entity.movies.MovieCastCrew;
import com.caltelix.movienmasti.entity.movies.MovieCategory;
import com.caltelix.movienmasti.entity.movies.MovieData;
import com.caltelix.movienmasti.entity.movies.MoviePagination;
import com.caltelix.movienmasti.entity.movies.MoviePrice;
import com.caltelix.movienmasti.entity.movies.MovieVendor;
import com.caltelix.movienmasti.entity.movies.Movies;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideo;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideos;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideosPrice;
import com.caltelix.movienmasti.entity.playtime.PlayDateTime;
import com.caltelix.movienmasti.entity.playtime.PlayDurationChannel;
import com.caltelix.movienmasti.entity.playtime.PlayDurationMovies;
import com.caltelix.movienmasti.entity.playtime.PlayDurationMusicVideos;
import com.caltelix.movienmasti.entity.recentlyplayed.KaraokeRecentlyPlayed;
import com.caltelix.movienmasti.entity.recentlyplayed.MovieRecentlyPlayed;
import com.caltelix.movienmasti.entity.recentlyplayed.MusicVideoRecentlyPlayed;
import com.caltelix.movienmasti.entity.recentlyplayed.RecentlyPlayed;
import com.caltelix.movienmasti.fm.FmData;
import com.caltelix.movienmasti.fm.SingleFm;
import com.caltelix.movienmasti.footer_menu.MenuClick;
import com.caltelix.movienmasti.log.LogData;
import com.caltelix.movienmasti.voting.entity.VotingPackage;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/**
 * Realm looks up per-model generated code through this RealmProxyMediator subclass, so each model
 * class needs its own branch in the dispatch below; a model class without a branch reaches the
 * missing-proxy exception instead of being copied.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    // The model is a generated proxy, so its superclass is the model class to dispatch on.
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null realmObject fails here with a NullPointerException from getClass. A plain
        // unmanaged instance is not a proxy, so its superclass is its own parent, such as Object
        // or RealmObject; that matches none of the model classes and ends in the exception at the
        // bottom.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();
        // Each check compares Class objects with equals, which is an exact identity test, so a
        // subclass never matches its parent's branch. Each class can match at most one branch, and
        // the order of the checks does not change which proxy is used, only how many comparisons
        // come first.
        if (clazz.equals(AudioData.class)) {
            // Depth counting starts at 0 for the object passed in, so maxDepth counts levels of
            // linked objects below it; with maxDepth 1 the copy holds this object and the objects
            // it links to directly. The cast to AudioData always succeeds here, because the
            // runtime class is a subclass of AudioData. clazz.cast then types the proxy's result
            // as E for the caller.
            return clazz.cast(com_caltelix_movienmasti_audio_entity_AudioDataRealmProxy.createDetachedCopy((AudioData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CurrentlyPlayingList.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_CurrentlyPlayingListRealmProxy.createDetachedCopy((CurrentlyPlayingList) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CurrentSongList.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_CurrentSongListRealmProxy.createDetachedCopy((CurrentSongList) realmObject, 0, maxDepth, cache));
        }
        // The three download-data models each get their own branch. AlbumDownloadRealmData,
        // AlbumSingleItem and DownloadRealmData are matched by exact class, so copying one never
        // goes through another's proxy, even when one links to another.
        if (clazz.equals(AlbumDownloadRealmData.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_downloaddata_AlbumDownloadRealmDataRealmProxy.createDetachedCopy((AlbumDownloadRealmData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(AlbumSingleItem.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_downloaddata_AlbumSingleItemRealmProxy.createDetachedCopy((AlbumSingleItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(DownloadRealmData.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_downloaddata_DownloadRealmDataRealmProxy.createDetachedCopy((DownloadRealmData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserFavouriteData.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_favouritedata_UserFavouriteDataRealmProxy.createDetachedCopy((UserFavouriteData) realmObject, 0, maxDepth, cache));
        }
        // Item and the home-section HomeItem are separate classes. The exact equals test keeps
        // them apart, so each goes to the proxy generated for its own fields.
        if (clazz.equals(Item.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_ItemRealmProxy.createDetachedCopy((Item) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MediaMetaData.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_MediaMetaDataRealmProxy.createDetachedCopy((MediaMetaData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PreviouslyPlayedSongs.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_PreviouslyPlayedSongsRealmProxy.createDetachedCopy((PreviouslyPlayedSongs) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(QueueRealmData.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_entity_queuedata_QueueRealmDataRealmProxy.createDetachedCopy((QueueRealmData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RecentSearchData.class)) {
            return clazz.cast(com_caltelix_movienmasti_audio_search_RecentSearchDataRealmProxy.createDetachedCopy((RecentSearchData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PlaylistData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_audio_playlistdata_PlaylistDataRealmProxy.createDetachedCopy((PlaylistData) realmObject, 0, maxDepth, cache));
        }
        // Songs is matched on its own class and copied by its own proxy. Any links it holds are
        // copied at the depth the proxy tracks from the 0 passed here.
        if (clazz.equals(Songs.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_audio_playlistdata_SongsRealmProxy.createDetachedCopy((Songs) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserSavedPlaylistList.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_audio_userplaylist_UserSavedPlaylistListRealmProxy.createDetachedCopy((UserSavedPlaylistList) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(EsewaData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_esewa_EsewaDataRealmProxy.createDetachedCopy((EsewaData) realmObject, 0, maxDepth, cache));
        }
        // Genre from the home package and GenreData from the channel package are different classes
        // with different proxies. Only the exact class decides which branch runs, not the similar
        // names.
        if (clazz.equals(Genre.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_GenreRealmProxy.createDetachedCopy((Genre) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(HomeData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomeDataRealmProxy.createDetachedCopy((HomeData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(HomeDatum.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomeDatumRealmProxy.createDetachedCopy((HomeDatum) realmObject, 0, maxDepth, cache));
        }
        // The home-section models are HomeData, HomeDatum, HomeItem, HomeMovieData, HomeNewData,
        // HomePageData and HomepageDatum. The names differ only in case or suffix, but they are
        // distinct Class objects. Each still needs its own branch, or copying it ends in the
        // exception.
        if (clazz.equals(HomeItem.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomeItemRealmProxy.createDetachedCopy((HomeItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(HomeMovieData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy.createDetachedCopy((HomeMovieData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(HomeNewData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomeNewDataRealmProxy.createDetachedCopy((HomeNewData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(HomePageData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy.createDetachedCopy((HomePageData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(HomepageDatum.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.createDetachedCopy((HomepageDatum) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MetaPagination.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.createDetachedCopy((MetaPagination) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MusicVideoDatum.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_home_MusicVideoDatumRealmProxy.createDetachedCopy((MusicVideoDatum) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Karaoke.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy.createDetachedCopy((Karaoke) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(LastUpdated.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_LastUpdatedRealmProxy.createDetachedCopy((LastUpdated) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ChannelEpg.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_livetv_ChannelEpgRealmProxy.createDetachedCopy((ChannelEpg) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ChannelPrice.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_livetv_ChannelPriceRealmProxy.createDetachedCopy((ChannelPrice) realmObject, 0, maxDepth, cache));
        }
        // Type here is the imported login model class, so this branch compares against that entity
        // class and no other type of the same simple name.
        if (clazz.equals(Type.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_login_TypeRealmProxy.createDetachedCopy((Type) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_login_UserDataRealmProxy.createDetachedCopy((UserData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(UserPremium.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.createDetachedCopy((UserPremium) realmObject, 0, maxDepth, cache));
        }
        // Movie and Movies are distinct models. A Movies object that links to Movie objects is
        // routed to the Movies proxy. That proxy copies the linked Movie objects down to the same
        // maxDepth, sharing the cache passed here.
        if (clazz.equals(Movie.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MovieRealmProxy.createDetachedCopy((Movie) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MovieCastCrew.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MovieCastCrewRealmProxy.createDetachedCopy((MovieCastCrew) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MovieCategory.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.createDetachedCopy((MovieCategory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MovieData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy.createDetachedCopy((MovieData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MoviePagination.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MoviePaginationRealmProxy.createDetachedCopy((MoviePagination) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MoviePrice.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.createDetachedCopy((MoviePrice) realmObject, 0, maxDepth, cache));
        }
        // Movies and MovieVendor come in this order, but since each Class equals only itself,
        // swapping or moving these branches would not change any result.
        if (clazz.equals(Movies.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.createDetachedCopy((Movies) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MovieVendor.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.createDetachedCopy((MovieVendor) realmObject, 0, maxDepth, cache));
        }
        // MusicVideo, MusicVideoData, MusicVideoPagination, MusicVideos and MusicVideosPrice, plus
        // MusicVideoDatum from the home package, each have their own branch. The exact class test
        // means, for example, that a MusicVideos object is never copied as a MusicVideo.
        if (clazz.equals(MusicVideo.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideoRealmProxy.createDetachedCopy((MusicVideo) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MusicVideoData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideoDataRealmProxy.createDetachedCopy((MusicVideoData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MusicVideoPagination.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideoPaginationRealmProxy.createDetachedCopy((MusicVideoPagination) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MusicVideos.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy.createDetachedCopy((MusicVideos) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MusicVideosPrice.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.createDetachedCopy((MusicVideosPrice) realmObject, 0, maxDepth, cache));
        }
        // The play-time models each dispatch to their own proxy. These are PlayDateTime and the
        // three PlayDuration classes for channel, movies and music videos, so any fields specific
        // to one are copied only by its own proxy.
        if (clazz.equals(PlayDateTime.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_playtime_PlayDateTimeRealmProxy.createDetachedCopy((PlayDateTime) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PlayDurationChannel.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_playtime_PlayDurationChannelRealmProxy.createDetachedCopy((PlayDurationChannel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PlayDurationMovies.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_playtime_PlayDurationMoviesRealmProxy.createDetachedCopy((PlayDurationMovies) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PlayDurationMusicVideos.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_playtime_PlayDurationMusicVideosRealmProxy.createDetachedCopy((PlayDurationMusicVideos) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PremiumCheck.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_PremiumCheckRealmProxy.createDetachedCopy((PremiumCheck) realmObject, 0, maxDepth, cache));
        }
        // The recently-played models are KaraokeRecentlyPlayed, MovieRecentlyPlayed,
        // MusicVideoRecentlyPlayed and RecentlyPlayed. They follow the same pattern: cast to the
        // exact model class, copy from depth 0 with the caller's maxDepth and cache, then cast
        // back to E.
        if (clazz.equals(KaraokeRecentlyPlayed.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_recentlyplayed_KaraokeRecentlyPlayedRealmProxy.createDetachedCopy((KaraokeRecentlyPlayed) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MovieRecentlyPlayed.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_recentlyplayed_MovieRecentlyPlayedRealmProxy.createDetachedCopy((MovieRecentlyPlayed) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MusicVideoRecentlyPlayed.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_recentlyplayed_MusicVideoRecentlyPlayedRealmProxy.createDetachedCopy((MusicVideoRecentlyPlayed) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(RecentlyPlayed.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_recentlyplayed_RecentlyPlayedRealmProxy.createDetachedCopy((RecentlyPlayed) realmObject, 0, maxDepth, cache));
        }
        // FmData and SingleFm are separate models. If one links to the other, the linked objects
        // are copied by the linked class's proxy, while the top-level call still starts at depth 0
        // here.
        if (clazz.equals(FmData.class)) {
            return clazz.cast(com_caltelix_movienmasti_fm_FmDataRealmProxy.createDetachedCopy((FmData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(SingleFm.class)) {
            return clazz.cast(com_caltelix_movienmasti_fm_SingleFmRealmProxy.createDetachedCopy((SingleFm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(MenuClick.class)) {
            return clazz.cast(com_caltelix_movienmasti_footer_menu_MenuClickRealmProxy.createDetachedCopy((MenuClick) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(LogData.class)) {
            return clazz.cast(com_caltelix_movienmasti_log_LogDataRealmProxy.createDetachedCopy((LogData) realmObject, 0, maxDepth, cache));
        }
        // VotingPackage is the last of the non-channel models. The channel models follow, and
        // because each match is exact, their place at the end of the chain does not change what
        // any class dispatches to.
        if (clazz.equals(VotingPackage.class)) {
            return clazz.cast(com_caltelix_movienmasti_voting_entity_VotingPackageRealmProxy.createDetachedCopy((VotingPackage) realmObject, 0, maxDepth, cache));
        }
        // The channel package has nine models: Channel, ChannelListData, ChannelMainData, Country,
        // GenreData, Language, LinksHATEOA, PurchaseInfo and Terms. Each branch casts to its exact
        // class and passes the same maxDepth and cache as every other branch.
        if (clazz.equals(Channel.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.createDetachedCopy((Channel) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ChannelListData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.createDetachedCopy((ChannelListData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ChannelMainData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy.createDetachedCopy((ChannelMainData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Country.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_CountryRealmProxy.createDetachedCopy((Country) realmObject, 0, maxDepth, cache));
        }
        // GenreData is the channel-package genre model. It does not match Genre from the home
        // package, since the test compares Class objects and not names.
        if (clazz.equals(GenreData.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_GenreDataRealmProxy.createDetachedCopy((GenreData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Language.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.createDetachedCopy((Language) realmObject, 0, maxDepth, cache));
        }
        // LinksHATEOA is used exactly as spelled in the imported class name. Its proxy class name
        // is built from the full package path plus that name, like every other proxy referenced in
        // this method.
        if (clazz.equals(LinksHATEOA.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.createDetachedCopy((LinksHATEOA) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PurchaseInfo.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.createDetachedCopy((PurchaseInfo) realmObject, 0, maxDepth, cache));
        }
        // Terms is the last model checked. Any class that gets past this comparison has no branch
        // in this method.
        if (clazz.equals(Terms.class)) {
            return clazz.cast(com_caltelix_movienmasti_entity_channel_TermsRealmProxy.createDetachedCopy((Terms) realmObject, 0, maxDepth, cache));
        }
        // Reaching here means the superclass matched none of the 69 model classes above. The cause
        // can be an unmanaged plain instance, an object whose superclass is not one of these
        // models, or a model class with no branch. RealmProxyMediator builds the exception for
        // that class, and the method throws it instead of returning null.
        throw RealmProxyMediator.getMissingProxyClassException(clazz);
    }
}
