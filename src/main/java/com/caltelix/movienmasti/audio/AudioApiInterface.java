/*
 * Declares the Retrofit endpoints for audio content. Each call returns an RxJava Observable of the
 * raw Response, so callers read status codes and error bodies themselves. Relative paths resolve
 * against the base URL of whichever Retrofit instance builds the proxy, and most calls send the
 * caller's token as the Authorization header.
 */
package com.caltelix.movienmasti.audio;

import com.caltelix.movienmasti.audio.entity.AudioData;
import com.caltelix.movienmasti.audio.entity.AudioMainData;
import com.caltelix.movienmasti.audio.entity.albumdata.AlbumDataMain;
import com.caltelix.movienmasti.audio.entity.artistdata.ArtistData;
import com.caltelix.movienmasti.audio.entity.artistdata.ArtistDataMain;
import com.caltelix.movienmasti.audio.entity.playlistdata.PlaylistDataMain;
import com.caltelix.movienmasti.audio.entity.searchdata.SearchData;
import com.caltelix.movienmasti.audio.entity.singletrack.SingleTrackData;
import com.caltelix.movienmasti.audio.entity.subscriptiondata.SubscriptionListData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface AudioApiInterface {

    @GET("audios/home")
    public Observable<Response<AudioMainData>> getAudioData(
            @Header("Authorization") String token);

    @GET("audios/categories")
    public Observable<Response<AudioMainData>> getCategoriesData(
            @Header("Authorization") String token);

    @GET()
    public Observable<Response<AudioData>> getAudioPagination(
            @Header("Authorization") String token,
            @Url String url);

    @GET("audios/packages")
    public Observable<Response<List<SubscriptionListData>>> getPackagesData(
            @Header("Authorization") String token);

    /**
     * Both type and slug come from the caller, and the guest-secret-key header is sent next to the
     * token; Retrofit leaves out a header or query whose value is null.
     */
    @GET("audios/details")
    public Observable<Response<PlaylistDataMain>> getPlaylistData(
            @Header("Authorization") String token,
            @Query("type") String type,
            @Query("slug") String slug,
            @Header("guest-secret-key") String guestSecretKey);

    /**
     * The id is a primitive int, so it is always present in the query.
     */
    @GET("audios/tracks")
    public Observable<Response<ArtistData>> getTrackListData(
            @Header("Authorization") String token,
            @Query("type") String type,
            @Query("id") int artist_id);

    /**
     * The fixed type=album stays in the path and slug is appended, giving
     * audios/details?type=album&slug=abc for slug abc; no Authorization header is sent.
     */
    @GET("audios/details?type=album")
    public Observable<Response<AlbumDataMain>> getAlbumData(
            @Query("slug") String slug);

    @GET("audios/details?type=artist")
    public Observable<Response<ArtistDataMain>> getArtistData(
            @Header("Authorization") String token,
            @Query("slug") String slug);

    @GET("audios/search")
    public Observable<Response<List<SearchData>>> getSearchData(
            @Header("Authorization") String token,
            @Query("search") String search);

    /**
     * Unlike getSearchData, which returns a list, this expects a single SearchData object for the
     * page at the given URL.
     */
    @GET
    public Observable<Response<SearchData>> getAudioSearchPagination(
            @Header("Authorization") String token,
            @Url String url);

    @GET("audios/details?type=track")
    public Observable<Response<SingleTrackData>> getTrackData(
            @Header("Authorization") String token,
            @Query("slug") String slug);

}
