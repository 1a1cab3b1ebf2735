/*
 * Runs an e-learning search through the Retrofit interface made from ApiManager's adapter, and
 * reports each outcome to the listener it was built with. The request runs on the io scheduler and
 * results come back on the Android main thread, so listener callbacks can touch views. A response
 * with the success code passes its body to takeSearchElearningData. Every other status, and every
 * transport failure, becomes one message string passed to onError. Each call starts its own
 * request; nothing is shared between calls except the listener.
 */
package com.caltelix.movienmasti.elearning.search;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.elearning.ELearningInterface;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.elearning.ElearningSearch;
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

public class ElearningSearchModel implements ELearningInterface.ElearningSearchInteractor {
    ELearningInterface.ElearningSearchListener elearningSearchListener;

    public ElearningSearchModel(ELearningInterface.ElearningSearchListener elearningSearchListener) {
        this.elearningSearchListener = elearningSearchListener;
    }


    @Override
    public void getSearchElearningData(String AUTHORIZATION,String searchQuery) {

            // The API interface is created again on each call, using the adapter ApiManager
            // returns.
            ApiManager.getAdapter().create(ELearningInterface.class).getElearningSearchData(AUTHORIZATION,searchQuery)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<ElearningSearch>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<ElearningSearch> response) {
                            // Gson is used only to read the error body in the 401–404/422 branch.
                            Gson gson = new Gson();
                            // Only the exact LinkConfig.CODE_SUCCESS status counts as success; any
                            // other status, including other 2xx codes, falls to one of the
                            // branches below.
                            if (response.code() == LinkConfig.CODE_SUCCESS) {
                                elearningSearchListener.takeSearchElearningData(response.body());
                            } else if ((response.code() >= 401 && response.code() <= 404)||response.code()==422) {
                                try {
                                    ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);
                                    elearningSearchListener.onError(errorMessageResponse.getMessage());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    elearningSearchListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                                }
                            } else if (response.code() == 503 || response.code() == 500) {
                                elearningSearchListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            } else {
                                elearningSearchListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (e instanceof HttpException) {
                                elearningSearchListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                            } else if (e instanceof UnknownHostException) {
                                elearningSearchListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                            } else if (e instanceof SocketTimeoutException) {
                                elearningSearchListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                            } else if (e instanceof ConnectException) {
                                elearningSearchListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                            } else {
                                elearningSearchListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }

                        }

                        @Override
                        public void onComplete() {

                        }
                    });


    }
}
