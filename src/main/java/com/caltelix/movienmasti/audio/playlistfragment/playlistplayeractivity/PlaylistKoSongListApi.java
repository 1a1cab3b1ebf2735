/*
 * Declares the contract for loading the songs of a user playlist. The presenter asks the
 * interactor to load by playlist id, the interactor reports back through the listener, and the
 * presenter passes results on to the view. The same interface also holds the Retrofit endpoints
 * that the interactor calls.
 */
package com.caltelix.movienmasti.audio.playlistfragment.playlistplayeractivity;

import com.caltelix.movienmasti.entity.audio.userplaylist.NewPlaylist;
import com.caltelix.movienmasti.entity.audio.userplaylist.PlaylistKoSongList;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PlaylistKoSongListApi {

    @SuppressWarnings("EmptyMethod")
    interface PlaylistKoSongListPresenter{

        void getPlaylistKoSongList(String id);

    }

    @SuppressWarnings("EmptyMethod")
    interface PlaylistKoSongListInteractor{
        void getPlaylistKoSongList(String id);
    }

    interface PlaylistKoSongListView{
        void onErrorGettingPlaylistKoSongList(String message);

        void onSuccessGettingPlaylistKoSongList(List<PlaylistKoSongList> playlistKoSongLists);
    }

    interface PlaylistKoSongListListener {
        void onErrorGettingPlaylistKoSongList(String message);

        void onSuccessGettingPlaylistKoSongList(List<PlaylistKoSongList> playlistKoSongLists);
    }

    /**
     * Sends the id as the playlist_id query parameter. Wrapping the list in Response keeps the
     * HTTP status and error body for the caller to inspect.
     */
    @SuppressWarnings("EmptyMethod")
    @GET("audio/playlist")
    Observable<Response<List<PlaylistKoSongList>>> getPlaylistKoSongList(@Query("playlist_id") String id);


    @DELETE("fromplaylist/{id}")
    Observable<Response<NewPlaylist>> removeFromPlaylist(@Path("id") String id);


}
