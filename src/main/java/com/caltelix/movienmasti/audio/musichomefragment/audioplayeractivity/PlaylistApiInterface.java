/*
 * Declares the Retrofit GET endpoints for album and artist playlists, each taking its id as a
 * query parameter and returning PlaylistData. The nested contracts link the layers: the presenter
 * forwards requests to the interactor, which reports through the listener, and the presenter
 * relays that to the view.
 */
package com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity;

import com.caltelix.movienmasti.entity.audio.playlistdata.PlaylistData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlaylistApiInterface {

    /**
     * This relative path resolves against the base URL of the Retrofit instance that creates the
     * interface. For example, id 7 requests audio/album?album_id=7.
     */
    @GET("audio/album")
    Call<PlaylistData> getAlbumPlaylist(@Query("album_id") String album_id);

    @GET("audio/artist")
    Call<PlaylistData> getArtistPlaylist(@Query("artist_id") String artist_id);

    interface PlaylistDataInteractor {
        void getAlbumPlaylist(String album_id);

        void getArtistPlaylist(String artist_id);
    }

    interface PlaylistDataListener {
        void onErrorGettingPlaylistData(String message);

        void onFinishedGettingPlaylistData(PlaylistData playlistData);
    }

    interface PlaylistDataView {
        void onErrorGettingPlaylistData(String message);

        void onFinishedGettingPlaylistData(PlaylistData playlistData);
    }

    interface PlaylistDataPresenter {
        void getAlbumPlaylist(String album_id);

        void getArtistPlaylist(String artist_id);
    }
}
