/*
 * Looks up a user on the server and delivers the outcome as a Koseli through LiveData. getInstance
 * lazily creates one shared instance. Each sendKoseli call builds an API proxy from ApiManager's
 * Retrofit adapter, starts the request on the io scheduler and returns a new empty LiveData at
 * once. That LiveData is later set on the main thread from the success body, a fixed 404 object, a
 * parsed error body, or an onError object coded "SelfErrorCode".
 */
package com.caltelix.movienmasti.koseli.checkuser;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.koseli.Koseli;
import com.caltelix.movienmasti.koseli.KoseliApiInterface;
import com.caltelix.movienmasti.utils.ErrorHandling;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class KoseliCheckUserDataModel {

    private static KoseliCheckUserDataModel koseliCheckUserDataModel;
    private KoseliApiInterface koseliApiInterface;
    private static int objCount = 0;

    final String TAG = KoseliCheckUserDataModel.class.getSimpleName();

    private KoseliCheckUserDataModel() {}

    public static KoseliCheckUserDataModel getInstance() {

        if (koseliCheckUserDataModel == null) {

            koseliCheckUserDataModel = new KoseliCheckUserDataModel();
        }

        return koseliCheckUserDataModel;
    }

    public LiveData<Koseli> sendKoseli(String token,String username) {
        Retrofit retrofit = ApiManager.getAdapter();

        // A new holder per call, so each request has its own LiveData, which holds no value until
        // a callback sets it.
        final MutableLiveData<Koseli> data = new MutableLiveData<>();

        koseliApiInterface = retrofit.create(KoseliApiInterface.class);

        koseliApiInterface.getUserCheckedData(token,username).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<Koseli>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<Koseli> feedbackResponse) {
                Gson gson = new Gson();
                Koseli errorResponseFeedback = null;

                Timber.d( "responsebody" + String.valueOf(feedbackResponse.body()));

                Timber.e(TAG, "onNext: ");

                // The status code picks the branch, and it is copied into the object as a string
                // so observers can compare it.
                if (feedbackResponse.code() == LinkConfig.CODE_SUCCESS) {

                    errorResponseFeedback = feedbackResponse.body();
                    errorResponseFeedback.setResponseCode(String.valueOf(feedbackResponse.code()));

                }else if(feedbackResponse.code()==LinkConfig.CODE_NO_CONTENT_AVAILABLE)
                {
                    // For the no-content code the body is ignored and a fixed object is built
                    // carrying "404" and a connection message, whatever the actual code was.
                    errorResponseFeedback = new Koseli();
                    errorResponseFeedback.setResponseCode("404");
                    errorResponseFeedback.setError("Could not connect to server");
                }
                else {
                    try {
                        // Other codes parse the error body as a Koseli; if reading or parsing
                        // throws, the value stays null and observers receive null.
                        errorResponseFeedback = gson.fromJson(feedbackResponse.errorBody().string(), Koseli.class);
                        errorResponseFeedback.setResponseCode("" + feedbackResponse.code());
                    } catch (Exception e1) {

                        e1.printStackTrace();

                    }
                }

                data.setValue(errorResponseFeedback);
            }

            @Override
            public void onError(Throwable e) {
                // Reached when no Response arrives; the message comes from ErrorHandling, and
                // "SelfErrorCode" marks that no HTTP status was received.
                Koseli errorResponseFeedback = new Koseli();
                errorResponseFeedback.setResponseCode("SelfErrorCode");

                ErrorHandling errorHandling = new ErrorHandling();

                errorResponseFeedback.setError(errorHandling.errorMessage(e));

                e.printStackTrace();

                data.setValue(errorResponseFeedback);
            }

            @Override
            public void onComplete() {

            }
        });
        return data;
    }
}
