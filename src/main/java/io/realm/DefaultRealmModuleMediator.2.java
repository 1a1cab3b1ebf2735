/*
 * Copies a model object into a Realm by handing it to the generated proxy class for its exact
 * model class. copyOrUpdate first works out which model class the object belongs to, then walks a
 * chain of 69 equality tests. The one matching branch fetches that class's column info from the
 * realm's schema, casts it to the proxy's own column info type, and passes the realm, column info,
 * object, update switch, cache and flags to the proxy's static copyOrUpdate. The proxy's result is
 * cast back to the caller's type. A class with no branch falls through to the exception at the
 * end.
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
import java.util.Set;

/**
 * Maps each model class in this module to the static copyOrUpdate of its proxy class. Proxy names
 * follow one pattern: the model's full name with dots turned into underscores, plus "RealmProxy".
 * For example, com.caltelix.movienmasti.fm.FmData maps to
 * com_caltelix_movienmasti_fm_FmDataRealmProxy, whose column info type is nested as
 * FmDataColumnInfo. A new model class needs a new branch here, or every copy of it ends in the
 * exception at the bottom.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns the proxy's copy of obj typed as E. Every argument except the column info reaches
     * the proxy unchanged, so the update switch, cache map and import flags mean whatever the
     * proxy makes of them. A null obj fails with a NullPointerException at obj.getClass() before
     * any branch runs. Each branch tests exact class identity, so branch order changes only how
     * many comparisons run, never which proxy is picked: AudioData is found on the first test,
     * Terms only on the 69th.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,
            RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A proxy instance stands for its model class, which is its direct superclass
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy)
                ? obj.getClass().getSuperclass()
                : obj.getClass());

        // This uses equals, not instanceof or isAssignableFrom. A plain subclass of AudioData that
        // is not a proxy keeps its own class in clazz, matches no branch and reaches the
        // exception. A proxy of AudioData was already mapped to AudioData above, so managed and
        // unmanaged AudioData objects both land here.
        if (clazz.equals(AudioData.class)) {
            // Three casts do the work here. The column info cast expects the schema to hold the
            // proxy's own AudioDataColumnInfo for this class, and any other ColumnInfo type ends
            // in a ClassCastException. The cast of obj to AudioData always succeeds, since obj is
            // either an AudioData or a proxy whose superclass is AudioData. clazz.cast checks the
            // result against AudioData and types it as E without a further unchecked cast.
            return clazz.cast(com_caltelix_movienmasti_audio_entity_AudioDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_audio_entity_AudioDataRealmProxy.AudioDataColumnInfo) realm.getSchema().getColumnInfo(AudioData.class), (AudioData) obj, update, cache, flags));
        } else if (clazz.equals(CurrentlyPlayingList.class)) {
            // This is the second test. CurrentlyPlayingList is tested before CurrentSongList
            // although the imports list them the other way round; with exact-class tests that
            // order does not affect the result.
            return clazz.cast(com_caltelix_movienmasti_audio_entity_CurrentlyPlayingListRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_audio_entity_CurrentlyPlayingListRealmProxy.CurrentlyPlayingListColumnInfo) realm.getSchema().getColumnInfo(CurrentlyPlayingList.class), (CurrentlyPlayingList) obj, update, cache, flags));
        } else if (clazz.equals(CurrentSongList.class)) {
            // The schema lookup runs only inside the branch that matches. Each call therefore does
            // one getColumnInfo, however far down the chain the class sits.
            return clazz.cast(com_caltelix_movienmasti_audio_entity_CurrentSongListRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_audio_entity_CurrentSongListRealmProxy.CurrentSongListColumnInfo) realm.getSchema().getColumnInfo(CurrentSongList.class), (CurrentSongList) obj, update, cache, flags));
        } else if (clazz.equals(AlbumDownloadRealmData.class)) {
            // A model in a deeper package carries every segment into the proxy name, here
            // audio_entity_downloaddata. A new class in such a package needs that full path in
            // both the proxy name and its column info type.
            return clazz.cast(com_caltelix_movienmasti_audio_entity_downloaddata_AlbumDownloadRealmDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_audio_entity_downloaddata_AlbumDownloadRealmDataRealmProxy.AlbumDownloadRealmDataColumnInfo) realm.getSchema().getColumnInfo(AlbumDownloadRealmData.class), (AlbumDownloadRealmData) obj, update, cache, flags));
        } else if (clazz.equals(AlbumSingleItem.class)) {
            // AlbumSingleItem shares the downloaddata package with its neighbours but still gets
            // its own proxy, its own column info type and its own schema lookup.
            return clazz.cast(com_caltelix_movienmasti_audio_entity_downloaddata_AlbumSingleItemRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_audio_entity_downloaddata_AlbumSingleItemRealmProxy.AlbumSingleItemColumnInfo) realm.getSchema().getColumnInfo(AlbumSingleItem.class), (AlbumSingleItem) obj, update, cache, flags));
        } else if (clazz.equals(DownloadRealmData.class)) {
            // DownloadRealmData and AlbumDownloadRealmData are separate classes with separate
            // branches. Because the test is equals, neither can stand in for the other even if one
            // extended the other.
            return clazz.cast(com_caltelix_movienmasti_audio_entity_downloaddata_DownloadRealmDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_audio_entity_downloaddata_DownloadRealmDataRealmProxy.DownloadRealmDataColumnInfo) realm.getSchema().getColumnInfo(DownloadRealmData.class), (DownloadRealmData) obj, update, cache, flags));
        } else if (clazz.equals(UserFavouriteData.class)) {
            // The nested column info type is named after the simple class name,
            // UserFavouriteDataColumnInfo. The favouritedata package shows up only in the outer
            // proxy name.
            return clazz.cast(com_caltelix_movienmasti_audio_entity_favouritedata_UserFavouriteDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_audio_entity_favouritedata_UserFavouriteDataRealmProxy.UserFavouriteDataColumnInfo) realm.getSchema().getColumnInfo(UserFavouriteData.class), (UserFavouriteData) obj, update, cache, flags));
        } else if (clazz.equals(Item.class)) {
            // A second model class named Item in another package could not be imported beside this
            // one. It would need its fully qualified name in the test, the casts and the
            // getColumnInfo argument.
            return clazz.cast(com_caltelix_movienmasti_audio_entity_ItemRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_audio_entity_ItemRealmProxy.ItemColumnInfo) realm.getSchema().getColumnInfo(Item.class), (Item) obj, update, cache, flags));
        } else if (clazz.equals(MediaMetaData.class)) {
            // The column info comes from the schema of the same realm passed to the proxy. The
            // proxy therefore reads the column layout of the realm it writes into, not of some
            // other open realm.
            return clazz.cast(com_caltelix_movienmasti_audio_entity_MediaMetaDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_audio_entity_MediaMetaDataRealmProxy.MediaMetaDataColumnInfo) realm.getSchema().getColumnInfo(MediaMetaData.class), (MediaMetaData) obj, update, cache, flags));
        } else if (clazz.equals(PreviouslyPlayedSongs.class)) {
            // The update flag goes through exactly as received. The mediator never adjusts it per
            // class, so whether an existing row is updated depends only on the caller and the
            // proxy.
            return clazz.cast(com_caltelix_movienmasti_audio_entity_PreviouslyPlayedSongsRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_audio_entity_PreviouslyPlayedSongsRealmProxy.PreviouslyPlayedSongsColumnInfo) realm.getSchema().getColumnInfo(PreviouslyPlayedSongs.class), (PreviouslyPlayedSongs) obj, update, cache, flags));
        } else if (clazz.equals(QueueRealmData.class)) {
            // Every branch passes the same cache map to its proxy. Whatever the proxy records
            // there is visible to the caller after this method returns.
            return clazz.cast(com_caltelix_movienmasti_audio_entity_queuedata_QueueRealmDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_audio_entity_queuedata_QueueRealmDataRealmProxy.QueueRealmDataColumnInfo) realm.getSchema().getColumnInfo(QueueRealmData.class), (QueueRealmData) obj, update, cache, flags));
        } else if (clazz.equals(RecentSearchData.class)) {
            // RecentSearchData lives in audio.search, not audio.entity, so its proxy name carries
            // audio_search. Copying a neighbouring branch without changing that segment would name
            // a proxy class that does not exist.
            return clazz.cast(com_caltelix_movienmasti_audio_search_RecentSearchDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_audio_search_RecentSearchDataRealmProxy.RecentSearchDataColumnInfo) realm.getSchema().getColumnInfo(RecentSearchData.class), (RecentSearchData) obj, update, cache, flags));
        } else if (clazz.equals(PlaylistData.class)) {
            // The prefix here is entity_audio, the reverse of the audio_entity prefix used in the
            // branches above, because the package path itself is reversed.
            return clazz.cast(com_caltelix_movienmasti_entity_audio_playlistdata_PlaylistDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_audio_playlistdata_PlaylistDataRealmProxy.PlaylistDataColumnInfo) realm.getSchema().getColumnInfo(PlaylistData.class), (PlaylistData) obj, update, cache, flags));
        } else if (clazz.equals(Songs.class)) {
            // Songs is matched by its exact class. A class with a similar name, such as a singular
            // form, would not reach this branch and would need its own.
            return clazz.cast(com_caltelix_movienmasti_entity_audio_playlistdata_SongsRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_audio_playlistdata_SongsRealmProxy.SongsColumnInfo) realm.getSchema().getColumnInfo(Songs.class), (Songs) obj, update, cache, flags));
        } else if (clazz.equals(UserSavedPlaylistList.class)) {
            // UserSavedPlaylistList sits in the userplaylist package, apart from playlistdata. Its
            // proxy and column info are separate from those of PlaylistData and Songs.
            return clazz.cast(com_caltelix_movienmasti_entity_audio_userplaylist_UserSavedPlaylistListRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_audio_userplaylist_UserSavedPlaylistListRealmProxy.UserSavedPlaylistListColumnInfo) realm.getSchema().getColumnInfo(UserSavedPlaylistList.class), (UserSavedPlaylistList) obj, update, cache, flags));
        } else if (clazz.equals(EsewaData.class)) {
            // This is the sixteenth test, and EsewaData is the only class this chain draws from
            // its package.
            return clazz.cast(com_caltelix_movienmasti_entity_esewa_EsewaDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_esewa_EsewaDataRealmProxy.EsewaDataColumnInfo) realm.getSchema().getColumnInfo(EsewaData.class), (EsewaData) obj, update, cache, flags));
        } else if (clazz.equals(Genre.class)) {
            // Genre here is the home package's class. GenreData from the channel package is a
            // different class with its own branch near the end, and equals keeps the two apart.
            return clazz.cast(com_caltelix_movienmasti_entity_home_GenreRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_home_GenreRealmProxy.GenreColumnInfo) realm.getSchema().getColumnInfo(Genre.class), (Genre) obj, update, cache, flags));
        } else if (clazz.equals(HomeData.class)) {
            // HomeData, HomeDatum, HomePageData and HomepageDatum are four distinct classes. Each
            // needs its own branch, and the test tells them apart by class identity, not by how
            // alike the names are.
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomeDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_home_HomeDataRealmProxy.HomeDataColumnInfo) realm.getSchema().getColumnInfo(HomeData.class), (HomeData) obj, update, cache, flags));
        } else if (clazz.equals(HomeDatum.class)) {
            // Pairing HomeDatum's test with HomeData's column info type would either fail in the
            // cast or hand the proxy the wrong layout. Every name in a branch must refer to the
            // same class.
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomeDatumRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_home_HomeDatumRealmProxy.HomeDatumColumnInfo) realm.getSchema().getColumnInfo(HomeDatum.class), (HomeDatum) obj, update, cache, flags));
        } else if (clazz.equals(HomeItem.class)) {
            // Each branch names its class in five places: the equals test, the proxy class, the
            // nested column info type, the getColumnInfo argument and the cast of obj. All five
            // must change together.
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomeItemRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_home_HomeItemRealmProxy.HomeItemColumnInfo) realm.getSchema().getColumnInfo(HomeItem.class), (HomeItem) obj, update, cache, flags));
        } else if (clazz.equals(HomeMovieData.class)) {
            // HomeMovieData belongs to the home package and has nothing to do with the movies
            // package's MovieData as far as this dispatch goes. Each goes to its own proxy.
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy.HomeMovieDataColumnInfo) realm.getSchema().getColumnInfo(HomeMovieData.class), (HomeMovieData) obj, update, cache, flags));
        } else if (clazz.equals(HomeNewData.class)) {
            // HomeNewData is reached on the twenty-second comparison. Moving it earlier would only
            // save comparisons and would not change the outcome.
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomeNewDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_home_HomeNewDataRealmProxy.HomeNewDataColumnInfo) realm.getSchema().getColumnInfo(HomeNewData.class), (HomeNewData) obj, update, cache, flags));
        } else if (clazz.equals(HomePageData.class)) {
            // HomePageData and HomepageDatum differ in the case of one letter and in their ending.
            // Class identity is exact, so neither branch catches the other.
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy.HomePageDataColumnInfo) realm.getSchema().getColumnInfo(HomePageData.class), (HomePageData) obj, update, cache, flags));
        } else if (clazz.equals(HomepageDatum.class)) {
            // The proxy name repeats the class name verbatim, lowercase p included. Normalising
            // the case here would name a proxy class that does not exist.
            return clazz.cast(com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.HomepageDatumColumnInfo) realm.getSchema().getColumnInfo(HomepageDatum.class), (HomepageDatum) obj, update, cache, flags));
        } else if (clazz.equals(MetaPagination.class)) {
            // MetaPagination, MoviePagination and MusicVideoPagination are three separate classes
            // in three packages. Each is routed by its own branch to its own proxy.
            return clazz.cast(com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.MetaPaginationColumnInfo) realm.getSchema().getColumnInfo(MetaPagination.class), (MetaPagination) obj, update, cache, flags));
        } else if (clazz.equals(MusicVideoDatum.class)) {
            // MusicVideoDatum from the home package is distinct from MusicVideoData in the
            // musicvideo package. Mixing their proxy or column info types would break this branch.
            return clazz.cast(com_caltelix_movienmasti_entity_home_MusicVideoDatumRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_home_MusicVideoDatumRealmProxy.MusicVideoDatumColumnInfo) realm.getSchema().getColumnInfo(MusicVideoDatum.class), (MusicVideoDatum) obj, update, cache, flags));
        } else if (clazz.equals(Karaoke.class)) {
            // The package segment is the plural karaokes while the class is Karaoke.
            // KaraokeRecentlyPlayed, further down, is a separate class with its own branch.
            return clazz.cast(com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy.KaraokeColumnInfo) realm.getSchema().getColumnInfo(Karaoke.class), (Karaoke) obj, update, cache, flags));
        } else if (clazz.equals(LastUpdated.class)) {
            // LastUpdated and PremiumCheck sit directly in com.caltelix.movienmasti.entity, so
            // their proxy names have no sub-package segment after "entity_".
            return clazz.cast(com_caltelix_movienmasti_entity_LastUpdatedRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_LastUpdatedRealmProxy.LastUpdatedColumnInfo) realm.getSchema().getColumnInfo(LastUpdated.class), (LastUpdated) obj, update, cache, flags));
        } else if (clazz.equals(ChannelEpg.class)) {
            // ChannelEpg sits in the livetv package, not channel, so its proxy name carries
            // livetv. The channel classes are grouped at the end of the chain.
            return clazz.cast(com_caltelix_movienmasti_entity_livetv_ChannelEpgRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_livetv_ChannelEpgRealmProxy.ChannelEpgColumnInfo) realm.getSchema().getColumnInfo(ChannelEpg.class), (ChannelEpg) obj, update, cache, flags));
        } else if (clazz.equals(ChannelPrice.class)) {
            // ChannelPrice is also a livetv class. It is unrelated, for this dispatch, to
            // PurchaseInfo in the channel group.
            return clazz.cast(com_caltelix_movienmasti_entity_livetv_ChannelPriceRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_livetv_ChannelPriceRealmProxy.ChannelPriceColumnInfo) realm.getSchema().getColumnInfo(ChannelPrice.class), (ChannelPrice) obj, update, cache, flags));
        } else if (clazz.equals(Type.class)) {
            // Type here is the imported login.Type. java.lang.reflect.Type is not imported, so the
            // simple name refers to only this class.
            return clazz.cast(com_caltelix_movienmasti_entity_login_TypeRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_login_TypeRealmProxy.TypeColumnInfo) realm.getSchema().getColumnInfo(Type.class), (Type) obj, update, cache, flags));
        } else if (clazz.equals(UserData.class)) {
            // UserData and UserPremium share the login package but are tested, looked up and
            // copied separately.
            return clazz.cast(com_caltelix_movienmasti_entity_login_UserDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_login_UserDataRealmProxy.UserDataColumnInfo) realm.getSchema().getColumnInfo(UserData.class), (UserData) obj, update, cache, flags));
        } else if (clazz.equals(UserPremium.class)) {
            // UserPremium and PremiumCheck are distinct classes. A UserPremium object never
            // reaches the PremiumCheck branch, and the reverse also holds.
            return clazz.cast(com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.UserPremiumColumnInfo) realm.getSchema().getColumnInfo(UserPremium.class), (UserPremium) obj, update, cache, flags));
        } else if (clazz.equals(Movie.class)) {
            // Movie and Movies differ only by a trailing s. Each is its own class with its own
            // proxy and column info.
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MovieRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_movies_MovieRealmProxy.MovieColumnInfo) realm.getSchema().getColumnInfo(Movie.class), (Movie) obj, update, cache, flags));
        } else if (clazz.equals(MovieCastCrew.class)) {
            // MovieCastCrew is reached on the thirty-fifth comparison. That cost grows for every
            // class listed after it.
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MovieCastCrewRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_movies_MovieCastCrewRealmProxy.MovieCastCrewColumnInfo) realm.getSchema().getColumnInfo(MovieCastCrew.class), (MovieCastCrew) obj, update, cache, flags));
        } else if (clazz.equals(MovieCategory.class)) {
            // MovieCategory is copied through its own proxy. No branch shares a proxy with
            // another, so the mapping is one class to one proxy.
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.MovieCategoryColumnInfo) realm.getSchema().getColumnInfo(MovieCategory.class), (MovieCategory) obj, update, cache, flags));
        } else if (clazz.equals(MovieData.class)) {
            // MovieData in the movies package is separate from HomeMovieData in the home package,
            // despite the similar name.
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy.MovieDataColumnInfo) realm.getSchema().getColumnInfo(MovieData.class), (MovieData) obj, update, cache, flags));
        } else if (clazz.equals(MoviePagination.class)) {
            // MoviePagination gets its own column info type, MoviePaginationColumnInfo, nested in
            // its own proxy.
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MoviePaginationRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_movies_MoviePaginationRealmProxy.MoviePaginationColumnInfo) realm.getSchema().getColumnInfo(MoviePagination.class), (MoviePagination) obj, update, cache, flags));
        } else if (clazz.equals(MoviePrice.class)) {
            // MoviePrice, ChannelPrice and MusicVideosPrice are three price classes in three
            // packages. Each routes to its own proxy.
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.MoviePriceColumnInfo) realm.getSchema().getColumnInfo(MoviePrice.class), (MoviePrice) obj, update, cache, flags));
        } else if (clazz.equals(Movies.class)) {
            // This branch matches only Movies exactly. A Movie object was already taken by the
            // earlier Movie branch and never gets here.
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.MoviesColumnInfo) realm.getSchema().getColumnInfo(Movies.class), (Movies) obj, update, cache, flags));
        } else if (clazz.equals(MovieVendor.class)) {
            // MovieVendor is the last of the movies package branches in the chain. It is reached
            // on the forty-first comparison.
            return clazz.cast(com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.MovieVendorColumnInfo) realm.getSchema().getColumnInfo(MovieVendor.class), (MovieVendor) obj, update, cache, flags));
        } else if (clazz.equals(MusicVideo.class)) {
            // MusicVideo and MusicVideos are separate classes, just like Movie and Movies above.
            return clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideoRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_musicvideo_MusicVideoRealmProxy.MusicVideoColumnInfo) realm.getSchema().getColumnInfo(MusicVideo.class), (MusicVideo) obj, update, cache, flags));
        } else if (clazz.equals(MusicVideoData.class)) {
            // This is the musicvideo package's MusicVideoData, not the home package's
            // MusicVideoDatum.
            return clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideoDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_musicvideo_MusicVideoDataRealmProxy.MusicVideoDataColumnInfo) realm.getSchema().getColumnInfo(MusicVideoData.class), (MusicVideoData) obj, update, cache, flags));
        } else if (clazz.equals(MusicVideoPagination.class)) {
            // MusicVideoPagination is matched by exact class, so it never falls into the
            // MetaPagination or MoviePagination branches.
            return clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideoPaginationRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_musicvideo_MusicVideoPaginationRealmProxy.MusicVideoPaginationColumnInfo) realm.getSchema().getColumnInfo(MusicVideoPagination.class), (MusicVideoPagination) obj, update, cache, flags));
        } else if (clazz.equals(MusicVideos.class)) {
            // MusicVideos is matched only when the object's model class is exactly MusicVideos,
            // plural.
            return clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy.MusicVideosColumnInfo) realm.getSchema().getColumnInfo(MusicVideos.class), (MusicVideos) obj, update, cache, flags));
        } else if (clazz.equals(MusicVideosPrice.class)) {
            // The class here is MusicVideosPrice, with a plural MusicVideos, unlike MoviePrice.
            // Its proxy and column info names keep that plural.
            return clazz.cast(com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.MusicVideosPriceColumnInfo) realm.getSchema().getColumnInfo(MusicVideosPrice.class), (MusicVideosPrice) obj, update, cache, flags));
        } else if (clazz.equals(PlayDateTime.class)) {
            // PlayDateTime opens the playtime group of four classes, all in the same package and
            // each with its own branch.
            return clazz.cast(com_caltelix_movienmasti_entity_playtime_PlayDateTimeRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_playtime_PlayDateTimeRealmProxy.PlayDateTimeColumnInfo) realm.getSchema().getColumnInfo(PlayDateTime.class), (PlayDateTime) obj, update, cache, flags));
        } else if (clazz.equals(PlayDurationChannel.class)) {
            // PlayDurationChannel is routed separately from the other play-duration classes, even
            // though they share a package.
            return clazz.cast(com_caltelix_movienmasti_entity_playtime_PlayDurationChannelRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_playtime_PlayDurationChannelRealmProxy.PlayDurationChannelColumnInfo) realm.getSchema().getColumnInfo(PlayDurationChannel.class), (PlayDurationChannel) obj, update, cache, flags));
        } else if (clazz.equals(PlayDurationMovies.class)) {
            // PlayDurationMovies is reached on the forty-ninth comparison.
            return clazz.cast(com_caltelix_movienmasti_entity_playtime_PlayDurationMoviesRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_playtime_PlayDurationMoviesRealmProxy.PlayDurationMoviesColumnInfo) realm.getSchema().getColumnInfo(PlayDurationMovies.class), (PlayDurationMovies) obj, update, cache, flags));
        } else if (clazz.equals(PlayDurationMusicVideos.class)) {
            // PlayDurationMusicVideos is the last of the playtime branches. Its proxy name carries
            // the playtime segment.
            return clazz.cast(com_caltelix_movienmasti_entity_playtime_PlayDurationMusicVideosRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_playtime_PlayDurationMusicVideosRealmProxy.PlayDurationMusicVideosColumnInfo) realm.getSchema().getColumnInfo(PlayDurationMusicVideos.class), (PlayDurationMusicVideos) obj, update, cache, flags));
        } else if (clazz.equals(PremiumCheck.class)) {
            // PremiumCheck sits between the playtime and recentlyplayed groups although its
            // package differs from both. Its position only sets its cost, the fifty-first
            // comparison.
            return clazz.cast(com_caltelix_movienmasti_entity_PremiumCheckRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_PremiumCheckRealmProxy.PremiumCheckColumnInfo) realm.getSchema().getColumnInfo(PremiumCheck.class), (PremiumCheck) obj, update, cache, flags));
        } else if (clazz.equals(KaraokeRecentlyPlayed.class)) {
            // KaraokeRecentlyPlayed is a different class from Karaoke, so a Karaoke object is
            // copied through the Karaoke branch, never this one.
            return clazz.cast(com_caltelix_movienmasti_entity_recentlyplayed_KaraokeRecentlyPlayedRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_recentlyplayed_KaraokeRecentlyPlayedRealmProxy.KaraokeRecentlyPlayedColumnInfo) realm.getSchema().getColumnInfo(KaraokeRecentlyPlayed.class), (KaraokeRecentlyPlayed) obj, update, cache, flags));
        } else if (clazz.equals(MovieRecentlyPlayed.class)) {
            // MovieRecentlyPlayed has its own proxy, separate from the Movie proxy.
            return clazz.cast(com_caltelix_movienmasti_entity_recentlyplayed_MovieRecentlyPlayedRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_recentlyplayed_MovieRecentlyPlayedRealmProxy.MovieRecentlyPlayedColumnInfo) realm.getSchema().getColumnInfo(MovieRecentlyPlayed.class), (MovieRecentlyPlayed) obj, update, cache, flags));
        } else if (clazz.equals(MusicVideoRecentlyPlayed.class)) {
            // MusicVideoRecentlyPlayed is routed separately from MusicVideo and from the other
            // recently-played classes.
            return clazz.cast(com_caltelix_movienmasti_entity_recentlyplayed_MusicVideoRecentlyPlayedRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_recentlyplayed_MusicVideoRecentlyPlayedRealmProxy.MusicVideoRecentlyPlayedColumnInfo) realm.getSchema().getColumnInfo(MusicVideoRecentlyPlayed.class), (MusicVideoRecentlyPlayed) obj, update, cache, flags));
        } else if (clazz.equals(RecentlyPlayed.class)) {
            // RecentlyPlayed is matched exactly. Objects of the three more specific
            // recently-played classes go to their own branches above.
            return clazz.cast(com_caltelix_movienmasti_entity_recentlyplayed_RecentlyPlayedRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_recentlyplayed_RecentlyPlayedRealmProxy.RecentlyPlayedColumnInfo) realm.getSchema().getColumnInfo(RecentlyPlayed.class), (RecentlyPlayed) obj, update, cache, flags));
        } else if (clazz.equals(FmData.class)) {
            // The fm package sits directly under the root package, so its proxy name has no entity
            // segment.
            return clazz.cast(com_caltelix_movienmasti_fm_FmDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_fm_FmDataRealmProxy.FmDataColumnInfo) realm.getSchema().getColumnInfo(FmData.class), (FmData) obj, update, cache, flags));
        } else if (clazz.equals(SingleFm.class)) {
            // SingleFm shares the fm package with FmData but has its own proxy and column info.
            return clazz.cast(com_caltelix_movienmasti_fm_SingleFmRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_fm_SingleFmRealmProxy.SingleFmColumnInfo) realm.getSchema().getColumnInfo(SingleFm.class), (SingleFm) obj, update, cache, flags));
        } else if (clazz.equals(MenuClick.class)) {
            // The package name footer_menu already contains an underscore, so its proxy name reads
            // as if it had two segments. The branch selects by Class object, so no name is ever
            // parsed.
            return clazz.cast(com_caltelix_movienmasti_footer_menu_MenuClickRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_footer_menu_MenuClickRealmProxy.MenuClickColumnInfo) realm.getSchema().getColumnInfo(MenuClick.class), (MenuClick) obj, update, cache, flags));
        } else if (clazz.equals(LogData.class)) {
            // LogData is the only class from the log package. It is matched on the fifty-ninth
            // comparison.
            return clazz.cast(com_caltelix_movienmasti_log_LogDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_log_LogDataRealmProxy.LogDataColumnInfo) realm.getSchema().getColumnInfo(LogData.class), (LogData) obj, update, cache, flags));
        } else if (clazz.equals(VotingPackage.class)) {
            // The package is voting.entity, so the proxy name carries voting_entity, the reverse
            // of the entity_... prefix used elsewhere.
            return clazz.cast(com_caltelix_movienmasti_voting_entity_VotingPackageRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_voting_entity_VotingPackageRealmProxy.VotingPackageColumnInfo) realm.getSchema().getColumnInfo(VotingPackage.class), (VotingPackage) obj, update, cache, flags));
        } else if (clazz.equals(Channel.class)) {
            // The channel group starts here, at the end of the chain. Channel is compared only
            // after sixty other classes have been ruled out.
            return clazz.cast(com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.ChannelColumnInfo) realm.getSchema().getColumnInfo(Channel.class), (Channel) obj, update, cache, flags));
        } else if (clazz.equals(ChannelListData.class)) {
            // ChannelListData and ChannelMainData are separate classes with separate proxies,
            // though both belong to the channel group.
            return clazz.cast(com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.ChannelListDataColumnInfo) realm.getSchema().getColumnInfo(ChannelListData.class), (ChannelListData) obj, update, cache, flags));
        } else if (clazz.equals(ChannelMainData.class)) {
            // ChannelMainData is reached on the sixty-third comparison.
            return clazz.cast(com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy.ChannelMainDataColumnInfo) realm.getSchema().getColumnInfo(ChannelMainData.class), (ChannelMainData) obj, update, cache, flags));
        } else if (clazz.equals(Country.class)) {
            // Country is copied through the channel package's Country proxy. The import fixes
            // which Country this test means.
            return clazz.cast(com_caltelix_movienmasti_entity_channel_CountryRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_CountryRealmProxy.CountryColumnInfo) realm.getSchema().getColumnInfo(Country.class), (Country) obj, update, cache, flags));
        } else if (clazz.equals(GenreData.class)) {
            // GenreData belongs to the channel package and is distinct from the home package's
            // Genre tested much earlier.
            return clazz.cast(com_caltelix_movienmasti_entity_channel_GenreDataRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_GenreDataRealmProxy.GenreDataColumnInfo) realm.getSchema().getColumnInfo(GenreData.class), (GenreData) obj, update, cache, flags));
        } else if (clazz.equals(Language.class)) {
            // Language is another common simple name. The import ties it to the channel package,
            // and the proxy name repeats that package.
            return clazz.cast(com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.LanguageColumnInfo) realm.getSchema().getColumnInfo(Language.class), (Language) obj, update, cache, flags));
        } else if (clazz.equals(LinksHATEOA.class)) {
            // LinksHATEOA is used exactly as named. Its proxy and column info names repeat that
            // spelling and must match it character for character.
            return clazz.cast(com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.LinksHATEOAColumnInfo) realm.getSchema().getColumnInfo(LinksHATEOA.class), (LinksHATEOA) obj, update, cache, flags));
        } else if (clazz.equals(PurchaseInfo.class)) {
            // PurchaseInfo is a channel class, separate from the price classes in the livetv,
            // movies and musicvideo packages.
            return clazz.cast(com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.PurchaseInfoColumnInfo) realm.getSchema().getColumnInfo(PurchaseInfo.class), (PurchaseInfo) obj, update, cache, flags));
        } else if (clazz.equals(Terms.class)) {
            // Terms is the sixty-ninth and last test, the most comparisons any matched class
            // needs.
            return clazz.cast(com_caltelix_movienmasti_entity_channel_TermsRealmProxy.copyOrUpdate(realm, (com_caltelix_movienmasti_entity_channel_TermsRealmProxy.TermsColumnInfo) realm.getSchema().getColumnInfo(Terms.class), (Terms) obj, update, cache, flags));
        } else {
            // This is reached after all 69 tests fail, which includes a plain subclass of a model
            // class. The inherited getMissingProxyClassException builds the exception for clazz,
            // and it is thrown, so no null is ever returned.
            throw getMissingProxyClassException(clazz);
        }
    }

}
