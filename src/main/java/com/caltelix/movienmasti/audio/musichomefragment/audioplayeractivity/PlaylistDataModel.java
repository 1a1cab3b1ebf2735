/*
 * Fetches album or artist playlists asynchronously through Retrofit and turns each request's
 * outcome into one listener call: the parsed body on success, or an error message string
 * otherwise. Both methods create a fresh service from ApiManager's adapter and carry identical
 * callback logic, differing only in the endpoint called. Transport failures are mapped to a
 * LinkConfig message by exception type. HTTP responses are mapped by status code, with 401 to 404
 * and 422 reporting the server's own JSON message.
 */
package com.caltelix.movienmasti.audio.musichomefragment.audioplayeractivity;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.audio.playlistdata.PlaylistData;
import com.caltelix.movienmasti.utils.LinkConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PlaylistDataModel implements PlaylistApiInterface.PlaylistDataInteractor {

    /**
     * Set once in the constructor and called from every callback branch below. A null listener
     * would make each result throw inside the callback.
     */
    PlaylistApiInterface.PlaylistDataListener playlistDataListener;
    public PlaylistDataModel(PlaylistApiInterface.PlaylistDataListener playlistDataListener) {
        this.playlistDataListener=playlistDataListener;
    }

    @Override
    public void getAlbumPlaylist(String album_id) {
        ApiManager.getAdapter().create(PlaylistApiInterface.class)
                .getAlbumPlaylist(album_id).enqueue(new Callback<PlaylistData>() {
            @Override
            public void onFailure(Call<PlaylistData> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof HttpException) {
                    playlistDataListener.onErrorGettingPlaylistData(LinkConfig.ERROR_HTTP_EXCEPTION);
                } else if (t instanceof UnknownHostException) {
                    playlistDataListener.onErrorGettingPlaylistData(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                } else if (t instanceof SocketTimeoutException) {
                    playlistDataListener.onErrorGettingPlaylistData(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                } else if (t instanceof ConnectException) {
                    playlistDataListener.onErrorGettingPlaylistData(LinkConfig.ERROR_CONNECT_EXCEPTION);
                } else {
                    playlistDataListener.onErrorGettingPlaylistData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                }
            }

            @Override
            public void onResponse(Call<PlaylistData> call, Response<PlaylistData> response) {
                Gson gson= new Gson();
                // Only the single code held in CODE_SUCCESS counts as success. Any code not caught
                // by the branches below ends in the data-could-not-be-fetched message.
                if (response.code() == LinkConfig.CODE_SUCCESS) {
                    playlistDataListener.onFinishedGettingPlaylistData(response.body());

                } else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422) {
                    try {
                        // string() reads and consumes the error body, so it can be read only once.
                        // An empty body makes Gson return null, and the NullPointerException from
                        // getMessage is caught below like any read or parse failure.
                        ErrorMessageResponse error = gson.fromJson(response.errorBody().string(),
                                ErrorMessageResponse.class);
                        playlistDataListener.onErrorGettingPlaylistData(error.getMessage());

                    } catch (Exception e) {
                        e.printStackTrace();
                        playlistDataListener.onErrorGettingPlaylistData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    }

                } else if (response.code() == 503 || response.code() == 500) {
                    playlistDataListener.onErrorGettingPlaylistData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                } else {
                    playlistDataListener.onErrorGettingPlaylistData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                }
            }
        });
    }

    @Override
    public void getArtistPlaylist(String artist_id) {
        ApiManager.getAdapter().create(PlaylistApiInterface.class)
                .getArtistPlaylist(artist_id).enqueue(new Callback<PlaylistData>() {
            @Override
            public void onFailure(Call<PlaylistData> call, Throwable t) {
                t.printStackTrace();
                if (t instanceof HttpException) {
                    playlistDataListener.onErrorGettingPlaylistData(LinkConfig.ERROR_HTTP_EXCEPTION);
                } else if (t instanceof UnknownHostException) {
                    playlistDataListener.onErrorGettingPlaylistData(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                } else if (t instanceof SocketTimeoutException) {
                    playlistDataListener.onErrorGettingPlaylistData(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                } else if (t instanceof ConnectException) {
                    playlistDataListener.onErrorGettingPlaylistData(LinkConfig.ERROR_CONNECT_EXCEPTION);
                } else {
                    playlistDataListener.onErrorGettingPlaylistData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                }
            }

            // A fresh Gson is built on each response but is used only in the 401 to 404 and 422
            // branch.
            @Override
            public void onResponse(Call<PlaylistData> call, Response<PlaylistData> response) {
                Gson gson = new Gson();
                if (response.code() == LinkConfig.CODE_SUCCESS) {
                    playlistDataListener.onFinishedGettingPlaylistData(response.body());

                } else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422) {
                    try {
                        ErrorMessageResponse error = gson.fromJson(response.errorBody().string(),
                                ErrorMessageResponse.class);
                        playlistDataListener.onErrorGettingPlaylistData(error.getMessage());


                    } catch (Exception e) {
                        e.printStackTrace();
                        playlistDataListener.onErrorGettingPlaylistData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    }

                } else if (response.code() == 503 || response.code() == 500) {
                    playlistDataListener.onErrorGettingPlaylistData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                } else {
                    playlistDataListener.onErrorGettingPlaylistData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                }
            }
        });
    }
}
