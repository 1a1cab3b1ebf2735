/*
 * Fetches the koseli package list and delivers it as KoseliListData through LiveData. getInstance
 * lazily creates one shared instance. Each sendKoseliList call creates a Retrofit proxy, runs
 * getSentGift on the io scheduler and returns a fresh LiveData that is set on the main thread. A
 * non-success status yields an empty KoseliListData holding only the code, without reading the
 * error body. onError maps exception types to fixed messages.
 */
package com.caltelix.movienmasti.koseli.list;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.koseli.KoseliListData;
import com.caltelix.movienmasti.koseli.KoseliApiInterface;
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
import retrofit2.Retrofit;

import timber.log.Timber;

public class KoseliListDataModel {
    private static KoseliListDataModel koseliListDataModel;
    private KoseliApiInterface koseliApiInterface;
    private static int objCount = 0;

    final String TAG = KoseliListDataModel.class.getSimpleName();

    private KoseliListDataModel() {
    }

    public static KoseliListDataModel getInstance() {

        if (koseliListDataModel == null) {

            koseliListDataModel = new KoseliListDataModel();
        }

        return koseliListDataModel;
    }


    public LiveData<KoseliListData> sendKoseliList(String token) {
        Retrofit retrofit = ApiManager.getAdapter();

        // One holder per call; it stays empty until onNext or onError sets it.
        final MutableLiveData<KoseliListData> data = new MutableLiveData<>();

        koseliApiInterface = retrofit.create(KoseliApiInterface.class);

        koseliApiInterface.getSentGift(token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<KoseliListData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<KoseliListData> feedbackResponse) {
                Gson gson = new Gson();
                KoseliListData errorResponseFeedback = null;

                Timber.d("responsebody" + String.valueOf(feedbackResponse.body()));

                Timber.e(TAG, "onNext: ");

                if (feedbackResponse.code() == LinkConfig.CODE_SUCCESS) {

                    // On the success code the parsed body is passed on with the status code stored
                    // as a string.
                    errorResponseFeedback = feedbackResponse.body();
                    errorResponseFeedback.setResponseCode(String.valueOf(feedbackResponse.code()));


                } else {
                    // For any other status the error body is not read, so the object carries only
                    // the code; for example, a 500 response gives responseCode "500" and nothing
                    // from the body.
                    errorResponseFeedback = new KoseliListData();
                    try {

                        errorResponseFeedback.setResponseCode("" + feedbackResponse.code());
                    } catch (Exception e1) {

                        e1.printStackTrace();

                    }
                }

                data.setValue(errorResponseFeedback);
            }

            @Override
            public void onError(Throwable e) {
                // Reached when no Response arrives; "SelfErrorCode" tells observers the code is
                // not an HTTP status.
                KoseliListData errorResponseFeedback = new KoseliListData();
                errorResponseFeedback.setResponseCode("SelfErrorCode");

                e.printStackTrace();

                // The exception type picks the message. HttpException and ConnectException share
                // the could-not-be-fetched text, and an unknown host gives a connection message. A
                // socket timeout gives a timeout message, and any other throwable gives the
                // internal server error text.
                if (e instanceof HttpException) {
                    errorResponseFeedback.setError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                } else if (e instanceof UnknownHostException) {
                    errorResponseFeedback.setError("Could not connect to server");
                } else if (e instanceof SocketTimeoutException) {
                    errorResponseFeedback.setError("TIME OUT Please check you connection.");
                } else if (e instanceof ConnectException) {
                    errorResponseFeedback.setError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                } else {
                    errorResponseFeedback.setError("Error: Internal server error");
                }


                data.setValue(errorResponseFeedback);
            }

            @Override
            public void onComplete() {

            }
        });
        return data;
    }
}
