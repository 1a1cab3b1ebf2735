/*
 * Sends the logout request on an IO thread, receives the result on the Android main thread, and
 * turns each HTTP status or network failure into a call on the listener passed to the constructor.
 * LogoutPresenterImpl builds this model with itself as that listener, so takeLogout and onError
 * land back in the presenter. Each askLogout call creates a new Retrofit service proxy and a new
 * subscription, and nothing is kept between calls.
 */
package com.caltelix.movienmasti.logout;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.login.Logout;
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

public class LogoutModel implements LogoutApiInterface.LogoutInteractor{

    /**
     * Set once in the constructor; it receives one callback for each response or failure.
     */
    private LogoutApiInterface.LogoutListener loginListener;

    LogoutModel(LogoutApiInterface.LogoutListener loginListener){
        this.loginListener = loginListener;
    }

    @Override
    public void askLogout(String token) {

        // The service proxy is built from the adapter that ApiManager returns, so the base URL and
        // HTTP client configuration come from there.
        LogoutApiInterface apiCall = ApiManager.getAdapter().create(LogoutApiInterface.class);
        Observable<Response<Logout>> response =
                apiCall.getLogoutUrl(token);
        // The request runs on the IO scheduler and is observed on the main thread, so the listener
        // can update views directly; unsubscription also happens on IO.
        response.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                unsubscribeOn(Schedulers.io()).
                subscribe(new Observer<Response<Logout>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final Response<Logout> responseBodyResponse) {
                        Gson gson = new Gson();
                        // Success passes the body through unchanged, so the listener may receive
                        // null if the server sent no body.
                        if (responseBodyResponse.code() == LinkConfig.CODE_SUCCESS){
                            loginListener.takeLogout(responseBodyResponse.body());
                        }
                        else if ((responseBodyResponse.code() >= 400
                                && responseBodyResponse.code() <= 404)
                                || responseBodyResponse.code() == 422){
                            try {
                                ErrorMessageResponse errorMessageResponse =
                                        gson.fromJson(responseBodyResponse.errorBody().string(), ErrorMessageResponse.class);
                                loginListener.onError(errorMessageResponse.getMessage());
                            }catch (Exception e){
                                e.printStackTrace();
                                loginListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        }
                        else if(responseBodyResponse.code() == 503
                                || responseBodyResponse.code() == 500){
                            loginListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        else{
                            loginListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    // Because the call is typed as Response, HTTP error codes arrive in onNext,
                    // not here. This path handles transport and conversion failures, checked in
                    // order, with the first matching type choosing the message and anything
                    // unmatched falling back to the generic server message.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            loginListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            loginListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            loginListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            loginListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            loginListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
