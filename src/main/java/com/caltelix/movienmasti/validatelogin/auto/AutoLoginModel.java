/*
 * Makes the auto-login request and turns its outcome into calls on the AutoLoginListener given at
 * construction. The request runs on the IO scheduler and results arrive on the Android main
 * thread. On the success code the parsed body goes to the listener. Other statuses and network
 * failures become a message string. For 401 to 404 and 422 the message is read from the server's
 * error body; in every other case it is one of the LinkConfig error constants.
 */
package com.caltelix.movienmasti.validatelogin.auto;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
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

public class AutoLoginModel implements ValidateLoginApiInterface.AutoLoginInteractor {

    private final String TAG = AutoLoginModel.class.getSimpleName();
    private ValidateLoginApiInterface.AutoLoginListener validateLoginListener;

    /**
     * Package-private, so it can only be created from within this package, as AutoLoginPresImpl
     * does.
     */
    AutoLoginModel(ValidateLoginApiInterface.AutoLoginListener validateLoginListener) {
        this.validateLoginListener = validateLoginListener;

    }

    @Override
    public void getAutoLoginData(String authorization, String param) {

        // A new service proxy is created from ApiManager's adapter on every call.
        Observable<Response<ValidateLogin>> modelObservable = ApiManager.getAdapter()
                .create(ValidateLoginApiInterface.class)
                .getAutoLoginData(authorization, param);

        // The HTTP call runs on IO and the callbacks run on the main thread. onSubscribe keeps no
        // Disposable, so nothing here cancels a request once it has started.
        modelObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ValidateLogin>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Response<ValidateLogin> response) {
                        // Used only to parse error bodies.
                        Gson mGson = new Gson();

                        // Only LinkConfig.CODE_SUCCESS counts as success; every other code falls
                        // through to the branches below.
                        if (response.code() == LinkConfig.CODE_SUCCESS) {

                            validateLoginListener.onFinishedGettingAutoLoginData(response.body());

                        } else if ((response.code() >= 401 && response.code() <= 404) || (response.code() == 422)) {
                            // For 401, 402, 403, 404 or 422, the error body is parsed as
                            // ErrorMessageResponse and its message is passed on. If there is no
                            // body, it cannot be read or the JSON does not parse, the catch
                            // reports the internal-server constant instead.
                            try {
                                ErrorMessageResponse errorBody = mGson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);

                                String message = errorBody.getMessage();
                                validateLoginListener.onErrorGettingAutoLoginData(message);
                            } catch (Exception e) {
                                e.printStackTrace();
                                validateLoginListener.onErrorGettingAutoLoginData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                            }
                        } else if (response.code() == 503 || response.code() == 500) {
                            // 500 and 503 share the constant that is also used for unparsable
                            // error bodies.
                            validateLoginListener.onErrorGettingAutoLoginData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        } else {
                            // Any other status, such as 400 or 413, ends here; unlike the validate
                            // flow, 413 has no special meaning in this one.
                            validateLoginListener.onErrorGettingAutoLoginData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    // Because the stream emits the whole Response, error statuses normally arrive
                    // in onNext. This method sees failures that produced no response, and matches
                    // them by exception type.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            validateLoginListener.onErrorGettingAutoLoginData(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            validateLoginListener.onErrorGettingAutoLoginData(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);

                        } else if (e instanceof SocketTimeoutException) {
                            validateLoginListener.onErrorGettingAutoLoginData(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);


                        } else if (e instanceof ConnectException) {
                            validateLoginListener.onErrorGettingAutoLoginData(LinkConfig.ERROR_CONNECT_EXCEPTION);

                        } else {
                            // Any other throwable falls back to the internal-server message.
                            validateLoginListener.onErrorGettingAutoLoginData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
