/*
 * Runs the channel list request and turns its result into listener calls. getChannelList builds
 * the Retrofit service from ApiManager, runs the call on the IO scheduler and delivers results on
 * the Android main thread. A response with the success code passes its body to takeChannelList;
 * every other status, and every thrown error, becomes a single onError message. Each call starts a
 * new, independent request.
 */
package com.caltelix.movienmasti.livetv.list;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.livetv.ChannelsData;
import com.caltelix.movienmasti.livetv.ChannelApiInterface;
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

public class ChannelModel implements ChannelApiInterface.ChannelInteractor {

    /**
     * Receives every result; in this package it is the ChannelPresImpl that created this model.
     */
    ChannelApiInterface.ChannelListener channelListener;

    public ChannelModel(ChannelApiInterface.ChannelListener channelListener) {
        this.channelListener = channelListener;
    }

    @Override
    public void getChannelList(String token) {
        ApiManager.getAdapter().create(ChannelApiInterface.class)
                .getChannelData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ChannelsData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ChannelsData> channelsDataResponse) {
                        Gson gsonError = new Gson();
                        // Retrofit passes a Response to onNext for error statuses too, so failures
                        // by status code are handled here; only transport or parsing failures
                        // reach onError below.
                        switch (channelsDataResponse.code()) {
                            case LinkConfig.CODE_SUCCESS:
                                channelListener.takeChannelList(channelsDataResponse.body());
                                break;
                            // For these codes the error body is parsed as JSON into
                            // ErrorMessageResponse and its message is shown. If reading the body
                            // fails, response stays null, Gson returns null for it, and the
                            // generic could-not-be-fetched text is used.
                            case 401:
                            case 402:
                            case 403:
                            case LinkConfig.CODE_NO_CONTENT_AVAILABLE:
                            case 422:
                                String response = null;
                                try {
                                    response = channelsDataResponse.errorBody().string();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                ErrorMessageResponse errorMessageResponse =
                                        gsonError.fromJson(response, ErrorMessageResponse.class);

                                channelListener.onError(errorMessageResponse != null
                                        ? errorMessageResponse.getMessage()
                                        : LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                                break;
                            // Statuses 500 and 503 share the internal server error text; any
                            // status not listed falls back to the generic message.
                            case 503:
                            case 500:
                                channelListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                                break;
                            default:
                                channelListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        if (e instanceof HttpException) {
                            channelListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            channelListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            channelListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            channelListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            channelListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
