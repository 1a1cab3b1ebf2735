/*
 * Makes the validate-login request with platform and version, and turns its outcome into calls on
 * the ValidateLoginListener given at construction. It follows the same IO-to-main-thread path and
 * status mapping as the auto-login model, with two extra outcomes. A 413 answer is parsed into a
 * RegionChangedResponse and reported through onRegionChanged. LinkConfig.CODE_INVALID_TOKEN
 * produces the literal message "cleardata". Network failures are mapped to LinkConfig messages by
 * exception type.
 */
package com.caltelix.movienmasti.validatelogin.validate;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.RegionChangedResponse;
import com.caltelix.movienmasti.entity.login.ValidateLogin;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.validatelogin.ValidateLoginApiInterface;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;

public class ValidateLoginModel implements ValidateLoginApiInterface.ValidateLoginInteractor {

    private final String TAG = ValidateLoginModel.class.getSimpleName();
    private ValidateLoginApiInterface.ValidateLoginListener validateLoginListener;

    /**
     * Package-private; ValidateLoginPresImpl creates it with itself as the listener.
     */
    ValidateLoginModel(ValidateLoginApiInterface.ValidateLoginListener validateLoginListener) {
        this.validateLoginListener = validateLoginListener;

    }

    @Override
    public void getValidateLoginData(String authorization, String platform, String app_version) {

        // A new service proxy is built from ApiManager's adapter on every call.
        Observable<Response<ValidateLogin>> modelObservable = ApiManager.getAdapter()
                .create(ValidateLoginApiInterface.class)
                .getValidateLoginData(authorization, platform, app_version);

        // The Disposable is not kept, so the request runs to completion and its callbacks run on
        // the main thread.
        modelObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ValidateLogin>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Response<ValidateLogin> response) {
                        // Used only for the 413 and 4xx error bodies.
                        Gson mGson = new Gson();

                        // Any code other than CODE_SUCCESS goes to the branches below, which are
                        // checked in order.
                        if (response.code() == LinkConfig.CODE_SUCCESS) {

                            validateLoginListener.onFinishedGettingValidateLoginData(response.body());

                        } else if (response.code() == 413) {
                            // 413 is tested before the 4xx range. If the body cannot be parsed,
                            // only the stack trace is printed and no listener method is called, so
                            // the view gets no result for this request.
                            try {
                                RegionChangedResponse errorBody = mGson.fromJson(response.errorBody().string(), RegionChangedResponse.class);

                                validateLoginListener.onRegionChanged(errorBody);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else if ((response.code() >= 401 && response.code() <= 404) || (response.code() == 422)) {
                            // For 401 to 404 and 422, the server's message from
                            // ErrorMessageResponse is passed on. If reading or parsing fails, the
                            // internal-server constant is sent instead.
                            try {
                                ErrorMessageResponse errorBody = mGson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);

                                String message = errorBody.getMessage();
                                validateLoginListener.onErrorGettingValidateLoginData(message);
                            } catch (Exception e) {
                                e.printStackTrace();
                                validateLoginListener.onErrorGettingValidateLoginData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                            }
                        } else if (response.code() == 503 || response.code() == 500) {
                            // 500 and 503 map to the same constant as a failed body parse.
                            validateLoginListener.onErrorGettingValidateLoginData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        } else if(response.code() == LinkConfig.CODE_INVALID_TOKEN) {
                            // CODE_INVALID_TOKEN is tested only after the 401 to 404, 422, 500 and
                            // 503 branches, so an earlier branch takes it if it equals one of
                            // those codes. "cleardata" arrives through the same error callback as
                            // the display messages, so only the string itself marks this case.
                            validateLoginListener.onErrorGettingValidateLoginData("cleardata");

                        } else {
                            // Anything else, for example 400 or 409, reports
                            // ERROR_DATA_COULD_NOTBE_FETCHED.
                            validateLoginListener.onErrorGettingValidateLoginData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    // Handles transport failures only: HttpException, unknown host, timeout and
                    // refused connection each get their own LinkConfig message, and anything else
                    // gets the internal-server one.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            validateLoginListener.onErrorGettingValidateLoginData(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            validateLoginListener.onErrorGettingValidateLoginData(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);

                        } else if (e instanceof SocketTimeoutException) {
                            validateLoginListener.onErrorGettingValidateLoginData(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);


                        } else if (e instanceof ConnectException) {
                            validateLoginListener.onErrorGettingValidateLoginData(LinkConfig.ERROR_CONNECT_EXCEPTION);

                        } else {
                            validateLoginListener.onErrorGettingValidateLoginData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
