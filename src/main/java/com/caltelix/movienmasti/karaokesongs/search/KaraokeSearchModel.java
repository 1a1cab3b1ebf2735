/*
 * Runs a karaoke search as an RxJava stream and reports it to a listener as either search data or
 * an error message. The Retrofit service returns the full Response, so HTTP status codes arrive in
 * onNext and only thrown failures reach onError. The request is subscribed on the IO scheduler and
 * observed on the Android main thread, so every listener call, and each view update it leads to,
 * runs on the UI thread.
 */
package com.caltelix.movienmasti.karaokesongs.search;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.karaokes.KaraokeSearch;
import com.caltelix.movienmasti.karaokesongs.KaraokeSongsApiInterface;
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

public class KaraokeSearchModel implements KaraokeSongsApiInterface.KaraokeSearchInteractor {

    /**
     * Receives every result and error; KaraokeSearchPresenterImpl passes itself here.
     */
    KaraokeSongsApiInterface.KaraokeSearchListener karaokeSearchListener;

    public KaraokeSearchModel(KaraokeSongsApiInterface.KaraokeSearchListener karaokeSearchListener) {
        this.karaokeSearchListener = karaokeSearchListener;
    }

    /**
     * Searches karaokes for the given query
     */
    @Override
    public void getKaraokeSearchData(String AUTHORIZATION, String searchQuery) {
        // A service proxy is created from the shared adapter for each search.
        KaraokeSongsApiInterface karaokeApiInterface = ApiManager.getAdapter().create(KaraokeSongsApiInterface.class);

        // subscribeOn moves the network call onto the IO pool, observeOn brings onNext and onError
        // back to the main thread for the view updates, and unsubscribeOn makes disposal run on IO
        // too.
        karaokeApiInterface.getKaraokeSearchData(AUTHORIZATION, searchQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<KaraokeSearch>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<KaraokeSearch> response) {
                        Gson gson = new Gson();
                        // Only the exact success code delivers data; the body is passed on as is,
                        // even when it is null.
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            KaraokeSearch karaokesListPojo = response.body();
                            karaokeSearchListener.takeKaraokeSearchData(karaokesListPojo);
                        } else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422) {
                            try {
                                ErrorMessageResponse errorDTO = gson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);
                                karaokeSearchListener.onError(errorDTO.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                karaokeSearchListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (response.code() == 503 || response.code() == 500) {
                            karaokeSearchListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            karaokeSearchListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        // None of the four checked classes inherits from another, so the order of
                        // the checks never changes the message; any other throwable gets the
                        // internal-server message.
                        if (t instanceof HttpException) {
                            karaokeSearchListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (t instanceof UnknownHostException) {
                            karaokeSearchListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (t instanceof SocketTimeoutException) {
                            karaokeSearchListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (t instanceof ConnectException) {
                            karaokeSearchListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            karaokeSearchListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
