/*
 * Fetches the subscription package list over the network and wraps the reply in a
 * SubscriptionLiveData holding a response code plus either the list or an error message.
 * getSubscriptionPackages returns a fresh LiveData at once. Its value is set later on the main
 * thread, when the request succeeds or fails.
 */
package com.caltelix.movienmasti.audio.subscriptionfragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.audio.AudioApiInterface;
import com.caltelix.movienmasti.audio.entity.subscriptiondata.SubscriptionListData;
import com.caltelix.movienmasti.audio.entity.subscriptiondata.SubscriptionLiveData;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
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

public class SubscriptionDataModel {
    /**
     * Lazily created shared instance; getInstance creates it on the first call and returns the
     * same object afterwards.
     */
    public static SubscriptionDataModel subscriptionDataModel;

    public static SubscriptionDataModel getInstance() {
        if (subscriptionDataModel == null){
            subscriptionDataModel = new SubscriptionDataModel();
        }
        return subscriptionDataModel;
    }


    public LiveData<SubscriptionLiveData> getSubscriptionPackages(String AUTHORIZATION) {
        AudioApiInterface aai = ApiManager.getAdapter().create(AudioApiInterface.class);
        MutableLiveData<SubscriptionLiveData> liveData = new MutableLiveData<>();

        // The call runs on an IO thread and its result is delivered on the main thread, which
        // LiveData.setValue requires. Because the stream emits Response objects, non-success HTTP
        // codes arrive in onNext; onError sees failures with no usable response, such as network
        // errors.
        aai.getPackagesData(AUTHORIZATION).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<List<SubscriptionListData>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<List<SubscriptionListData>> listResponse) {
                // Stays null when the response itself is null or a success has no body, so
                // observers can receive a null value.
                SubscriptionLiveData subscriptionLiveData = null;
                Gson gson = new Gson();
                if (listResponse != null){
                    if (listResponse.code() == LinkConfig.CODE_SUCCESS){
                        if (listResponse.body() != null){
                            subscriptionLiveData = new SubscriptionLiveData();
                            subscriptionLiveData.setResponseCode(listResponse.code());
                            subscriptionLiveData.setSubscriptionListData(listResponse.body());
                        }
                    } else {
                        try {
                            subscriptionLiveData = new SubscriptionLiveData();
                            subscriptionLiveData.setResponseCode(listResponse.code());
                            // The error body is read before the branch, so a missing body throws
                            // here for every error code. The catch then leaves the object with its
                            // code but no message.
                            String errorResponse = listResponse.errorBody().string();
                            // For CODE_NO_CONTENT_AVAILABLE and 500, the message comes from the
                            // "error" response header rather than the body.
                            if (listResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE || listResponse.code() == 500){
                                subscriptionLiveData.setMessage(listResponse.headers().get("error"));
                            } else {
                                ErrorMessageResponse messageResponse;
                                messageResponse = gson.fromJson(errorResponse, ErrorMessageResponse.class);
                                subscriptionLiveData.setMessage(messageResponse.getError());
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                liveData.setValue(subscriptionLiveData);
            }

            @Override
            public void onError(Throwable e) {
                SubscriptionLiveData subscriptionLiveData = new SubscriptionLiveData();
                // Every failure gets the same code 420; only the message tells the causes apart.
                // The checked exception types do not extend one another, so the order of the
                // checks does not change which message is chosen.
                subscriptionLiveData.setResponseCode(420);
                e.printStackTrace();
                if (e instanceof HttpException)
                    subscriptionLiveData.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                else if (e instanceof UnknownHostException)
                    subscriptionLiveData.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                else if (e instanceof SocketTimeoutException)
                    subscriptionLiveData.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                else if (e instanceof ConnectException)
                    subscriptionLiveData.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                else
                    subscriptionLiveData.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                liveData.setValue(subscriptionLiveData);
            }

            @Override
            public void onComplete() {

            }
        });
        return liveData;
    }
}
