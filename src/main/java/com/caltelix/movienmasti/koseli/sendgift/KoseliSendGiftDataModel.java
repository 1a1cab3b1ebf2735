/*
 * Sends a gift request and delivers the server's answer as KoseliSentData through LiveData.
 * getInstance lazily creates one shared instance. Each sendKoseliSendGift call builds a Retrofit
 * proxy, passes its eight arguments to getSendGift on the io scheduler and returns a new empty
 * LiveData at once. On the main thread that LiveData is set from the success body, from the parsed
 * error body, or from onError, which maps exception types to fixed messages under the code
 * "SelfErrorCode".
 */
package com.caltelix.movienmasti.koseli.sendgift;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.koseli.KoseliSentData;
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

public class KoseliSendGiftDataModel {

    private static KoseliSendGiftDataModel koseliSendGiftDataModel;
    private KoseliApiInterface koseliApiInterface;
    private static int objCount = 0;

    final String TAG = KoseliSendGiftDataModel.class.getSimpleName();

    private KoseliSendGiftDataModel() {}

    public static KoseliSendGiftDataModel getInstance() {

        if (koseliSendGiftDataModel == null) {

            koseliSendGiftDataModel = new KoseliSendGiftDataModel();
        }

        return koseliSendGiftDataModel;
    }

    /**
     * The arguments map one-to-one and in order onto the form fields of getSendGift; for example,
     * id becomes package_id and units becomes time_span.
     */
    public LiveData<KoseliSentData> sendKoseliSendGift(String token, String email, String type,int id,String units,int duration,String coupon, int is_subscribed) {
        Retrofit retrofit = ApiManager.getAdapter();

        // A new holder per call; observers see nothing until a callback sets it.
        final MutableLiveData<KoseliSentData> data = new MutableLiveData<>();

        koseliApiInterface = retrofit.create(KoseliApiInterface.class);

        koseliApiInterface.getSendGift(token,email,type,id,units,duration,coupon, is_subscribed).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<KoseliSentData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<KoseliSentData> feedbackResponse) {
                Gson gson = new Gson();
                KoseliSentData errorResponseFeedback = null;

                Timber.d( "responsebody" + String.valueOf(feedbackResponse.body()));

                Timber.e(TAG, "onNext: ");

                // The status code decides how the result is built, and it is stored as a string so
                // observers can compare it.
                if (feedbackResponse.code() == LinkConfig.CODE_SUCCESS) {

                    errorResponseFeedback = feedbackResponse.body();
                    errorResponseFeedback.setResponseCode(String.valueOf(feedbackResponse.code()));

                }else {
                    try {
                        // Other codes parse the error body JSON into KoseliSentData and tag it
                        // with the code; for example, a 422 reply yields responseCode "422". If
                        // reading or parsing throws, null is set instead.
                        errorResponseFeedback = gson.fromJson(feedbackResponse.errorBody().string(), KoseliSentData.class);
                        errorResponseFeedback.setResponseCode("" + feedbackResponse.code());
                    } catch (Exception e1) {

                        e1.printStackTrace();

                    }
                }

                data.setValue(errorResponseFeedback);
            }

            @Override
            public void onError(Throwable e) {
                // No Response was received; "SelfErrorCode" marks the code as not an HTTP status.
                KoseliSentData errorResponseFeedback = new KoseliSentData();
                errorResponseFeedback.setResponseCode("SelfErrorCode");

                e.printStackTrace();

                // HttpException and ConnectException share one message, while an unknown host, a
                // timeout and any other throwable each get their own fixed text.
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
