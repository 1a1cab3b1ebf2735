/*
 * Model that sends a music-video search request and reports the outcome to a listener. Each call
 * builds the Retrofit service and sends the token, the guest secret key and the query. The work
 * runs on the IO scheduler, and results are delivered on the main thread. HTTP statuses and
 * transport exceptions are mapped either to the parsed search result or to a single error message
 * string, so the listener only ever sees data or text.
 */
package com.caltelix.movienmasti.musicvideos.search;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoSearch;
import com.caltelix.movienmasti.musicvideos.MusicVideoInterface;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

public class MusicVideoSearchModel implements MusicVideoInterface.MusicVideoSearchInteractor {

    /**
     * Receives every outcome. In this package it is the presenter, which relays to the activity.
     */
    MusicVideoInterface.MusicVideoSearchListener musicVideoSearchListener;


    public MusicVideoSearchModel(MusicVideoInterface.MusicVideoSearchListener musicVideoSearchListener) {
        this.musicVideoSearchListener = musicVideoSearchListener;
    }

    @Override
    public void getSearchMusicVideoData(String Token, String vodSearch) {

        // The guest secret key is sent with every search, whether or not the token is null.
        ApiManager.getAdapter()
                .create(MusicVideoInterface.class)
                .getMusicVideoSearchData(Token, LinkConfig.GUEST_SECRET_KEY, vodSearch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<MusicVideoSearch>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<MusicVideoSearch> value) {
                        Gson gson = new Gson();
                        if (value.code() == LinkConfig.CODE_SUCCESS) {
                            musicVideoSearchListener.takeSearchMusicVideoData(value.body());
                        } else if (value.code() >= 401 && value.code() <= 404 || value.code() == 422) {
                            try {
                                // If the error body cannot be read or parsed, the listener gets
                                // the generic internal-server message instead.
                                ErrorMessageResponse errorMessageModel = gson.fromJson(value.errorBody().string(), ErrorMessageResponse.class);
                                musicVideoSearchListener.onError(errorMessageModel.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                musicVideoSearchListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (value.code() == 503 || value.code() == 500) {
                            musicVideoSearchListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            // Any status not matched above, such as 405 or 502, gets the
                            // could-not-be-fetched message.
                            musicVideoSearchListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception type picks the message. Unmatched types, including parsing
                        // errors, report the internal-server message.
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            musicVideoSearchListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            musicVideoSearchListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            musicVideoSearchListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            musicVideoSearchListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            musicVideoSearchListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
