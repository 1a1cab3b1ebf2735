/*
 * Loads a playlist's song list through the Retrofit endpoint and reports each outcome to the
 * listener given at construction. The request runs on an IO thread and callbacks arrive on the
 * Android main thread, so the listener can update views directly. HTTP status codes and network
 * exceptions are each mapped to a message string from LinkConfig.
 */
package com.caltelix.movienmasti.audio.playlistfragment.playlistplayeractivity;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.audio.userplaylist.PlaylistKoSongList;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

public class PlaylistKoSongListDataModel implements PlaylistKoSongListApi.PlaylistKoSongListInteractor {

    private PlaylistKoSongListApi.PlaylistKoSongListListener playlistKoSongListListener;

    public PlaylistKoSongListDataModel(PlaylistKoSongListApi.PlaylistKoSongListListener playlistKoSongListListener) {
        this.playlistKoSongListListener = playlistKoSongListListener;
    }

    @Override
    public void getPlaylistKoSongList(String id) {
        // A new service proxy is created from the shared adapter on every call. String.valueOf on
        // a null id yields the text "null", which is then sent as the query value.
        ApiManager.getAdapter().create(PlaylistKoSongListApi.class).getPlaylistKoSongList(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<List<PlaylistKoSongList>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<PlaylistKoSongList>> listResponse) {
                        Gson gson = new Gson();
                        // On success the parsed body goes straight to the listener; every other
                        // status falls through to choosing a message. For 401 to 404 and for 422,
                        // the server's error JSON carries the message, so a 404 shows whatever
                        // text that body's message field holds.
                        if (listResponse.code() == LinkConfig.CODE_SUCCESS) {
                            playlistKoSongListListener.onSuccessGettingPlaylistKoSongList(listResponse.body());
                        } else if ((listResponse.code() >= 401 && listResponse.code() <= 404) || listResponse.code() == 422) {
                            // If the error body is missing, empty or not valid JSON, the resulting
                            // exception lands in the catch and the generic internal-server message
                            // is sent instead.
                            try {
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(listResponse.errorBody().string(), ErrorMessageResponse.class);
                                playlistKoSongListListener.onErrorGettingPlaylistKoSongList(errorMessageResponse.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                playlistKoSongListListener.onErrorGettingPlaylistKoSongList(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (listResponse.code() == 503 || listResponse.code() == 500) {
                            playlistKoSongListListener.onErrorGettingPlaylistKoSongList(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            // Any other status, such as 400 or 502, gets the generic
                            // could-not-be-fetched message.
                            playlistKoSongListListener.onErrorGettingPlaylistKoSongList(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failures with no HTTP response to inspect arrive here. The checks run
                        // from specific exception types down to a fallback, so any unlisted
                        // exception type reports the internal-server message.
                        if (e instanceof HttpException) {
                            playlistKoSongListListener.onErrorGettingPlaylistKoSongList(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            playlistKoSongListListener.onErrorGettingPlaylistKoSongList(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            playlistKoSongListListener.onErrorGettingPlaylistKoSongList(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            playlistKoSongListListener.onErrorGettingPlaylistKoSongList(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            playlistKoSongListListener.onErrorGettingPlaylistKoSongList(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
