/*
 * Fetches the package list and the payment credentials over Retrofit and hands each result to the
 * UI as a LiveData. Each public method builds a fresh MutableLiveData, starts an RxJava request on
 * the io scheduler, and returns that LiveData straight away. The value arrives later on the main
 * thread. There, onNext or onError turns the HTTP response or the thrown error into one entity
 * that carries a response code and a message. Callers reach the methods through getInstance. Each
 * call yields its own LiveData, so observers must subscribe to the object that call returned.
 */
package com.caltelix.movienmasti.packages;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.packagedata.PackageList;
import com.caltelix.movienmasti.entity.packagedata.PackageLiveData;
import com.caltelix.movienmasti.packages.purchase.PackageApiInterface;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.voting.entity.payment.CredentialResponseData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

public class PackageDataModel {
    public static PackageDataModel packageDataModel;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PackageDataModel getInstance() {
        if (packageDataModel == null) {
            packageDataModel = new PackageDataModel();
        }
        return packageDataModel;
    }

    /**
     * Requests the package list with the caller's token, the guest secret key header and app query
     * "mnm". The returned LiveData holds no value until the request ends, and then it receives the
     * value built in onNext or onError.
     */
    public LiveData<PackageLiveData> getPackageData(String authToken) {
        final MutableLiveData<PackageLiveData> packageMutableLiveData = new MutableLiveData<>();
        // observeOn(mainThread) lets the callbacks use setValue, which LiveData allows only on the
        // main thread; the network call itself runs on the io scheduler.
        ApiManager.getAdapter().create(PackageApiInterface.class).getPackageList(authToken, LinkConfig.GUEST_SECRET_KEY, "mnm").subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<List<PackageList>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<List<PackageList>> listResponse) {
                // Starts as null, so a null response, or a success with an empty body, reaches
                // observers as a null value instead of being skipped.
                PackageLiveData packageLiveData = null;
                Gson gson = new Gson();
                if (listResponse != null)
                    if (listResponse.code() == LinkConfig.CODE_SUCCESS) {
                        if (listResponse.body() != null) {
                            packageLiveData = new PackageLiveData();
                            packageLiveData.setResponseCode(LinkConfig.CODE_SUCCESS);
                            packageLiveData.setPackageData(listResponse.body());
                        }
                    } else if (listResponse.code() == 413) {
                        // Code 413 is passed on with no message, and the error body is never read.
                        packageLiveData = new PackageLiveData();
                        packageLiveData.setResponseCode(413);
                    } else {
                        // For any other code, the code is stored before the error body is read. If
                        // reading or parsing throws, observers still get the code, with no
                        // message. A "message" response header wins over the JSON error body: code
                        // 401 with header message "Expired" yields code 401 and message "Expired".
                        try {
                            packageLiveData = new PackageLiveData();
                            packageLiveData.setResponseCode(listResponse.code());
                            // The error body is read as text before the header check, so it is
                            // consumed even when the header message is the one used.
                            String errorString = listResponse.errorBody().string();
                            if (listResponse.headers().get("message") != null) {
                                packageLiveData.setMessage(listResponse.headers().get("message"));
                            } else {
                                packageLiveData.setMessage(gson.fromJson(errorString, ErrorMessageResponse.class).getError());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                // Emits once per response; the value may be null, as described where it starts.
                packageMutableLiveData.setValue(packageLiveData);
            }

            @Override
            public void onError(Throwable e) {
                // Every transport failure gets code 420 and differs only in its message, chosen by
                // the exception type in this order. Anything not matched falls back to the
                // internal-server message.
                PackageLiveData packageLiveData = new PackageLiveData();
                packageLiveData.setResponseCode(420);
                if (e instanceof HttpException) {
                    packageLiveData.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                } else if (e instanceof UnknownHostException) {
                    packageLiveData.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                } else if (e instanceof SocketTimeoutException) {
                    packageLiveData.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                } else if (e instanceof ConnectException) {
                    packageLiveData.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                } else {
                    packageLiveData.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                }

                packageMutableLiveData.setValue(packageLiveData);
            }

            @Override
            public void onComplete() {

            }
        });
        return packageMutableLiveData;
    }

    /**
     * Follows the same pattern as getPackageData but uses the home adapter and posts platform
     * "android" and the app version as form fields. On success it emits the parsed body itself
     * after setting its response code.
     */
    public LiveData<CredentialResponseData> getPaymentCredentials(String authToken) {
        PackageApiInterface packageApiInterface = ApiManager.getHomeAdapter().create(PackageApiInterface.class);
        final MutableLiveData<CredentialResponseData> responseDataMutableLiveData = new MutableLiveData<>();
        packageApiInterface.getCredentialsData(authToken, LinkConfig.GUEST_SECRET_KEY, "android", MainApplication.version)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<CredentialResponseData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<CredentialResponseData> credentialResponseDataResponse) {
                CredentialResponseData credentialResponseData;
                Gson gson = new Gson();
                // A success with no body emits null. Any other code emits a new object that holds
                // that code and an error text.
                if (credentialResponseDataResponse.code() == LinkConfig.CODE_SUCCESS) {
                    if (credentialResponseDataResponse.body() != null) {
                        credentialResponseData = credentialResponseDataResponse.body();
                        credentialResponseData.setResponseCode(LinkConfig.CODE_SUCCESS);
                    } else {
                        credentialResponseData = null;
                    }
                } else {
                    credentialResponseData = new CredentialResponseData();
                    credentialResponseData.setResponseCode(credentialResponseDataResponse.code());
                    try {
                        // The "message" header takes precedence; otherwise the error body is
                        // parsed as JSON straight from its character stream.
                        if (credentialResponseDataResponse.headers().get("message") != null) {
                            credentialResponseData.setError(credentialResponseDataResponse.headers().get("message"));
                        } else {

                            credentialResponseData.setError(
                                    gson.fromJson(credentialResponseDataResponse.errorBody().charStream(), ErrorMessageResponse.class).getError());
                        }

                    } catch (Exception ex) {
                        // If reading either source throws, only two codes get a fallback text: the
                        // code equal to CODE_NO_CONTENT_AVAILABLE, prefixed "[404]", and 500,
                        // prefixed "[500]". Every other code is left with no error text.
                        ex.printStackTrace();
                        if (credentialResponseDataResponse.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            credentialResponseData.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                        }
                        if (credentialResponseDataResponse.code() == 500) {
                            credentialResponseData.setError("[500]" + LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }
                }
                responseDataMutableLiveData.setValue(credentialResponseData);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Unlike the package path, no response code is set here, so the code stays at
                // whatever default CredentialResponseData gives it and only the error text marks
                // the failure type.
                CredentialResponseData credentialResponseData = new CredentialResponseData();
                if (e instanceof HttpException) {
                    credentialResponseData.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                } else if (e instanceof UnknownHostException) {
                    credentialResponseData.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                } else if (e instanceof SocketTimeoutException) {
                    credentialResponseData.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                } else if (e instanceof ConnectException) {
                    credentialResponseData.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                } else {
                    credentialResponseData.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                }
                responseDataMutableLiveData.setValue(credentialResponseData);
            }

            @Override
            public void onComplete() {

            }
        });
        return responseDataMutableLiveData;
    }
}
