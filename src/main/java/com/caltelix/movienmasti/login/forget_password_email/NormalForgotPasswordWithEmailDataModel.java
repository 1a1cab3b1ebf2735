/*
 * Sends an email address to the forgot-password endpoint and hands back a LiveData that later
 * holds a ForgetPasswordResponse. One shared instance builds a Retrofit service on each call. The
 * request runs on the io scheduler and its callbacks run on the Android main thread, where the
 * LiveData is set. Server replies and transport failures are both turned into a
 * ForgetPasswordResponse whose response code field shows which path produced it. The posted value
 * is null when an error body cannot be read or parsed.
 */
package com.caltelix.movienmasti.login.forget_password_email;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.login.ForgetPasswordResponse;
import com.caltelix.movienmasti.login.LoginApiInterface;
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
import retrofit2.Retrofit;

import timber.log.Timber;

public class NormalForgotPasswordWithEmailDataModel {
    /**
     * Created lazily by getInstance and then shared by every caller.
     */
    private static NormalForgotPasswordWithEmailDataModel normalForgotPasswordWithEmailDataModel;
    final String TAG = NormalForgotPasswordWithEmailDataModel.class.getSimpleName();
    /**
     * Replaced on every request with a service built from the current ApiManager adapter.
     */
    private LoginApiInterface loginApiInterface;
    private static int objCount = 0;


    private NormalForgotPasswordWithEmailDataModel() {
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static NormalForgotPasswordWithEmailDataModel getInstance() {
        if (normalForgotPasswordWithEmailDataModel == null) {
            normalForgotPasswordWithEmailDataModel = new NormalForgotPasswordWithEmailDataModel();
        }
        return normalForgotPasswordWithEmailDataModel;
    }


    /**
     * Returns at once with an empty LiveData; the value arrives once the request finishes, and an
     * observer added before or after that point receives it.
     */
    public LiveData<ForgetPasswordResponse> sendEmailForOTPToForgotPassword(String email) {

        Retrofit retrofit = ApiManager.getAdapter();
        // A new LiveData per call, so an observer of an earlier call's LiveData never sees this
        // request's result.
        MutableLiveData<ForgetPasswordResponse> forgetPasswordResponseMutableLiveData = new MutableLiveData<>();

        loginApiInterface = retrofit.create(LoginApiInterface.class);


        Observable<Response<ForgetPasswordResponse>> login = loginApiInterface.sendEmailForOTPToForgotPassword(email);

        // Callbacks are moved to the main thread because MutableLiveData.setValue must be called
        // from the main thread.
        login.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ForgetPasswordResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(Response<ForgetPasswordResponse> responseBodyResponse) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + responseBodyResponse.body());
                        Timber.e(TAG, "onNext: ");

                        ForgetPasswordResponse forgetPasswordResponse = null;
                        // The success and already-registered statuses both use the parsed body and
                        // stamp the HTTP status on it as text; for example, a status of 200
                        // becomes "200".
                        if (responseBodyResponse.code() == LinkConfig.CODE_SUCCESS) {
                            forgetPasswordResponse = responseBodyResponse.body();
                            forgetPasswordResponse.setResponseCode(String.valueOf(responseBodyResponse.code()));
                        } else if (responseBodyResponse.code() == LinkConfig.CODE_ALREADY_REGISTER) {
                            forgetPasswordResponse = responseBodyResponse.body();
                            forgetPasswordResponse.setResponseCode(String.valueOf(responseBodyResponse.code()));
                        } else {
                            // Any other status has no parsed body, so the raw error body is read
                            // and parsed with Gson into the same type, and the value of its
                            // success field is copied into its error field.
                            try {
                                forgetPasswordResponse = gson.fromJson(responseBodyResponse.errorBody().string(), ForgetPasswordResponse.class);
                                forgetPasswordResponse.setResponseCode(String.valueOf(responseBodyResponse.code()));
                                forgetPasswordResponse.setError(forgetPasswordResponse.getSuccess());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        forgetPasswordResponseMutableLiveData.setValue(forgetPasswordResponse);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures get a synthetic response whose code "SelfErrorCode"
                        // sets them apart from real HTTP statuses.
                        ForgetPasswordResponse errorResponse = new ForgetPasswordResponse();
                        errorResponse.setResponseCode("SelfErrorCode");
                        e.printStackTrace();
                        // The first matching exception type picks the message, and any type not
                        // listed falls back to the internal-server-error message.
                        if (e instanceof HttpException)
                            errorResponse.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        else if (e instanceof UnknownHostException)
                            errorResponse.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        else if (e instanceof SocketTimeoutException)
                            errorResponse.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        else if (e instanceof ConnectException)
                            errorResponse.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        else
                            errorResponse.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        forgetPasswordResponseMutableLiveData.setValue(errorResponse);

                    }

                    @Override
                    public void onComplete() {


                    }
                });


        return forgetPasswordResponseMutableLiveData;
    }


}
