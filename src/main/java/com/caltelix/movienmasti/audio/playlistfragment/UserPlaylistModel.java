/*
 * Fetches the user's playlists from the server and turns every outcome into one listener call.
 * getPlaylistData builds the Retrofit service from ApiManager and runs the request on the io
 * scheduler. Results are delivered on the Android main thread, so the listener may touch views.
 * onNext sorts the HTTP status into success or an error message, and onError maps network
 * exception types to messages.
 */
package com.caltelix.movienmasti.audio.playlistfragment;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.audio.userplaylist.UserSavedPlaylistList;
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

public class UserPlaylistModel implements UserPlaylistApiInterface.UserPlaylistInteractor {

    /**
     * Each onNext and each onError ends in exactly one call on this listener.
     */
    private UserPlaylistApiInterface.UserPlaylistListener playlistListener;

    public UserPlaylistModel(UserPlaylistApiInterface.UserPlaylistListener playlistListener) {

        this.playlistListener = playlistListener;
    }

    @Override
    public void getPlaylistData(String AUTHORIZATION) {

        // A new service object is created from ApiManager's Retrofit instance on every call.
        ApiManager.getAdapter().create(UserPlaylistApiInterface.class).getPlaylistData(AUTHORIZATION).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<List<UserSavedPlaylistList>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<UserSavedPlaylistList>> value) {

                        Gson gson = new Gson();
                        // Codes are tested in this order: CODE_SUCCESS, then 204, then 401 to 404
                        // or 422, then 500 or 503. A code matching none of these gets the
                        // could-not-be-fetched message.
                        if (value.code() == LinkConfig.CODE_SUCCESS) {

                            List<UserSavedPlaylistList> resp = value.body();
                            playlistListener.onSuccessGettingPlaylistData(resp);


                        } else if (value.code() == 204) {

                            // A 204 reply is reported through the error path as having no
                            // playlists, not as an empty success list.
                            playlistListener.onErrorGettingPlaylistData("You don't have any playlist!");
                        } else if ((value.code() >= 401 && value.code() <= 404) || value.code() == 422) {


                            try {

                                // The server's error body is parsed as ErrorMessageResponse and
                                // its message is passed on. A body that cannot be read or parsed
                                // falls back to the internal-server message.
                                ErrorMessageResponse message = gson.fromJson(value.errorBody().string(), ErrorMessageResponse.class);
                                playlistListener.onErrorGettingPlaylistData(message.getMessage());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                playlistListener.onErrorGettingPlaylistData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }

                        } else if(value.code() == 503 || value.code() ==500 ){
                            playlistListener.onErrorGettingPlaylistData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }

                        else {

                            playlistListener.onErrorGettingPlaylistData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // Each of these failure types gets its own message; any other Throwable,
                        // including a body that fails to convert, gets the internal-server
                        // message.
                        if (e instanceof HttpException) {

                            playlistListener.onErrorGettingPlaylistData(LinkConfig.ERROR_HTTP_EXCEPTION);

                        } else if (e instanceof UnknownHostException) {

                            playlistListener.onErrorGettingPlaylistData(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);

                        } else if (e instanceof SocketTimeoutException) {

                            playlistListener.onErrorGettingPlaylistData(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                        } else if (e instanceof ConnectException) {

                            playlistListener.onErrorGettingPlaylistData(LinkConfig.ERROR_CONNECT_EXCEPTION);

                        } else {

                            playlistListener.onErrorGettingPlaylistData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
