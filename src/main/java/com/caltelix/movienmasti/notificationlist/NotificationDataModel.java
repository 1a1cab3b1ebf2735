/*
 * Loads notification pages and marks notifications as seen, through NotificationApiInterface. Both
 * list methods return a new MutableLiveData at once, before the request finishes. The value is set
 * later on the main thread from the Observer. Failures do not use a separate channel: non-success
 * statuses and exceptions become a NotificationData whose responseCode and error describe the
 * problem, so observers must check getResponseCode. A null value means the response itself or its
 * success body was missing. The two list methods differ only in the endpoint they call.
 */
package com.caltelix.movienmasti.notificationlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class NotificationDataModel {

    /**
     * Filled lazily by getInstance. The class holds no other state, so each request is independent
     * of earlier ones.
     */
    public static NotificationDataModel notificationDataModel;

    public static NotificationDataModel getInstance() {

        if (notificationDataModel == null) {
            notificationDataModel = new NotificationDataModel();
        }
        return notificationDataModel;
    }


    public LiveData<NotificationData> getNotificationList(String accessToken) {

        // Each call gets its own LiveData, so observers of an earlier call's result never see this
        // request's outcome.
        final MutableLiveData<NotificationData> notiData = new MutableLiveData<>();

        Retrofit retrofit = ApiManager.getAdapter();
        NotificationApiInterface notificationApiInterface = retrofit.create(NotificationApiInterface.class);
        Observable<Response<NotificationData>> notificationsObservable = notificationApiInterface.getNotificationData(accessToken);

        // Retrofit observables are cold, and this subscribe is what actually sends the request.
        // observeOn puts the callbacks on the main thread, which setValue below requires.
        notificationsObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NotificationData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NotificationData> response) {

                        NotificationData notificationData;
                        Gson gson = new Gson();
                        if (response != null) {
                            // The error text is picked in a fixed order: the "error" response
                            // header first, then the no-content code, then 500, then the parsed
                            // body. For example, a 500 that carries an error header yields "[500]"
                            // plus that header rather than the fixed internal-server-error text.
                            if (response.code() != LinkConfig.CODE_SUCCESS) {
                                NotificationData errorData = new NotificationData();
                                errorData.setResponseCode(response.code());
                                if (response.headers().get("error") != null) {
                                    errorData.setError("[" + response.code() + "]" + response.headers().get("error"));
                                } else if (response.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                    errorData.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                                } else if (response.code() == 500) {
                                    errorData.setError("[500]Error: Internal server error");
                                } else {
                                    try {
                                        // If the body is missing, unreadable, or empty (in which
                                        // case Gson returns null), the exception is swallowed.
                                        // error then stays null while responseCode still holds the
                                        // status. With a readable body of status 422, error
                                        // becomes "[422]" followed by getError().
                                        ErrorMessageResponse errorResponse = gson.fromJson(response.errorBody().charStream(), ErrorMessageResponse.class);
                                        errorData.setError("[" + response.code() + "]" + errorResponse.getError());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                notificationData = errorData;
                            } else {
                                // The status is stamped onto the parsed body so observers can tell
                                // success apart from the error objects built above. A success
                                // without a body sets null.
                                if(response.body()!=null) {
                                    notificationData = response.body();
                                    notificationData.setResponseCode(LinkConfig.CODE_SUCCESS);
                                }else{
                                    notificationData = null;
                                }
                            }
                        }else{
                            notificationData = null;
                        }
                        notiData.setValue(notificationData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 800 marks a failure that never produced an HTTP response, keeping it
                        // apart from real status codes. NoRouteToHostException is not a
                        // ConnectException, so it falls to the TIME OUT text, as does any other
                        // unlisted exception.
                        NotificationData errorData = new NotificationData();
                        errorData.setResponseCode(800);
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            errorData.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            errorData.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            errorData.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            errorData.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            errorData.setError("TIME OUT Please check you connection.");
                        }
                        notiData.setValue(errorData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return notiData;
    }

    /**
     * Same status and exception handling as getNotificationList, including the 800 code and null
     * cases. The only difference is that the request goes to the full nextPageUrl.
     */
    public LiveData<NotificationData> getNotificationPaginatedList(String accessToken,String nextPageUrl) {

        final MutableLiveData<NotificationData> notiData = new MutableLiveData<>();

        Retrofit retrofit = ApiManager.getAdapter();
        NotificationApiInterface notificationApiInterface = retrofit.create(NotificationApiInterface.class);
        Observable<Response<NotificationData>> notificationsObservable = notificationApiInterface.getNotificationPaginatedData(accessToken,nextPageUrl);

        notificationsObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<NotificationData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NotificationData> response) {

                        NotificationData notificationData;
                        Gson gson = new Gson();
                        if (response != null) {
                            // Header text wins over the no-content and 500 texts here too, and a
                            // body parse failure leaves error null.
                            if (response.code() != LinkConfig.CODE_SUCCESS) {
                                NotificationData errorData = new NotificationData();
                                errorData.setResponseCode(response.code());
                                if (response.headers().get("error") != null) {
                                    errorData.setError("[" + response.code() + "]" + response.headers().get("error"));
                                } else if (response.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                                    errorData.setError("[404]" + LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                                } else if (response.code() == 500) {
                                    errorData.setError("[500]Error: Internal server error");
                                } else {
                                    try {
                                        ErrorMessageResponse errorResponse = gson.fromJson(response.errorBody().charStream(), ErrorMessageResponse.class);
                                        errorData.setError("[" + response.code() + "]" + errorResponse.getError());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                notificationData = errorData;
                            } else {
                                // A success without a body sets null, so observers must check for
                                // it before reading the page.
                                if(response.body()!=null) {
                                    notificationData = response.body();
                                    notificationData.setResponseCode(LinkConfig.CODE_SUCCESS);
                                }else{
                                    notificationData = null;
                                }
                            }
                        }else{
                            notificationData = null;
                        }
                        // Runs on the main thread because of observeOn, as setValue requires.
                        notiData.setValue(notificationData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        NotificationData errorData = new NotificationData();
                        errorData.setResponseCode(800);
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            errorData.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            errorData.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            errorData.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            errorData.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            errorData.setError("TIME OUT Please check you connection.");
                        }
                        notiData.setValue(errorData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return notiData;
    }
    /**
     * Fire and forget: all four callbacks are empty, so success, error statuses and exceptions are
     * all dropped, and the caller learns nothing about the result.
     */
    public void setNotificationSeen(String accessToken) {


        Retrofit retrofit = ApiManager.getAdapter();
        NotificationApiInterface notificationApiInterface = retrofit.create(NotificationApiInterface.class);
        Observable<Response<ResponseBody>> seenObservable = notificationApiInterface.setNotificationSeen(accessToken);

        // The empty subscribe is still needed, because without it the cold observable would never
        // send the POST.
        seenObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
