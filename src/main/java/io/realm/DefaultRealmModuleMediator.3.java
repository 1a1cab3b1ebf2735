/*
 * Maps each persisted model class to the column layout that its generated proxy reads from a
 * schema snapshot. The single method first passes the class to the base mediator's check. It then
 * walks a chain of 69 exact class comparisons and hands schemaInfo unchanged to the matching
 * proxy's static createColumnInfo. The class declares no fields, so calls share no state and need
 * no order. A class that matches no branch ends in the base mediator's missing-proxy exception,
 * never in a null result.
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
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

/**
 * The mediator is package-private and sits in the io.realm package, so only code in that package
 * can reach it. The proxy classes below are named without imports, which means they resolve in
 * this same package.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The result depends only on clazz and schemaInfo. For example, Movies.class is compared
     * against 39 other classes, matches on the 40th comparison and returns whatever
     * MoviesRealmProxy.createColumnInfo builds from the same schemaInfo. Terms.class, the last
     * branch, costs 69 comparisons. Any unlisted class also costs 69 comparisons before it reaches
     * the exception.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base mediator's check runs before any comparison, so a class it rejects never
        // reaches the branch chain. The clazz.equals calls below would dereference the argument
        // directly.
        checkClass(clazz);

        // Each branch uses Class.equals, which holds only for the identical class object. A
        // subclass of a model, including its generated proxy class, therefore matches no branch
        // and falls through to the exception. Because each listed class can match only one branch,
        // the branch order changes how many comparisons a lookup costs, never which proxy answers.
        if (clazz.equals(AudioData.class)) {
            // Proxy names are the model's full package with dots turned into underscores, plus
            // "RealmProxy". For example, com.caltelix.movienmasti.audio.entity.AudioData
            // becomes com_caltelix_movienmasti_audio_entity_AudioDataRealmProxy. A proxy whose
            // prefix does not match its class's package signals a mismatched pair.
            return com_caltelix_movienmasti_audio_entity_AudioDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CurrentlyPlayingList.class)) {
            // CurrentlyPlayingList and CurrentSongList are separate models with separate proxies.
            // Each branch must call the proxy built for exactly its own class, because a swapped
            // pair would silently return the column info of the other model.
            return com_caltelix_movienmasti_audio_entity_CurrentlyPlayingListRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CurrentSongList.class)) {
            return com_caltelix_movienmasti_audio_entity_CurrentSongListRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AlbumDownloadRealmData.class)) {
            return com_caltelix_movienmasti_audio_entity_downloaddata_AlbumDownloadRealmDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AlbumSingleItem.class)) {
            return com_caltelix_movienmasti_audio_entity_downloaddata_AlbumSingleItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(DownloadRealmData.class)) {
            return com_caltelix_movienmasti_audio_entity_downloaddata_DownloadRealmDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserFavouriteData.class)) {
            return com_caltelix_movienmasti_audio_entity_favouritedata_UserFavouriteDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Item.class)) {
            // Item and Type have very short simple names that resolve through the imports to the
            // audio entity and login packages. Another model with the same simple name would need
            // a fully qualified reference both here and in the imports.
            return com_caltelix_movienmasti_audio_entity_ItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MediaMetaData.class)) {
            return com_caltelix_movienmasti_audio_entity_MediaMetaDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PreviouslyPlayedSongs.class)) {
            return com_caltelix_movienmasti_audio_entity_PreviouslyPlayedSongsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(QueueRealmData.class)) {
            return com_caltelix_movienmasti_audio_entity_queuedata_QueueRealmDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RecentSearchData.class)) {
            // RecentSearchData comes from the audio search package rather than the audio entity
            // package, so its proxy name carries audio_search instead of audio_entity.
            return com_caltelix_movienmasti_audio_search_RecentSearchDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PlaylistData.class)) {
            // PlaylistData and Songs live under entity.audio, so their proxy prefix is
            // entity_audio_playlistdata, the reverse of the audio_entity order used by the earlier
            // branches. The two prefixes name different packages and cannot be swapped.
            return com_caltelix_movienmasti_entity_audio_playlistdata_PlaylistDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Songs.class)) {
            return com_caltelix_movienmasti_entity_audio_playlistdata_SongsRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserSavedPlaylistList.class)) {
            return com_caltelix_movienmasti_entity_audio_userplaylist_UserSavedPlaylistListRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(EsewaData.class)) {
            return com_caltelix_movienmasti_entity_esewa_EsewaDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Genre.class)) {
            // This Genre is the home-package model, and its proxy name carries the home package.
            // GenreData from the channel package has its own branch near the end of the chain.
            return com_caltelix_movienmasti_entity_home_GenreRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HomeData.class)) {
            return com_caltelix_movienmasti_entity_home_HomeDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HomeDatum.class)) {
            return com_caltelix_movienmasti_entity_home_HomeDatumRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HomeItem.class)) {
            return com_caltelix_movienmasti_entity_home_HomeItemRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HomeMovieData.class)) {
            return com_caltelix_movienmasti_entity_home_HomeMovieDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HomeNewData.class)) {
            return com_caltelix_movienmasti_entity_home_HomeNewDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HomePageData.class)) {
            // HomePageData and HomepageDatum differ in letter case as well as suffix, and each
            // proxy name repeats that exact spelling. Matching is on class objects, so the two
            // models never collide. A proxy reference written with the other case would point at
            // the wrong proxy or fail to compile.
            return com_caltelix_movienmasti_entity_home_HomePageDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(HomepageDatum.class)) {
            return com_caltelix_movienmasti_entity_home_HomepageDatumRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MetaPagination.class)) {
            return com_caltelix_movienmasti_entity_home_MetaPaginationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MusicVideoDatum.class)) {
            return com_caltelix_movienmasti_entity_home_MusicVideoDatumRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Karaoke.class)) {
            return com_caltelix_movienmasti_entity_karaokes_KaraokeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LastUpdated.class)) {
            return com_caltelix_movienmasti_entity_LastUpdatedRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ChannelEpg.class)) {
            return com_caltelix_movienmasti_entity_livetv_ChannelEpgRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ChannelPrice.class)) {
            return com_caltelix_movienmasti_entity_livetv_ChannelPriceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Type.class)) {
            return com_caltelix_movienmasti_entity_login_TypeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserData.class)) {
            return com_caltelix_movienmasti_entity_login_UserDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserPremium.class)) {
            return com_caltelix_movienmasti_entity_login_UserPremiumRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Movie.class)) {
            // Movie and Movies, like MusicVideo and MusicVideos below, are distinct classes.
            // Because equals compares class objects rather than name prefixes, Movie.class never
            // ends the search early for Movies.class.
            return com_caltelix_movienmasti_entity_movies_MovieRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MovieCastCrew.class)) {
            return com_caltelix_movienmasti_entity_movies_MovieCastCrewRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MovieCategory.class)) {
            return com_caltelix_movienmasti_entity_movies_MovieCategoryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MovieData.class)) {
            return com_caltelix_movienmasti_entity_movies_MovieDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MoviePagination.class)) {
            return com_caltelix_movienmasti_entity_movies_MoviePaginationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MoviePrice.class)) {
            return com_caltelix_movienmasti_entity_movies_MoviePriceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Movies.class)) {
            return com_caltelix_movienmasti_entity_movies_MoviesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MovieVendor.class)) {
            return com_caltelix_movienmasti_entity_movies_MovieVendorRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MusicVideo.class)) {
            return com_caltelix_movienmasti_entity_musicvideo_MusicVideoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MusicVideoData.class)) {
            return com_caltelix_movienmasti_entity_musicvideo_MusicVideoDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MusicVideoPagination.class)) {
            return com_caltelix_movienmasti_entity_musicvideo_MusicVideoPaginationRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MusicVideos.class)) {
            return com_caltelix_movienmasti_entity_musicvideo_MusicVideosRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MusicVideosPrice.class)) {
            return com_caltelix_movienmasti_entity_musicvideo_MusicVideosPriceRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PlayDateTime.class)) {
            // The four playtime models each get their own branch. PlayDurationChannel,
            // PlayDurationMovies and PlayDurationMusicVideos share a prefix but resolve to
            // separate proxies with separate column layouts.
            return com_caltelix_movienmasti_entity_playtime_PlayDateTimeRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PlayDurationChannel.class)) {
            return com_caltelix_movienmasti_entity_playtime_PlayDurationChannelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PlayDurationMovies.class)) {
            return com_caltelix_movienmasti_entity_playtime_PlayDurationMoviesRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PlayDurationMusicVideos.class)) {
            return com_caltelix_movienmasti_entity_playtime_PlayDurationMusicVideosRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PremiumCheck.class)) {
            // PremiumCheck and LastUpdated sit directly in the entity package. Their proxy names
            // therefore have no subpackage segment between entity and the class name.
            return com_caltelix_movienmasti_entity_PremiumCheckRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(KaraokeRecentlyPlayed.class)) {
            return com_caltelix_movienmasti_entity_recentlyplayed_KaraokeRecentlyPlayedRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MovieRecentlyPlayed.class)) {
            return com_caltelix_movienmasti_entity_recentlyplayed_MovieRecentlyPlayedRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MusicVideoRecentlyPlayed.class)) {
            return com_caltelix_movienmasti_entity_recentlyplayed_MusicVideoRecentlyPlayedRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(RecentlyPlayed.class)) {
            // RecentlyPlayed is its own model, checked after the three media-specific
            // recently-played classes. Its position in the chain does not affect which proxy
            // answers, only the lookup cost.
            return com_caltelix_movienmasti_entity_recentlyplayed_RecentlyPlayedRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(FmData.class)) {
            return com_caltelix_movienmasti_fm_FmDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SingleFm.class)) {
            return com_caltelix_movienmasti_fm_SingleFmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MenuClick.class)) {
            return com_caltelix_movienmasti_footer_menu_MenuClickRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LogData.class)) {
            return com_caltelix_movienmasti_log_LogDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(VotingPackage.class)) {
            return com_caltelix_movienmasti_voting_entity_VotingPackageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Channel.class)) {
            // The channel-package models are checked after every other package instead of beside
            // the other entity subpackages. Since each class matches only one branch, their
            // position affects only lookup cost. A newly added model likewise needs its own branch
            // somewhere in this chain, or it reaches the exception.
            return com_caltelix_movienmasti_entity_channel_ChannelRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ChannelListData.class)) {
            return com_caltelix_movienmasti_entity_channel_ChannelListDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ChannelMainData.class)) {
            return com_caltelix_movienmasti_entity_channel_ChannelMainDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Country.class)) {
            return com_caltelix_movienmasti_entity_channel_CountryRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GenreData.class)) {
            return com_caltelix_movienmasti_entity_channel_GenreDataRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Language.class)) {
            return com_caltelix_movienmasti_entity_channel_LanguageRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(LinksHATEOA.class)) {
            // The proxy name keeps LinksHATEOA exactly as spelled, so the reference here must
            // match the model's simple name character for character.
            return com_caltelix_movienmasti_entity_channel_LinksHATEOARealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PurchaseInfo.class)) {
            return com_caltelix_movienmasti_entity_channel_PurchaseInfoRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(Terms.class)) {
            // Terms is the final comparison. A lookup for it, or for any class that reaches the
            // else below, has already made all 69 equals calls.
            return com_caltelix_movienmasti_entity_channel_TermsRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // This line is reached for any class that passed the base check but has no branch
            // above, such as a model left out of this chain or a proxy subclass. The method throws
            // the exception built by the base mediator for that class instead of returning null.
            // Callers therefore never get a null column info from this method.
            throw getMissingProxyClassException(clazz);
        }
    }

}
