/*
 * Fetches a stream's DVR program guide and a DVR playback stream over Retrofit with RxJava, and
 * reports each outcome to the listener given at construction. Each ask method builds a service
 * from ApiManager's adapter, runs the call on the IO scheduler and delivers results on the Android
 * main thread. A success code passes the body to takeDvrEpg or takeDvrPlaying. Any other HTTP code
 * or transport failure becomes a single onError string, taken from the server's error JSON or from
 * LinkConfig constants. The two calls are independent and share no state besides the listener.
 */
package com.caltelix.movienmasti.livetv.dvr;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.livetv.Epg;
import com.caltelix.movienmasti.entity.livetv.Streaming;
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

import timber.log.Timber;

/**
 * Implements the interactor side of DvrApiInterface; DvrPresImpl creates one and passes itself as
 * the listener.
 */
public class DvrDataModel implements DvrApiInterface.DvrDataInteractor{
    final String TAG = DvrDataModel.class.getSimpleName();

    /**
     * Receives every result and error from both requests, always on the Android main thread
     * because of observeOn.
     */
    DvrApiInterface.DvrDataListener dvrDataListener;

    public DvrDataModel(DvrApiInterface.DvrDataListener dvrDataListener) {
        this.dvrDataListener = dvrDataListener;
    }

    //retreives data from epg api
    @Override
    public void askDvrEpg(String streamid) {
        // A new service proxy is created on each call. Because the stream emits a Response
        // wrapper, HTTP error codes reach onNext rather than onError, so onError mainly sees
        // transport or conversion failures.
        ApiManager.getAdapter().create(DvrApiInterface.class).getDvrEpg(streamid)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<List<Epg>>>() {
                    @Override
                    public void onError(Throwable e) {


                        // Maps the failure type to a fixed LinkConfig message; the checks run in
                        // order, and anything unmatched, including unexpected runtime errors, is
                        // reported as an internal server error.
                        if (e instanceof HttpException) {
                            // We had HttpException for eg: 401
                            dvrDataListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            // Either there is no connectivity or we can't connect to host
                            dvrDataListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);

                        } else if (e instanceof SocketTimeoutException) {
                            // Either there is no connectivity.Bad connectivity
                            dvrDataListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                        } else if (e instanceof ConnectException) {
                            dvrDataListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);

                        } else {
                            dvrDataListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Dispatches on the HTTP code: success hands the parsed list to the listener,
                    // and every other code is turned into one message string.
                    @Override
                    public void onNext(Response<List<Epg>> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(response.body()));

                        if (response.code() == LinkConfig.CODE_SUCCESS)
                            dvrDataListener.takeDvrEpg(response.body());
                        else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422) {
                            // For codes 401 to 404 and 422, the server's JSON error body is
                            // decoded into ErrorMessageResponse and its message is forwarded
                            // unchanged; for example, a 422 with such a body shows the server's
                            // own text.
                            try
                            {
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);
                                dvrDataListener.onError(errorMessageResponse.getMessage());
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                // If the error body cannot be read or parsed, the generic internal
                                // server message is sent instead, so the listener still gets a
                                // reply.
                                dvrDataListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (response.code() == 503 || response.code() == 500)
                            dvrDataListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        else
                            dvrDataListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);

                    }


                    @Override
                    public void onComplete() {
                    }
                });
    }

    //reteives dvr playing stream
    @Override
    public void askDvrPlaying(String streamid, int position) {
        // Uses the same pipeline as askDvrEpg, but requests a playable stream; streamid and
        // position are passed to getDvrUrl unchanged.
        ApiManager.getAdapter().create(DvrApiInterface.class).getDvrUrl(streamid,position)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Streaming>>() {
                    @Override
                    public void onError(Throwable e) {


                        // Uses the same failure mapping as the guide request, so the view gets the
                        // same messages for network problems in either call.
                        if (e instanceof HttpException) {
                            // We had HttpException for eg: 401
                            dvrDataListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            // Either there is no connectivity or we can't connect to host
                            dvrDataListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);

                        } else if (e instanceof SocketTimeoutException) {
                            // Either there is no connectivity.Bad connectivity
                            dvrDataListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                        } else if (e instanceof ConnectException) {
                            dvrDataListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);

                        } else {
                            dvrDataListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Streaming> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + String.valueOf(response.body()));

                        // Unlike the guide request, only 401 to 403 and 422 read the server's
                        // error body here. A 404 skips that branch and goes on to the no-content
                        // check, then to the 500/503 check, and otherwise to the
                        // could-not-be-fetched message.
                        if (response.code() == LinkConfig.CODE_SUCCESS)
                            dvrDataListener.takeDvrPlaying(response.body());
                        else if ((response.code() >= 401 && response.code() <= 403)|| response.code()==422) {
                            try
                            {
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);
                                dvrDataListener.onError(errorMessageResponse.getMessage());
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                                dvrDataListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        }
                        else if (response.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            // A no-content reply gets its own fixed text rather than a LinkConfig
                            // constant.
                            dvrDataListener.onError("Error: Stream could not be fetched.");
                        } else if (response.code() == 503 || response.code() == 500)
                            dvrDataListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        else
                            dvrDataListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);

                    }


                    @Override
                    public void onComplete() {
                    }
                });
    }
}
