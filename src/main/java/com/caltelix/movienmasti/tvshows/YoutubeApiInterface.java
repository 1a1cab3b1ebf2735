/*
 * Describes the YouTube channel feature. Four nested roles (presenter, interactor, listener, view)
 * pass playlist requests and results around the same loop as the TV show contracts. Three Retrofit
 * methods call the YouTube Data API v3 playlistItems and playlists endpoints, sending the API key
 * as a query parameter. Channel playlists are paged through pageToken, and the listener and view
 * have separate callbacks for the first page and for a next page.
 */
package com.caltelix.movienmasti.tvshows;

import com.google.gson.JsonElement;
import com.caltelix.movienmasti.entity.youtube.FeaturedPlaylist;
import com.caltelix.movienmasti.entity.youtube.Video;
import com.caltelix.movienmasti.entity.youtube.YoutubePlaylist;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface YoutubeApiInterface {

    interface YoutubePresenter {
        /**
         * All arguments are strings sent as they are, except pageNo. YoutubeChannelActivity asks
         * for the first page with a max result of "10", an empty page token and "items" as page
         * info.
         */
        void sendYoutubeData(String youtubeChannel, String youtubeMaxResult, String youtubePageToken,
                             String youtubePageInfo, int pageNo);
        void onItemClick(List<Video> youtubeLinks, int currentPosition);
        void sendPlaylistdata(String youtubePlaylistId, String youtubePlaylistMaxResult);
    }

    interface YoutubeInteractor {
        void sendYoutubeDataToPresenter(String youtubeChannel, String youtubeMaxResult, String youtubePageToken,
                                        String youtubePageInfo, int pageNo);
        void sendPlaylistDataToPresenter(String youtubePlaylistId, String youtubePlaylistMaxResult);
    }

    interface YoutubeListener {
        void onYoutubeDataFetched(YoutubePlaylist youtubePlaylist);
        void onNextPageYoutubeDataFetched(YoutubePlaylist youtubePlaylist);
        void onPlaylistDataFetched(FeaturedPlaylist featuredPlaylist);
        void onErrorOccured(String message);
    }

    interface YoutubeView {
        void setYoutubeDataToList(YoutubePlaylist youtubePlaylist);
        void setNextPageYoutubeDataToList(YoutubePlaylist youtubePlaylist);
        void setPlaylistDataToList(FeaturedPlaylist featuredPlaylist);
        void errorMessage(String message);
    }

    /**
     * Uses the same query as getYoutubeFeaturedPlaylist, but is declared to return the parsed JSON
     * tree directly instead of an Observable of Response.
     */
    @GET("youtube/v3/playlistItems")
    JsonElement getYoutubeFeaturedPlaylistJsonElement(@Query("part") String part,
                               @Query("playlistId") String playlistId,
                               @Query("maxResults") String maxResult,
                               @Query("key") String apiKey);

    /**
     * part chooses which resource sections the API returns, playlistId names the list to read,
     * maxResults sets the page size and key carries the API key. maxResults travels as a string.
     */
    @GET("youtube/v3/playlistItems")
    Observable<Response<FeaturedPlaylist>> getYoutubeFeaturedPlaylist(@Query("part") String part,
                                                                      @Query("playlistId") String playlistId,
                                                                      @Query("maxResults") String maxResult,
                                                                      @Query("key") String apiKey);

    /**
     * Lists a channel's playlists. pageToken selects a page, fields trims the response to the
     * named parts and order sets the sort. Retrofit omits a query parameter whose value is null,
     * but an empty string is still sent as an empty parameter.
     */
    @GET("youtube/v3/playlists")
    Observable<Response<YoutubePlaylist>> getYoutubePlaylist(@Query("part") String part,
                                                             @Query("channelId") String channelId,
                                                             @Query("maxResults") String maxResult,
                                                             @Query("pageToken") String pageToken,
                                                             @Query("fields") String fields,
                                                             @Query("order") String order,
                                                             @Query("key") String apiKey);

}
