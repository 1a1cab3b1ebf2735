/*
 * Performs the automatic re-login after a region change and hands the outcome to the UI as
 * LiveData. autoLogin picks one of the RegionChangeApiInterface calls from login_type, runs it on
 * the IO scheduler and maps the result into a LoginLiveData: the user on success, the HTTP status
 * plus a server message on an error status, or a fixed code with a message chosen by exception
 * type on a transport failure. The singleton holds no state of its own, and each call gets a fresh
 * LiveData.
 */
package com.caltelix.movienmasti.regionchange;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.LoginLiveData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

public class RegionChangeDataModel {
    public static RegionChangeDataModel regionChangeDataModel;

    /**
     * Created on the first call and reused afterwards; since the instance has no fields, sharing
     * it carries nothing between logins.
     */
    public static RegionChangeDataModel getInstance() {
        if (regionChangeDataModel == null) {
            regionChangeDataModel = new RegionChangeDataModel();
        }
        return regionChangeDataModel;
    }

    /**
     * Returns at once with an empty LiveData that receives a value only when the request ends, so
     * callers must observe the returned instance; a second call builds a new one. Arguments the
     * chosen login kind does not send are ignored, e.g. a validate login uses only login_type and
     * authorization.
     */
    public LiveData<LoginLiveData> autoLogin(String login_type, String authorization, String email, String password,
                                             String provider_user_id, String first_name, String last_name, String image, String phone,
                                             String provider) {

        final MutableLiveData<LoginLiveData> regionChangedLoginData = new MutableLiveData<>();
        Observable<Response<UserData>> userDataObservable = null;

        RegionChangeApiInterface regionChangeApiInterface = ApiManager.getAdapter().create(RegionChangeApiInterface.class);

        // login_type is compared without regard to case, and these calls only build the request;
        // nothing goes out until subscribe.
        if (login_type.equalsIgnoreCase(LinkConfig.LOGIN_NTC)) {
            userDataObservable = regionChangeApiInterface.autoNtcLoginAfterRegionChanged(login_type, phone, password);
        }

        if (login_type.equalsIgnoreCase(LinkConfig.LOGIN_NORMAL)) {
            userDataObservable = regionChangeApiInterface.autoLoginAfterRegionChanged(login_type, email, password);
        }

        if (login_type.equalsIgnoreCase(LinkConfig.LOGIN_SOCIAL)) {
            userDataObservable = regionChangeApiInterface.autoSocialLoginAfterRegionChanged(login_type, provider_user_id, first_name,
                    last_name, email, image, phone, provider);
        }

        if (login_type.equalsIgnoreCase(LinkConfig.LOGIN_VALIDATE)) {
            userDataObservable = regionChangeApiInterface.autoValidateLoginAfterRegionChanged(login_type, authorization);
        }

        // Results are switched to the main thread because setValue on a MutableLiveData throws
        // when called from a background thread.
        userDataObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<UserData>>() {
                    // The Disposable is not kept, so nothing here cancels the request once it has
                    // started.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<UserData> value) {
                        LoginLiveData loginLiveData = null;
                        Gson gson = new Gson();
                        // Because the API returns Response objects, error statuses land here
                        // rather than in onError. A success status with an empty body leaves
                        // loginLiveData null, and that null is still posted.
                        if (value.code() == LinkConfig.CODE_SUCCESS) {
                            if (value.body() != null) {

                                loginLiveData = new LoginLiveData();
                                loginLiveData.setResponseCode(LinkConfig.CODE_SUCCESS);
                                loginLiveData.setUserData(value.body());
                            }
                        } else {
                            loginLiveData = new LoginLiveData();
                            loginLiveData.setResponseCode(value.code());
                            try {
                                // The server's error JSON is parsed into ErrorMessageResponse for
                                // its error text; if the body is missing or has another shape, the
                                // exception is printed and the message stays unset while the
                                // status code is still posted.
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(value.errorBody().string(),
                                        ErrorMessageResponse.class);
                                loginLiveData.setMessage(errorMessageResponse.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        regionChangedLoginData.setValue(loginLiveData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LoginLiveData errorLoginData = new LoginLiveData();
                        // Every transport failure reports the same fixed code 420; only the
                        // message below varies with the exception type, falling back to the
                        // internal-server text for anything unlisted.
                        errorLoginData.setResponseCode(420);

                        if (e instanceof HttpException) {
                            errorLoginData.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            errorLoginData.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            errorLoginData.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            errorLoginData.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            errorLoginData.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        regionChangedLoginData.setValue(errorLoginData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return regionChangedLoginData;
    }
}
