/*
 * Routes a bulk insert-or-update of Realm model objects to the generated proxy class that writes
 * that model class. The collection method reads the first element and works out its model class,
 * unwrapping a RealmObjectProxy to its direct superclass. It then matches that class by exact
 * equality against a fixed list of 69 model classes. The first element goes through the matched
 * proxy's single-object method, and the same iterator, already past that element, then goes to the
 * same proxy's iterator method for the rest. One HashMap is created per call and handed to both
 * proxy calls, and a class that matches no entry ends the call with the exception from
 * getMissingProxyClassException.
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
import java.util.Collection;
import java.util.Iterator;

/**
 * Marks this mediator as a Realm module. The class has no access modifier, so it is
 * package-private and only code in io.realm can name it directly; it extends RealmProxyMediator,
 * whose insertOrUpdate and transformerApplied it overrides.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {
        /**
         * Writes every element in iteration order through the proxy chosen from the first element:
         * the first element on its own, then all the rest in one batch call. An empty collection
         * writes nothing. A null collection fails at objects.iterator() with NullPointerException.
         * A null first element fails the same way at object.getClass(), because instanceof is
         * false for null and the else branch runs. Example: a list of three Movie objects gives
         * one single-object call for the first and one iterator call that consumes the other two.
         */
        @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // The iterator is created once and shared. next() below moves it past the first element,
        // and this same instance is later passed to the proxy, so the first element is not handed
        // to the proxy a second time.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The initial capacity comes from objects.size(). An empty collection gives 0, which
        // HashMap accepts, and the method then returns just below without using the map. The one
        // map instance is passed to both proxy calls, so anything the first call records in it is
        // still there while the remaining elements are written.
        java.util.HashMap<RealmModel,Long> cache = new java.util.HashMap<RealmModel,Long>(objects.size());
        // With no elements there is no first object to pick a class from, so the method returns
        // before any dispatch or write.
        if (!iterator.hasNext()) {
            return;
        }
        // The model class of the first object picks the proxy used for the whole collection.
        RealmModel object = iterator.next();
        // Key for both dispatch chains. It is set once from the first element and never recomputed
        // for later elements.
        Class<? extends RealmModel> clazz;
        // A RealmObjectProxy instance's runtime class is a subclass of a model class, so its own
        // class would equal none of the tests below. Its direct superclass is used instead.
        if (object instanceof RealmObjectProxy) {
            // getSuperclass looks only one level up. The generic cast is unchecked and erased, so
            // nothing is verified here, and the equals chain below is what restricts the value.
            // Example: for a proxy whose direct superclass is Movie, clazz becomes Movie.class and
            // the Movie branch matches.
            clazz = (Class<? extends RealmModel>)object.getClass().getSuperclass();
        } else {
            // A plain object is matched on its exact runtime class. A subclass of a model class
            // that is not a RealmObjectProxy therefore equals none of the entries and reaches the
            // exception at the end of the chain.
            clazz = (Class<? extends RealmModel>)object.getClass();
        }
        // Uses exact equals rather than isAssignableFrom, so each model class selects only its own
        // proxy. The 69 tests run top to bottom until one matches, so AudioData costs one
        // comparison and Terms, the last entry, costs 69.
        if (clazz.equals(AudioData.class)) {
            // Single-object form, given the element already taken from the iterator. The cast
            // cannot fail, because clazz came from this object's own class or from its direct
            // superclass.
            com_caltelix_movienmasti_audio_entity_AudioDataRealmProxy.insertOrUpdate(realm, (AudioData) object, cache);
        } else if (clazz.equals(CurrentlyPlayingList.class)) {
            com_caltelix_movienmasti_audio_entity_CurrentlyPlayingListRealmProxy.insertOrUpdate(realm, (CurrentlyPlayingList) object, cache);
        } else if (clazz.equals(CurrentSongList.class)) {
            com_caltelix_movienmasti_audio_entity_CurrentSongListRealmProxy.insertOrUpdate(realm, (CurrentSongList) object, cache);
        } else if (clazz.equals(AlbumDownloadRealmData.class)) {
            com_caltelix_movienmasti_audio_entity_downloaddata_AlbumDownloadRealmDataRealmProxy.insertOrUpdate(realm, (AlbumDownloadRealmData) object, cache);
        } else if (clazz.equals(AlbumSingleItem.class)) {
            com_caltelix_movienmasti_audio_entity_downloaddata_AlbumSingleItemRealmProxy.insertOrUpdate(realm, (AlbumSingleItem) object, cache);
        } else if (clazz.equals(DownloadRealmData.class)) {
            com_caltelix_movienmasti_audio_entity_downloaddata_DownloadRealmDataRealmProxy.insertOrUpdate(realm, (DownloadRealmData) object, cache);
        } else if (clazz.equals(UserFavouriteData.class)) {
            com_caltelix_movienmasti_audio_entity_favouritedata_UserFavouriteDataRealmProxy.insertOrUpdate(realm, (UserFavouriteData) object, cache);
        } else if (clazz.equals(Item.class)) {
            // Item and AlbumSingleItem are separate keys with separate proxies. Equality on
            // Item.class never selects the AlbumSingleItem branch, nor the reverse.
            com_caltelix_movienmasti_audio_entity_ItemRealmProxy.insertOrUpdate(realm, (Item) object, cache);
        } else if (clazz.equals(MediaMetaData.class)) {
            com_caltelix_movienmasti_audio_entity_MediaMetaDataRealmProxy.insertOrUpdate(realm, (MediaMetaData) object, cache);
        } else if (clazz.equals(PreviouslyPlayedSongs.class)) {
            com_caltelix_movienmasti_audio_entity_PreviouslyPlayedSongsRealmProxy.insertOrUpdate(realm, (PreviouslyPlayedSongs) object, cache);
        } else if (clazz.equals(QueueRealmData.class)) {
            com_caltelix_movienmasti_audio_entity_queuedata_QueueRealmDataRealmProxy.insertOrUpdate(realm, (QueueRealmData) object, cache);
        } else if (clazz.equals(RecentSearchData.class)) {
            com_caltelix_movienmasti_audio_search_RecentSearchDataRealmProxy.insertOrUpdate(realm, (RecentSearchData) object, cache);
        } else if (clazz.equals(PlaylistData.class)) {
            com_caltelix_movienmasti_entity_audio_playlistdata_PlaylistDataRealmProxy.insertOrUpdate(realm, (PlaylistData) object, cache);
        } else if (clazz.equals(Songs.class)) {
            com_caltelix_movienmasti_entity_audio_playlistdata_SongsRealmProxy.insertOrUpdate(realm, (Songs) object, cache);
        } else if (clazz.equals(UserSavedPlaylistList.class)) {
            com_caltelix_movienmasti_entity_audio_userplaylist_UserSavedPlaylistListRealmProxy.insertOrUpdate(realm, (UserSavedPlaylistList) object, cache);
        } else if (clazz.equals(EsewaData.class)) {
            com_caltelix_movienmasti_entity_esewa_EsewaDataRealmProxy.insertOrUpdate(realm, (EsewaData) object, cache);
        } else if (clazz.equals(Genre.class)) {
            // This Genre is the home-package class. GenreData from the channel package is the 65th
            // test and has its own proxy.
            com_caltelix_movienmasti_entity_home_GenreRealmProxy.insertOrUpdate(realm, (Genre) object, cache);
        } else if (clazz.equals(HomeData.class)) {
            com_caltelix_movienmasti_entity_home_HomeDataRealmProxy.insertOrUpdate(realm, (HomeData) object, cache);
        } else if (clazz.equals(HomeDatum.class)) {
            com_caltelix_movienmasti_entity_home_HomeDatumRealmProxy.insertOrUpdate(realm, (HomeDatum) object, cache);
        } else if (clazz.equals(HomeItem.class)) {
            com_caltelix_movienmasti_entity_home_HomeItemRealmProxy.insertOrUpdate(realm, (HomeItem) object, cache);
        } else if (clazz.equals(HomeMovieData.class)) {
            com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy.insertOrUpdate(realm, (HomeMovieData) object, cache);
        } else if (clazz.equals(HomeNewData.class)) {
            com_caltelix_movienmasti_entity_home_HomeNewDataRealmProxy.insertOrUpdate(realm, (HomeNewData) object, cache);
        } else if (clazz.equals(HomePageData.class)) {
            // HomePageData and HomepageDatum differ in letter case and suffix. equals on Class
            // objects tells them apart, so each reaches only its own proxy.
            com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy.insertOrUpdate(realm, (HomePageData) object, cache);
        } else if (clazz.equals(HomepageDatum.class)) {
            com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.insertOrUpdate(realm, (HomepageDatum) object, cache);
        } else if (clazz.equals(MetaPagination.class)) {
            com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.insertOrUpdate(realm, (MetaPagination) object, cache);
        } else if (clazz.equals(MusicVideoDatum.class)) {
            com_caltelix_movienmasti_entity_home_MusicVideoDatumRealmProxy.insertOrUpdate(realm, (MusicVideoDatum) object, cache);
        } else if (clazz.equals(Karaoke.class)) {
            com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy.insertOrUpdate(realm, (Karaoke) object, cache);
        } else if (clazz.equals(LastUpdated.class)) {
            // LastUpdated sits directly in the entity package, and so does PremiumCheck further
            // down. Package placement does not affect matching here, only the class itself.
            com_caltelix_movienmasti_entity_LastUpdatedRealmProxy.insertOrUpdate(realm, (LastUpdated) object, cache);
        } else if (clazz.equals(ChannelEpg.class)) {
            com_caltelix_movienmasti_entity_livetv_ChannelEpgRealmProxy.insertOrUpdate(realm, (ChannelEpg) object, cache);
        } else if (clazz.equals(ChannelPrice.class)) {
            com_caltelix_movienmasti_entity_livetv_ChannelPriceRealmProxy.insertOrUpdate(realm, (ChannelPrice) object, cache);
        } else if (clazz.equals(Type.class)) {
            // Type is the imported login model class. It is matched and cast exactly like every
            // other entry.
            com_caltelix_movienmasti_entity_login_TypeRealmProxy.insertOrUpdate(realm, (Type) object, cache);
        } else if (clazz.equals(UserData.class)) {
            com_caltelix_movienmasti_entity_login_UserDataRealmProxy.insertOrUpdate(realm, (UserData) object, cache);
        } else if (clazz.equals(UserPremium.class)) {
            com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.insertOrUpdate(realm, (UserPremium) object, cache);
        } else if (clazz.equals(Movie.class)) {
            // Movie is the 34th test. Movies is a different key matched at the 40th test, six
            // later, so a Movies collection never runs the Movie proxy.
            com_caltelix_movienmasti_entity_movies_MovieRealmProxy.insertOrUpdate(realm, (Movie) object, cache);
        } else if (clazz.equals(MovieCastCrew.class)) {
            com_caltelix_movienmasti_entity_movies_MovieCastCrewRealmProxy.insertOrUpdate(realm, (MovieCastCrew) object, cache);
        } else if (clazz.equals(MovieCategory.class)) {
            com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.insertOrUpdate(realm, (MovieCategory) object, cache);
        } else if (clazz.equals(MovieData.class)) {
            com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy.insertOrUpdate(realm, (MovieData) object, cache);
        } else if (clazz.equals(MoviePagination.class)) {
            com_caltelix_movienmasti_entity_movies_MoviePaginationRealmProxy.insertOrUpdate(realm, (MoviePagination) object, cache);
        } else if (clazz.equals(MoviePrice.class)) {
            com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.insertOrUpdate(realm, (MoviePrice) object, cache);
        } else if (clazz.equals(Movies.class)) {
            com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.insertOrUpdate(realm, (Movies) object, cache);
        } else if (clazz.equals(MovieVendor.class)) {
            com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.insertOrUpdate(realm, (MovieVendor) object, cache);
        } else if (clazz.equals(MusicVideo.class)) {
            // MusicVideo (42nd) and MusicVideos (45th) are separate branches, as is
            // MusicVideoDatum from the home package (26th). Each gets only its own proxy.
            com_caltelix_movienmasti_entity_musicvideo_MusicVideoRealmProxy.insertOrUpdate(realm, (MusicVideo) object, cache);
        } else if (clazz.equals(MusicVideoData.class)) {
            com_caltelix_movienmasti_entity_musicvideo_MusicVideoDataRealmProxy.insertOrUpdate(realm, (MusicVideoData) object, cache);
        } else if (clazz.equals(MusicVideoPagination.class)) {
            com_caltelix_movienmasti_entity_musicvideo_MusicVideoPaginationRealmProxy.insertOrUpdate(realm, (MusicVideoPagination) object, cache);
        } else if (clazz.equals(MusicVideos.class)) {
            com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy.insertOrUpdate(realm, (MusicVideos) object, cache);
        } else if (clazz.equals(MusicVideosPrice.class)) {
            com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.insertOrUpdate(realm, (MusicVideosPrice) object, cache);
        } else if (clazz.equals(PlayDateTime.class)) {
            com_caltelix_movienmasti_entity_playtime_PlayDateTimeRealmProxy.insertOrUpdate(realm, (PlayDateTime) object, cache);
        } else if (clazz.equals(PlayDurationChannel.class)) {
            com_caltelix_movienmasti_entity_playtime_PlayDurationChannelRealmProxy.insertOrUpdate(realm, (PlayDurationChannel) object, cache);
        } else if (clazz.equals(PlayDurationMovies.class)) {
            com_caltelix_movienmasti_entity_playtime_PlayDurationMoviesRealmProxy.insertOrUpdate(realm, (PlayDurationMovies) object, cache);
        } else if (clazz.equals(PlayDurationMusicVideos.class)) {
            com_caltelix_movienmasti_entity_playtime_PlayDurationMusicVideosRealmProxy.insertOrUpdate(realm, (PlayDurationMusicVideos) object, cache);
        } else if (clazz.equals(PremiumCheck.class)) {
            com_caltelix_movienmasti_entity_PremiumCheckRealmProxy.insertOrUpdate(realm, (PremiumCheck) object, cache);
        } else if (clazz.equals(KaraokeRecentlyPlayed.class)) {
            com_caltelix_movienmasti_entity_recentlyplayed_KaraokeRecentlyPlayedRealmProxy.insertOrUpdate(realm, (KaraokeRecentlyPlayed) object, cache);
        } else if (clazz.equals(MovieRecentlyPlayed.class)) {
            com_caltelix_movienmasti_entity_recentlyplayed_MovieRecentlyPlayedRealmProxy.insertOrUpdate(realm, (MovieRecentlyPlayed) object, cache);
        } else if (clazz.equals(MusicVideoRecentlyPlayed.class)) {
            com_caltelix_movienmasti_entity_recentlyplayed_MusicVideoRecentlyPlayedRealmProxy.insertOrUpdate(realm, (MusicVideoRecentlyPlayed) object, cache);
        } else if (clazz.equals(RecentlyPlayed.class)) {
            // RecentlyPlayed and the three classes ending in RecentlyPlayed above it are four
            // distinct keys, matched at tests 52 to 55.
            com_caltelix_movienmasti_entity_recentlyplayed_RecentlyPlayedRealmProxy.insertOrUpdate(realm, (RecentlyPlayed) object, cache);
        } else if (clazz.equals(FmData.class)) {
            // FmData and SingleFm come from the fm package and follow the same pattern: exact
            // class match, cast, single-object proxy call.
            com_caltelix_movienmasti_fm_FmDataRealmProxy.insertOrUpdate(realm, (FmData) object, cache);
        } else if (clazz.equals(SingleFm.class)) {
            com_caltelix_movienmasti_fm_SingleFmRealmProxy.insertOrUpdate(realm, (SingleFm) object, cache);
        } else if (clazz.equals(MenuClick.class)) {
            com_caltelix_movienmasti_footer_menu_MenuClickRealmProxy.insertOrUpdate(realm, (MenuClick) object, cache);
        } else if (clazz.equals(LogData.class)) {
            com_caltelix_movienmasti_log_LogDataRealmProxy.insertOrUpdate(realm, (LogData) object, cache);
        } else if (clazz.equals(VotingPackage.class)) {
            com_caltelix_movienmasti_voting_entity_VotingPackageRealmProxy.insertOrUpdate(realm, (VotingPackage) object, cache);
        } else if (clazz.equals(Channel.class)) {
            // The channel-package classes come last in both chains. Their position changes only
            // how many tests run before a match, not which proxy is picked.
            com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.insertOrUpdate(realm, (Channel) object, cache);
        } else if (clazz.equals(ChannelListData.class)) {
            com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.insertOrUpdate(realm, (ChannelListData) object, cache);
        } else if (clazz.equals(ChannelMainData.class)) {
            com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy.insertOrUpdate(realm, (ChannelMainData) object, cache);
        } else if (clazz.equals(Country.class)) {
            com_caltelix_movienmasti_entity_channel_CountryRealmProxy.insertOrUpdate(realm, (Country) object, cache);
        } else if (clazz.equals(GenreData.class)) {
            com_caltelix_movienmasti_entity_channel_GenreDataRealmProxy.insertOrUpdate(realm, (GenreData) object, cache);
        } else if (clazz.equals(Language.class)) {
            com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.insertOrUpdate(realm, (Language) object, cache);
        } else if (clazz.equals(LinksHATEOA.class)) {
            com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.insertOrUpdate(realm, (LinksHATEOA) object, cache);
        } else if (clazz.equals(PurchaseInfo.class)) {
            com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.insertOrUpdate(realm, (PurchaseInfo) object, cache);
        } else if (clazz.equals(Terms.class)) {
            // Terms is the final entry. A collection whose first element is a Terms reaches this
            // call after 69 failed or successful comparisons, the last of which matches.
            com_caltelix_movienmasti_entity_channel_TermsRealmProxy.insertOrUpdate(realm, (Terms) object, cache);
        } else {
            // Reached when the first element's class equals none of the 69 entries. Nothing has
            // been written yet, because the throw comes before any proxy call and the iterator
            // batch below is never reached.
            throw getMissingProxyClassException(clazz);
        }
        // Skipped for a one-element collection. Otherwise the iterator now points at the second
        // element, and the whole remainder goes to one proxy call chosen by the same clazz. Later
        // elements are not inspected here, so the proxy receives them as they are.
        if (iterator.hasNext()) {
            // Repeats the first chain's tests with the same 69 classes in the same order, and both
            // chains need to list the same classes. A class present only in the first chain would
            // write a one-element collection fine, but a longer one would throw below after its
            // first element was already written. For a collection of several Terms objects, 69
            // tests run in each chain, 138 in all.
            if (clazz.equals(AudioData.class)) {
                // Iterator form: the proxy takes the remaining elements from the shared iterator
                // itself and uses the same cache map as the single-object call above.
                com_caltelix_movienmasti_audio_entity_AudioDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(CurrentlyPlayingList.class)) {
                com_caltelix_movienmasti_audio_entity_CurrentlyPlayingListRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(CurrentSongList.class)) {
                com_caltelix_movienmasti_audio_entity_CurrentSongListRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(AlbumDownloadRealmData.class)) {
                com_caltelix_movienmasti_audio_entity_downloaddata_AlbumDownloadRealmDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(AlbumSingleItem.class)) {
                com_caltelix_movienmasti_audio_entity_downloaddata_AlbumSingleItemRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(DownloadRealmData.class)) {
                com_caltelix_movienmasti_audio_entity_downloaddata_DownloadRealmDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(UserFavouriteData.class)) {
                com_caltelix_movienmasti_audio_entity_favouritedata_UserFavouriteDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Item.class)) {
                com_caltelix_movienmasti_audio_entity_ItemRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MediaMetaData.class)) {
                com_caltelix_movienmasti_audio_entity_MediaMetaDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(PreviouslyPlayedSongs.class)) {
                com_caltelix_movienmasti_audio_entity_PreviouslyPlayedSongsRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(QueueRealmData.class)) {
                com_caltelix_movienmasti_audio_entity_queuedata_QueueRealmDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(RecentSearchData.class)) {
                com_caltelix_movienmasti_audio_search_RecentSearchDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(PlaylistData.class)) {
                com_caltelix_movienmasti_entity_audio_playlistdata_PlaylistDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Songs.class)) {
                com_caltelix_movienmasti_entity_audio_playlistdata_SongsRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(UserSavedPlaylistList.class)) {
                com_caltelix_movienmasti_entity_audio_userplaylist_UserSavedPlaylistListRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(EsewaData.class)) {
                com_caltelix_movienmasti_entity_esewa_EsewaDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Genre.class)) {
                com_caltelix_movienmasti_entity_home_GenreRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(HomeData.class)) {
                com_caltelix_movienmasti_entity_home_HomeDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(HomeDatum.class)) {
                com_caltelix_movienmasti_entity_home_HomeDatumRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(HomeItem.class)) {
                com_caltelix_movienmasti_entity_home_HomeItemRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(HomeMovieData.class)) {
                com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(HomeNewData.class)) {
                com_caltelix_movienmasti_entity_home_HomeNewDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(HomePageData.class)) {
                com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(HomepageDatum.class)) {
                com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MetaPagination.class)) {
                com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MusicVideoDatum.class)) {
                com_caltelix_movienmasti_entity_home_MusicVideoDatumRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Karaoke.class)) {
                com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(LastUpdated.class)) {
                com_caltelix_movienmasti_entity_LastUpdatedRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ChannelEpg.class)) {
                com_caltelix_movienmasti_entity_livetv_ChannelEpgRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ChannelPrice.class)) {
                com_caltelix_movienmasti_entity_livetv_ChannelPriceRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Type.class)) {
                com_caltelix_movienmasti_entity_login_TypeRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(UserData.class)) {
                com_caltelix_movienmasti_entity_login_UserDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(UserPremium.class)) {
                com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Movie.class)) {
                // Same Movie key as the 34th test of the first chain. The remaining Movie objects
                // are written here in one call after the first one was written separately.
                com_caltelix_movienmasti_entity_movies_MovieRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MovieCastCrew.class)) {
                com_caltelix_movienmasti_entity_movies_MovieCastCrewRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MovieCategory.class)) {
                com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MovieData.class)) {
                com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MoviePagination.class)) {
                com_caltelix_movienmasti_entity_movies_MoviePaginationRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MoviePrice.class)) {
                com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Movies.class)) {
                com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MovieVendor.class)) {
                com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MusicVideo.class)) {
                com_caltelix_movienmasti_entity_musicvideo_MusicVideoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MusicVideoData.class)) {
                com_caltelix_movienmasti_entity_musicvideo_MusicVideoDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MusicVideoPagination.class)) {
                com_caltelix_movienmasti_entity_musicvideo_MusicVideoPaginationRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MusicVideos.class)) {
                com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MusicVideosPrice.class)) {
                com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(PlayDateTime.class)) {
                com_caltelix_movienmasti_entity_playtime_PlayDateTimeRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(PlayDurationChannel.class)) {
                com_caltelix_movienmasti_entity_playtime_PlayDurationChannelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(PlayDurationMovies.class)) {
                com_caltelix_movienmasti_entity_playtime_PlayDurationMoviesRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(PlayDurationMusicVideos.class)) {
                com_caltelix_movienmasti_entity_playtime_PlayDurationMusicVideosRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(PremiumCheck.class)) {
                com_caltelix_movienmasti_entity_PremiumCheckRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(KaraokeRecentlyPlayed.class)) {
                com_caltelix_movienmasti_entity_recentlyplayed_KaraokeRecentlyPlayedRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MovieRecentlyPlayed.class)) {
                com_caltelix_movienmasti_entity_recentlyplayed_MovieRecentlyPlayedRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MusicVideoRecentlyPlayed.class)) {
                com_caltelix_movienmasti_entity_recentlyplayed_MusicVideoRecentlyPlayedRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(RecentlyPlayed.class)) {
                com_caltelix_movienmasti_entity_recentlyplayed_RecentlyPlayedRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(FmData.class)) {
                com_caltelix_movienmasti_fm_FmDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(SingleFm.class)) {
                com_caltelix_movienmasti_fm_SingleFmRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(MenuClick.class)) {
                com_caltelix_movienmasti_footer_menu_MenuClickRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(LogData.class)) {
                com_caltelix_movienmasti_log_LogDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(VotingPackage.class)) {
                com_caltelix_movienmasti_voting_entity_VotingPackageRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Channel.class)) {
                // Channel-package batch calls start here, mirroring the order of the first chain
                // so that the two lists stay easy to compare.
                com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ChannelListData.class)) {
                com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(ChannelMainData.class)) {
                com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Country.class)) {
                com_caltelix_movienmasti_entity_channel_CountryRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(GenreData.class)) {
                com_caltelix_movienmasti_entity_channel_GenreDataRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Language.class)) {
                com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(LinksHATEOA.class)) {
                com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(PurchaseInfo.class)) {
                com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else if (clazz.equals(Terms.class)) {
                // Last batch entry, mirroring the last single-object entry for Terms.
                com_caltelix_movienmasti_entity_channel_TermsRealmProxy.insertOrUpdate(realm, iterator, cache);
            } else {
                // Only reachable if the two chains list different classes, since clazz already
                // matched an entry in the first chain to get this far. If it is hit, the first
                // element has already been written when the exception is thrown.
                throw getMissingProxyClassException(clazz);
            }
        }
    }

    /**
     * Reports a constant true to the RealmProxyMediator it overrides. The result depends on no
     * argument or state of this class.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

}
