/*
 * Declares the Retrofit calls for the user's server-side playlists, each sending the caller's
 * Authorization header and returning an Observable of the raw Response, so callers read the status
 * code themselves instead of getting an error for non-2xx replies. The nested interfaces form the
 * chain for fetching the list: the presenter asks the interactor, which reports to its listener,
 * which hands the result to the view.
 */
package com.caltelix.movienmasti.audio.playlistfragment;

import com.caltelix.movienmasti.entity.audio.userplaylist.AddToPlaylistSuccess;
import com.caltelix.movienmasti.entity.audio.userplaylist.NewPlaylist;
import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserPlaylistApiInterface {


    @GET("playlist/list")
    Observable<Response<List<UserSavedPlaylistList>>> getPlaylistData(@Header("Authorization") String authorization);

    @POST("playlist/addToPlaylist")
    Observable<Response<AddToPlaylistSuccess>> addToPlaylist(@Header("Authorization") String authorization, @Query("audio_id") String id, @Query("playlist_id") String playlistId);

    @POST("playlist/create")
    Observable<Response<NewPlaylist>> createPlaylist(@Header("Authorization")String authorization, @Query("name") String name);

    @DELETE("playlist/{playlist_id}")
    Observable<Response<NewPlaylist>> deletePlaylist(@Header("Authorization")String authorization, @Path("playlist_id") String playlistId);

    interface UserPlaylistView {
        void onErrorGettingPlaylistData(String errorMsg);

        void onSuccessGettingPlaylistData(List<UserSavedPlaylistList> playlist);
    }

    interface UserPlaylistPresenter {
        void getPlaylistData(String authorization);
    }

    interface UserPlaylistInteractor {
        void getPlaylistData(String authorization);
    }

    interface UserPlaylistListener {

        void onErrorGettingPlaylistData(String errorMsg);

        void onSuccessGettingPlaylistData(List<UserSavedPlaylistList> playlist);
    }
}
