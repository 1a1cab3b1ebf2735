/*
 * Sends a device registration request through a Retrofit service and turns every outcome into a
 * DeviceRegister delivered on a LiveData. The request runs on the io scheduler and its result is
 * delivered on the main thread. A success code reuses the parsed body. Other HTTP codes build a
 * new object whose message comes from a "message" header, a fixed text, or the parsed error body.
 * Transport failures become code 800 with a message chosen by exception type. One lazily created
 * instance is shared by callers.
 */
package com.caltelix.movienmasti.devicelogin;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Response;

public class DeviceDataModel {
    public static DeviceDataModel deviceDataModel;

    private DeviceDataModel() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    static DeviceDataModel getInstance() {
        if (deviceDataModel == null){
            deviceDataModel = new DeviceDataModel();
        }

        return deviceDataModel;
    }

    /**
     * Each call issues a new request and returns a new LiveData that stays empty until the single
     * response or error for that request arrives.
     */
    LiveData<DeviceRegister> getDeviceRegisterData(String auth, String deviceId){
        MutableLiveData<DeviceRegister> registerMutableLiveData = new MutableLiveData<>();

        ApiManager.getAdapter()
                .create(DeviceRegisterApiInterface.class)
                .sendDeviceRegister(auth, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<DeviceRegister>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<DeviceRegister> response) {
                        // If the code is a success but the body is null, registered stays null and
                        // null is what observers receive.
                        DeviceRegister registered = null;
                        Gson gson = new Gson();

                        // Only a code equal to LinkConfig.CODE_SUCCESS counts as success; any
                        // other code, including other 2xx codes, takes the error branch.
                        if (response.code()==LinkConfig.CODE_SUCCESS){
                            if (response.body() != null) {
                                registered = response.body();
                                registered.setResponseCode(response.code());
                                registered.setMessage(response.body().getMessage());
                            }
                        }else{
                            registered = new DeviceRegister();
                            registered.setResponseCode(response.code());
                            // A "message" header wins over the code-specific texts below, whatever
                            // the status code is.
                            if (response.headers().get("message")!=null)
                                registered.setMessage(response.headers().get("message"));
                            else if (response.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) registered.setMessage("[" + 404 + "]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            else if (response.code() == 500) registered.setMessage("[" + 500 + "]" + LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            else{
                                // The error body is parsed as ErrorMessageResponse, so a 400
                                // yields "[400]" followed by its error field; any failure here (a
                                // missing body, unreadable JSON, an IO error) falls back to the
                                // generic text.
                                try {
                                    ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);
                                    registered.setMessage("["+response.code()+"]"+errorMessageResponse.getError());
                                }catch (Exception e){
                                    registered.setMessage("["+response.code()+"]Response Exception");
                                }
                            }
                        }
                        // setValue may be called here only because observeOn moved this callback
                        // to the main thread.
                        registerMutableLiveData.setValue(registered);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeviceRegister register = new DeviceRegister();
                        // 800 is the code used for every failure that produced no HTTP response,
                        // so callers comparing against CODE_SUCCESS treat it as a failure.
                        register.setResponseCode(800);
                        e.printStackTrace();
                        if (e instanceof HttpException)
                            register.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        else if (e instanceof UnknownHostException)
                            register.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        else if (e instanceof SocketTimeoutException)
                            register.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        else if (e instanceof ConnectException)
                            register.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        else
                            register.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        registerMutableLiveData.setValue(register);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return registerMutableLiveData;
    }
}
