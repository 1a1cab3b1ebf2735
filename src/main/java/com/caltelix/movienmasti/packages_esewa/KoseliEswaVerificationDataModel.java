/*
 * Sends a package purchase request to the purchase/package/esewa endpoint and reports the outcome
 * to the listener given at construction, either as a KoseliSend body or as an error message
 * string. The request runs on the IO scheduler, and the callbacks are delivered on the Android
 * main thread. The service emits Response wrappers, so HTTP status codes are sorted in onNext.
 * Failures that happen before any response, such as DNS, timeout or refused connection, are sorted
 * by exception type in onError.
 */
package com.caltelix.movienmasti.packages_esewa;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorResponse;
import com.caltelix.movienmasti.entity.koseli.KoseliSend;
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

import timber.log.Timber;

public class KoseliEswaVerificationDataModel implements VerificationApiInterface.PackagesEsewaVerificationInteractor {

    /**
     * Receives every result for this model. It is set once in the constructor and is not
     * null-checked, so a null listener would throw a NullPointerException when the first result
     * arrives on the main thread.
     */
    VerificationApiInterface.PackagesEsewaVerificationListener esewaVerificationAndBalanceUpdateListener;
    public KoseliEswaVerificationDataModel(VerificationApiInterface.PackagesEsewaVerificationListener esewaVerificationAndBalanceUpdateListener) {
        this.esewaVerificationAndBalanceUpdateListener = esewaVerificationAndBalanceUpdateListener;
    }

    @Override
    public void getPackagesEsewaVerificationData(String token , int productId, String timeSpan, String duration, String productType, String email, String referenceId) {
        // A new service proxy is created from ApiManager's adapter on every call, so nothing is
        // cached between requests.
        VerificationApiInterface verificationEsewaApiInterface = ApiManager.getAdapter().create(VerificationApiInterface.class);
        // The call returns at once. The network work runs on the IO scheduler and results are
        // observed on the main thread, so the listener may update UI directly.
        verificationEsewaApiInterface .getPackagesEsewaVerification(token ,productId,timeSpan,duration,productType,email,referenceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<KoseliSend>>() {
                    // The Disposable is not stored, and the request is left to run until it
                    // finishes.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Each of the four checked exception classes maps to its own LinkConfig
                    // message, and any other throwable gets the internal-server message. None of
                    // the four is a subclass of another, so reordering the checks would not change
                    // which message is sent.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            //We had non-2XX http error
                            esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationData(LinkConfig.ERROR_HTTP_EXCEPTION);
                        }
                        else if (e instanceof UnknownHostException) {
                            //We probably don't have an Internet connection
                            esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationData(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            //The request timed out
                            esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationData(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        }else if (e instanceof ConnectException) {
                            //We could not connect to the server
                            esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationData(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        }else {
                            //We had an unexpected error
                            esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    // Every HTTP status, successful or not, arrives here because the observable
                    // emits Response<KoseliSend> rather than the bare body.
                    @Override
                    public void onNext(Response<KoseliSend>responseBodyResponse) {
                        Gson gson = new Gson();

                        // Retrofit leaves body() null for unsuccessful statuses, so those
                        // responses log as responsebodynull.
                        Timber.d("responsebody"+responseBodyResponse.body());
                        // The branches are tested in order and the first match wins. Only a code
                        // equal to LinkConfig.CODE_SUCCESS reaches onFinished, and the body passed
                        // on may be null if the server sent none.
                        if (responseBodyResponse.code() == LinkConfig.CODE_SUCCESS) {
                            esewaVerificationAndBalanceUpdateListener.onFinishedPackagesEsewaVerificationData(responseBodyResponse.body());
                        }
                      else  if (responseBodyResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            String errorBody = null;
                            try {
                                // The server's explanation comes in the error body as JSON. A
                                // failure while reading it is only printed and is not reported to
                                // the listener. With no body, the generic message is sent instead.
                                errorBody = responseBodyResponse.errorBody().string();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Gson returns null for a null string, which triggers the fallback
                            // below. Non-JSON text, however, makes fromJson throw from inside
                            // onNext, and then no listener callback is made.
                            ErrorResponse errorResponse = gson.fromJson(errorBody, ErrorResponse.class);
                            esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationData(errorResponse != null ? errorResponse.getError() : LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                        else if ((responseBodyResponse.code() >= 401 && responseBodyResponse.code() <= 403) || responseBodyResponse.code() == 422 || responseBodyResponse.code() == 500) {
                            esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                        else if (responseBodyResponse.code() == 503) {
                            esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        else {
                            esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }

                    }
                });
    }

}
