/*
 * Sends the registration details to the email OTP endpoint and turns the HTTP reply or a transport
 * failure into one NormalEmailOTPSuccessResponse delivered through LiveData. The request runs on
 * an RxJava I/O thread and its callbacks run on the Android main thread, which is where
 * LiveData.setValue must be called. Both status replies and transport failures end in a value that
 * carries a response code string, so observers branch on that string instead of catching
 * exceptions. One shared instance is created lazily through getInstance, and each call builds a
 * fresh LiveData.
 */
package com.caltelix.movienmasti.register.otp_email;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.login.NormalEmailOTPSuccessResponse;
import com.caltelix.movienmasti.register.RegisterApiInterface;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class NormalEmailOTPDataModel {

    final String TAG = NormalEmailOTPDataModel.class.getSimpleName();

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static NormalEmailOTPDataModel normalEmailOTPDataModel;
    private RegisterApiInterface ntcApiInterface;
    private static int OBJCOUNT = 0;
    private Realm realm;

    private NormalEmailOTPDataModel() {
    }

    public static NormalEmailOTPDataModel getInstance() {
        if (normalEmailOTPDataModel == null) {
            normalEmailOTPDataModel = new NormalEmailOTPDataModel();
        }
        return normalEmailOTPDataModel;
    }

    /**
     * Returns the LiveData at once, before the request finishes, and it stays empty until onNext
     * or onError sets its single value. Each call starts a new request with a new LiveData, so an
     * observer of an earlier call's LiveData never sees a later result.
     */
    public LiveData<NormalEmailOTPSuccessResponse> sendNormalEmailForOTP(String firstName, String lastName, String email, String phone, String password, String passwordConfirm) {
        realm = Realm.getDefaultInstance();
        Retrofit retrofit = ApiManager.getAdapter();
        MutableLiveData<NormalEmailOTPSuccessResponse> response = new MutableLiveData<>();
        // The Retrofit service is rebuilt from ApiManager's adapter on each call.
        ntcApiInterface = retrofit.create(RegisterApiInterface.class);
        // Nothing is sent until subscribe. subscribeOn keeps the network call off the main thread,
        // and observeOn moves the callbacks back onto it.
        ntcApiInterface.getOtpEmailForRegistration(firstName, lastName, email, phone, password, passwordConfirm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NormalEmailOTPSuccessResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NormalEmailOTPSuccessResponse> normalEmailOTPSuccessResponseResponse) {
                        NormalEmailOTPSuccessResponse normalEmailOTPSuccessResponse = null;
                        Gson gson = new Gson();

                        Timber.d("responsebody" + normalEmailOTPSuccessResponseResponse.body());

                        Timber.e(NormalEmailOTPDataModel.this.TAG, "onNext: ");

                        // On success the parsed body is passed on as is, and the numeric status is
                        // stored as a string, so callers compare strings rather than ints.
                        if (normalEmailOTPSuccessResponseResponse.code() == LinkConfig.CODE_SUCCESS) {
                            normalEmailOTPSuccessResponse = normalEmailOTPSuccessResponseResponse.body();
                            normalEmailOTPSuccessResponse.setResponseCode(String.valueOf(normalEmailOTPSuccessResponseResponse.code()));

                        } else if (normalEmailOTPSuccessResponseResponse.code() == 400) {
                            // For 400, 401 and 422 the error body is parsed into the same response
                            // class so the server's own message reaches the UI. With an empty
                            // error body, Gson returns null and the next line throws, so the catch
                            // builds a blank response that carries the status and a generic
                            // message.
                            try {
                                normalEmailOTPSuccessResponse = gson.fromJson(normalEmailOTPSuccessResponseResponse.errorBody().string(), NormalEmailOTPSuccessResponse.class);
                                normalEmailOTPSuccessResponse.setResponseCode(String.valueOf(normalEmailOTPSuccessResponseResponse.code()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                normalEmailOTPSuccessResponse = new NormalEmailOTPSuccessResponse();
                                normalEmailOTPSuccessResponse.setResponseCode(String.valueOf(normalEmailOTPSuccessResponseResponse.code()));
                                normalEmailOTPSuccessResponse.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }

                        } else if (normalEmailOTPSuccessResponseResponse.code() == 401) {
                            try {
                                normalEmailOTPSuccessResponse = gson.fromJson(normalEmailOTPSuccessResponseResponse.errorBody().string(), NormalEmailOTPSuccessResponse.class);
                                normalEmailOTPSuccessResponse.setResponseCode(String.valueOf(normalEmailOTPSuccessResponseResponse.code()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                normalEmailOTPSuccessResponse = new NormalEmailOTPSuccessResponse();
                                normalEmailOTPSuccessResponse.setResponseCode(String.valueOf(normalEmailOTPSuccessResponseResponse.code()));
                                normalEmailOTPSuccessResponse.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }

                        } else if (normalEmailOTPSuccessResponseResponse.code() == 422) {
                            try {
                                normalEmailOTPSuccessResponse = gson.fromJson(normalEmailOTPSuccessResponseResponse.errorBody().string(), NormalEmailOTPSuccessResponse.class);
                                normalEmailOTPSuccessResponse.setResponseCode(String.valueOf(normalEmailOTPSuccessResponseResponse.code()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                normalEmailOTPSuccessResponse = new NormalEmailOTPSuccessResponse();
                                normalEmailOTPSuccessResponse.setResponseCode(String.valueOf(normalEmailOTPSuccessResponseResponse.code()));
                                normalEmailOTPSuccessResponse.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }

                        } else if (normalEmailOTPSuccessResponseResponse.code() >= 402 && normalEmailOTPSuccessResponseResponse.code() <= 404) {
                            // For 402 to 404 the fallback puts the generic text in error, not in
                            // message as the 400, 401 and 422 branches do.
                            try {
                                normalEmailOTPSuccessResponse = gson.fromJson(normalEmailOTPSuccessResponseResponse.errorBody().string(), NormalEmailOTPSuccessResponse.class);
                                normalEmailOTPSuccessResponse.setResponseCode(String.valueOf(normalEmailOTPSuccessResponseResponse.code()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                normalEmailOTPSuccessResponse = new NormalEmailOTPSuccessResponse();
                                normalEmailOTPSuccessResponse.setResponseCode(String.valueOf(normalEmailOTPSuccessResponseResponse.code()));
                                normalEmailOTPSuccessResponse.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }

                        } else if (normalEmailOTPSuccessResponseResponse.code() == 503 || normalEmailOTPSuccessResponseResponse.code() == 500) {
                            // For 500 and 503 the body is not read, and a generic server error is
                            // reported with the status.
                            normalEmailOTPSuccessResponse = new NormalEmailOTPSuccessResponse();
                            normalEmailOTPSuccessResponse.setResponseCode(String.valueOf(normalEmailOTPSuccessResponseResponse.code()));
                            normalEmailOTPSuccessResponse.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            // Any status not matched above gets the could-not-be-fetched error
                            // along with its code.
                            try {
                                normalEmailOTPSuccessResponse = new NormalEmailOTPSuccessResponse();
                                normalEmailOTPSuccessResponse.setResponseCode(String.valueOf(normalEmailOTPSuccessResponseResponse.code()));
                                normalEmailOTPSuccessResponse.setError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // setValue is allowed here only because observeOn runs this callback on
                        // the main thread.
                        response.setValue(normalEmailOTPSuccessResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NormalEmailOTPSuccessResponse normalEmailOTPSuccessResponse = new NormalEmailOTPSuccessResponse();
                        normalEmailOTPSuccessResponse.setResponseCode("SelfErrorCode");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            normalEmailOTPSuccessResponse.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            normalEmailOTPSuccessResponse.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            normalEmailOTPSuccessResponse.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            normalEmailOTPSuccessResponse.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            normalEmailOTPSuccessResponse.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        response.setValue(normalEmailOTPSuccessResponse);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // This runs as soon as subscribe returns, before any reply arrives, because the callbacks
        // are queued on the main thread. The callbacks do not use this Realm.
        realm.close();
        return response;
    }
}
