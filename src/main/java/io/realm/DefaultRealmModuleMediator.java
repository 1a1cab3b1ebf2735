/*
 * Collects the entity classes of the audio, home, channel, movie, music video, play-time,
 * recently-played and other packages into one set for Realm's mediator layer. The set is built
 * once, in the static initializer, when the JVM initializes this class. It is then exposed only
 * through a read-only wrapper held in a private static final field. The class has no instance
 * state, so every instance shares that one set. Adding or removing an entity means editing the
 * imports and the initializer together.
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
import io.realm.internal.RealmProxyMediator;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Final and static, so it must be assigned exactly once, which the static block below does as
     * its last step. Readers see it only after class initialization finishes.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    // Model classes this mediator supports, in registration order.
    static {
        // The initial capacity matches the 69 add calls that follow. HashSet passes 69 to HashMap,
        // which rounds the table up to 128 buckets. With the default 0.75 load factor the resize
        // threshold is 96, so all 69 entries fit without a rehash. If the list grows past 96, the
        // set still works but rehashes once while filling.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>(69);
        // Each add is keyed on the Class object, so adding the same class twice leaves one entry
        // and the size ends up below the number of calls. The list as written names each class
        // once.
        modelClasses.add(AudioData.class);
        modelClasses.add(CurrentlyPlayingList.class);
        modelClasses.add(CurrentSongList.class);
        modelClasses.add(AlbumDownloadRealmData.class);
        modelClasses.add(AlbumSingleItem.class);
        modelClasses.add(DownloadRealmData.class);
        modelClasses.add(UserFavouriteData.class);
        modelClasses.add(Item.class);
        modelClasses.add(MediaMetaData.class);
        modelClasses.add(PreviouslyPlayedSongs.class);
        modelClasses.add(QueueRealmData.class);
        modelClasses.add(RecentSearchData.class);
        modelClasses.add(PlaylistData.class);
        modelClasses.add(Songs.class);
        modelClasses.add(UserSavedPlaylistList.class);
        modelClasses.add(EsewaData.class);
        modelClasses.add(Genre.class);
        modelClasses.add(HomeData.class);
        modelClasses.add(HomeDatum.class);
        modelClasses.add(HomeItem.class);
        modelClasses.add(HomeMovieData.class);
        modelClasses.add(HomeNewData.class);
        modelClasses.add(HomePageData.class);
        modelClasses.add(HomepageDatum.class);
        modelClasses.add(MetaPagination.class);
        modelClasses.add(MusicVideoDatum.class);
        modelClasses.add(Karaoke.class);
        modelClasses.add(LastUpdated.class);
        modelClasses.add(ChannelEpg.class);
        modelClasses.add(ChannelPrice.class);
        // Type here is the imported entity from the login package, not java.lang.reflect.Type.
        // Importing another type with the same simple name would clash with it.
        modelClasses.add(Type.class);
        modelClasses.add(UserData.class);
        modelClasses.add(UserPremium.class);
        modelClasses.add(Movie.class);
        modelClasses.add(MovieCastCrew.class);
        modelClasses.add(MovieCategory.class);
        modelClasses.add(MovieData.class);
        modelClasses.add(MoviePagination.class);
        modelClasses.add(MoviePrice.class);
        modelClasses.add(Movies.class);
        modelClasses.add(MovieVendor.class);
        modelClasses.add(MusicVideo.class);
        modelClasses.add(MusicVideoData.class);
        modelClasses.add(MusicVideoPagination.class);
        modelClasses.add(MusicVideos.class);
        modelClasses.add(MusicVideosPrice.class);
        modelClasses.add(PlayDateTime.class);
        modelClasses.add(PlayDurationChannel.class);
        modelClasses.add(PlayDurationMovies.class);
        modelClasses.add(PlayDurationMusicVideos.class);
        modelClasses.add(PremiumCheck.class);
        modelClasses.add(KaraokeRecentlyPlayed.class);
        modelClasses.add(MovieRecentlyPlayed.class);
        modelClasses.add(MusicVideoRecentlyPlayed.class);
        modelClasses.add(RecentlyPlayed.class);
        modelClasses.add(FmData.class);
        modelClasses.add(SingleFm.class);
        modelClasses.add(MenuClick.class);
        modelClasses.add(LogData.class);
        modelClasses.add(VotingPackage.class);
        // The channel package's classes come last. Like the rest, each needs a matching import at
        // the top, or the class literal fails to compile.
        modelClasses.add(Channel.class);
        modelClasses.add(ChannelListData.class);
        modelClasses.add(ChannelMainData.class);
        modelClasses.add(Country.class);
        modelClasses.add(GenreData.class);
        modelClasses.add(Language.class);
        modelClasses.add(LinksHATEOA.class);
        modelClasses.add(PurchaseInfo.class);
        modelClasses.add(Terms.class);
        // Wrapping makes add, remove and clear on MODEL_CLASSES throw
        // UnsupportedOperationException. The wrapper is a view, not a copy. The only direct
        // reference to the underlying HashSet is the local variable, which goes out of scope when
        // the block ends, so the contents cannot change afterward.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }
}
