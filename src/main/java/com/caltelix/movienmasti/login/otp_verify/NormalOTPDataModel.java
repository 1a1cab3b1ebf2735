/*
 * Posts an OTP code and an email to the verifyNormalOTP endpoint and returns a LiveData that later
 * receives a NormalOTPSuccessResponse describing the outcome. The request runs on the io scheduler
 * and is observed on the main thread, where onNext or onError sets the value. The same response
 * type carries both outcomes. responseCode holds the HTTP status as a string, or "SelfErrorCode"
 * when no response arrived, and error holds the message for failures. A single shared instance is
 * handed out by getInstance.
 */
package com.caltelix.movienmasti.login.otp_verify;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.login.NormalOTP;
import com.caltelix.movienmasti.entity.login.NormalOTPSuccessResponse;
import com.caltelix.movienmasti.login.LoginApiInterface;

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

import static com.caltelix.movienmasti.utils.LinkConfig.CODE_SUCCESS;
import static com.caltelix.movienmasti.utils.LinkConfig.ERROR_CONNECT_EXCEPTION;
import static com.caltelix.movienmasti.utils.LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED;
import static com.caltelix.movienmasti.utils.LinkConfig.ERROR_HTTP_EXCEPTION;
import static com.caltelix.movienmasti.utils.LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION;
import static com.caltelix.movienmasti.utils.LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION;
import static com.caltelix.movienmasti.utils.LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION;

public class NormalOTPDataModel {
    private static int objCount = 0;
    private static NormalOTPDataModel ntcLoginWithNumberDataModel;
    /**
     * Reassigned on every call from the current adapter.
     */
    private LoginApiInterface ntcApiInterface;
    final String TAG = NormalOTPDataModel.class.getSimpleName();

    private NormalOTPDataModel() {
    }

    /**
     * Created lazily on the first call; every later call returns that same instance, so its fields
     * are shared by all callers.
     */
    public static NormalOTPDataModel getInstance() {
        if (ntcLoginWithNumberDataModel == null) {
            ntcLoginWithNumberDataModel = new NormalOTPDataModel();
        }
        return ntcLoginWithNumberDataModel;
    }

    /**
     * A new MutableLiveData is made per call and returned before the request finishes, so its
     * value stays null until a callback sets it. Callers must observe the object returned by this
     * call, not one from an earlier call.
     */
    public LiveData<NormalOTPSuccessResponse> sendNormalEmailForOTP(NormalOTP normalOTP) {
        Retrofit retrofit = ApiManager.getAdapter();
        final MutableLiveData<NormalOTPSuccessResponse> data = new MutableLiveData<>();
        ntcApiInterface = retrofit.create(LoginApiInterface.class);
        // The code and the email are sent as two separate arguments taken from normalOTP.
        ntcApiInterface.verifyNormalOTP(normalOTP.getCode(), normalOTP.getEmail())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NormalOTPSuccessResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NormalOTPSuccessResponse> value) {
                        NormalOTPSuccessResponse normalOTPSuccessResponse = null;

                        Gson gson = new Gson();

                        Timber.d("responsebody" + value.body());

                        Timber.e(TAG, "onNext: ");

                        // CODE_SUCCESS keeps the body. 401–404 or 422 parse the error body into
                        // the same type. 500 or 503 build an internal-server error, and any other
                        // code, for example 400, builds ERROR_DATA_COULD_NOTBE_FETCHED. Every
                        // branch stamps the numeric status as a string, so 404 becomes "404".
                        if (value.code() == CODE_SUCCESS) {
                            normalOTPSuccessResponse = value.body();
                            normalOTPSuccessResponse.setResponseCode(String.valueOf(value.code()));
                        } else if (value.code() <= 404 && value.code() >= 401 || value.code() == 422) {
                            try {
                                // Parsed from the raw error body. If the body is empty, Gson
                                // yields null and the next call throws, which lands in the catch.
                                normalOTPSuccessResponse = gson.fromJson(value.errorBody().string(), NormalOTPSuccessResponse.class);
                                normalOTPSuccessResponse.setResponseCode(String.valueOf(value.code()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                // The fallback still records the real status code alongside
                                // ERROR_INTERNAL_SERVER_EXCEPTION.
                                normalOTPSuccessResponse = new NormalOTPSuccessResponse();
                                normalOTPSuccessResponse.setResponseCode(String.valueOf(value.code()));
                                normalOTPSuccessResponse.setError(ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (value.code() == 503 || value.code() == 500) {
                            normalOTPSuccessResponse = new NormalOTPSuccessResponse();
                            normalOTPSuccessResponse.setResponseCode(String.valueOf(value.code()));
                            normalOTPSuccessResponse.setError(ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            try {
                                normalOTPSuccessResponse = new NormalOTPSuccessResponse();
                                normalOTPSuccessResponse.setResponseCode(String.valueOf(value.code()));
                                normalOTPSuccessResponse.setError(ERROR_DATA_COULD_NOTBE_FETCHED);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        // setValue is allowed here because observeOn moved delivery to the main
                        // thread, as LiveData requires.
                        data.setValue(normalOTPSuccessResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NormalOTPSuccessResponse normalOTPSuccessResponse = new NormalOTPSuccessResponse();
                        // The non-numeric code marks failures where no HTTP response was received,
                        // so observers can tell them apart from server statuses.
                        String ERROR_CODE = "SelfErrorCode";
                        normalOTPSuccessResponse.setResponseCode(ERROR_CODE);

                        e.printStackTrace();

                        // The message is picked by exception type in this order, with
                        // ERROR_INTERNAL_SERVER_EXCEPTION for anything else.
                        if (e instanceof HttpException) {
                            normalOTPSuccessResponse.setError(ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            normalOTPSuccessResponse.setError(ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            normalOTPSuccessResponse.setError(ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            normalOTPSuccessResponse.setError(ERROR_CONNECT_EXCEPTION);
                        }else normalOTPSuccessResponse.setError(ERROR_INTERNAL_SERVER_EXCEPTION);

                        data.setValue(normalOTPSuccessResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return data;
    }
}
