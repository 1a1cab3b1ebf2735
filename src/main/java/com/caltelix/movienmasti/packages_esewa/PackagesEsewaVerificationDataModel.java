/*
 * Posts an eSewa payment verification to payment/esewa/verify, carrying package, reference, app
 * and coupon details, and reports the outcome to the listener passed in at construction. Success
 * is reported as an NtcPackageSuccessResponse and failure as an error string. The flow matches the
 * Koseli model: the request runs on the IO thread, callbacks arrive on the main thread, status
 * codes are sorted in onNext and connection failures are sorted by exception type in onError. It
 * differs only in how the error body for CODE_NO_CONTENT_AVAILABLE is parsed into a message.
 */
package com.caltelix.movienmasti.packages_esewa;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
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

public class PackagesEsewaVerificationDataModel implements VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateInteractor {
    /**
     * Set once by the constructor and called on the main thread with one result per response. It
     * is not null-checked.
     */
    VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateListener esewaVerificationAndBalanceUpdateListener;
    public PackagesEsewaVerificationDataModel(VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateListener esewaVerificationAndBalanceUpdateListener) {
        this.esewaVerificationAndBalanceUpdateListener = esewaVerificationAndBalanceUpdateListener;
    }

    @Override
    public void getPackagesEsewaVerificationAndBalanceUpdateData(String token , int packageId, String timeSpan, String duration, String type, String referenceId,String app,String app_id, String cpn_code) {
        // Logs only the method name, so no token or payment field reaches the log here.
        Timber.d("getPackagesEsewaVerificationAndBalanceUpdateData");
        VerificationApiInterface verificationEsewaApiInterface = ApiManager.getAdapter().create(VerificationApiInterface.class);
        // The nine arguments are positional, mostly Strings, and passed in the service's @Field
        // order. Swapping, for example, app and app_id would still compile and would send each
        // value under the other's form name.
        verificationEsewaApiInterface .getPackagesEsewaVerificationAndBalanceUpdateData(token ,packageId,timeSpan,duration,type,referenceId,app,app_id,cpn_code)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .unsubscribeOn(Schedulers.io())
                 .subscribe(new Observer<Response<NtcPackageSuccessResponse>>() {
                      // The Disposable is not kept, and the request runs until it finishes.
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      // Handles failures with no HTTP response. Each of the four exception classes
                      // has its own message, and anything else falls to the internal-server
                      // message. The classes are unrelated, so the order of the checks does not
                      // matter.
                      @Override
                      public void onError(Throwable e) {
                          if (e instanceof HttpException) {
                              //We had non-2XX http error
                              esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationAndBalanceUpdateData(LinkConfig.ERROR_HTTP_EXCEPTION);
                          }
                          else if (e instanceof UnknownHostException) {
                              //We probably don't have an Internet connection
                              esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationAndBalanceUpdateData(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                          } else if (e instanceof SocketTimeoutException) {
                              //The request timed out
                              esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationAndBalanceUpdateData(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                          }else if (e instanceof ConnectException) {
                              //We could not connect to the server
                              esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationAndBalanceUpdateData(LinkConfig.ERROR_CONNECT_EXCEPTION);
                          }else {
                              //We had an unexpected error
                              esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationAndBalanceUpdateData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                          }
                      }

                      @Override
                      public void onComplete() {

                      }

                      // Non-2xx statuses also arrive here, because the service emits Response
                      // objects rather than signalling errors for them.
                      @Override
                      public void onNext(Response<NtcPackageSuccessResponse> responseBodyResponse) {
                          Gson gson = new Gson();

                          // body() is null for unsuccessful statuses, so those responses log as
                          // responsebodynull.
                          Timber.d("responsebody"+responseBodyResponse.body());
                          // The first matching branch wins. A code equal to CODE_SUCCESS goes
                          // straight to onFinished with the parsed body, which can be null if the
                          // server returned none.
                          if (responseBodyResponse.code() == LinkConfig.CODE_SUCCESS) {
                              esewaVerificationAndBalanceUpdateListener.onFinishedPackagesEsewaVerificationAndBalanceUpdateData(responseBodyResponse.body());
                          }
                          else  if (responseBodyResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                              String errorBody = null;
                              try {
                                  // Retrofit provides errorBody() only for unsuccessful responses.
                                  // If it is null here, the resulting NullPointerException is
                                  // caught below and errorBody stays null.
                                  errorBody = responseBodyResponse.errorBody().string();
                              } catch (Exception e) {
                                  e.printStackTrace();
                              }
                              // Unlike the Koseli model, the error body is read as Error and its
                              // getMessage() text is what reaches the listener. With no body, the
                              // generic message is sent instead.
                              Error errorResponse = gson.fromJson(errorBody, Error.class);
                              // If the text read above is not valid JSON, fromJson throws before
                              // this line and the listener is never called for this response.
                              esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationAndBalanceUpdateData(errorResponse != null ? errorResponse.getMessage() : LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                          }
                          else if ((responseBodyResponse.code() >= 401 && responseBodyResponse.code() <= 403) || responseBodyResponse.code() == 422 || responseBodyResponse.code() == 500) {
                              esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationAndBalanceUpdateData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                          }
                          else if (responseBodyResponse.code() == 503) {
                              esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationAndBalanceUpdateData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                          }
                          else {
                              esewaVerificationAndBalanceUpdateListener.onErrorPackagesEsewaVerificationAndBalanceUpdateData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                          }

                      }
                 });
    }
}
