/*
 * Fetches the Nettv package list with Retrofit and RxJava, and turns every outcome into one of two
 * callbacks on the listener given to the constructor. The request runs on the io scheduler and its
 * reply is handled on the Android main thread, so the listener, and through it the activity, can
 * update views directly. HTTP replies are sorted by status code in onNext, while transport and
 * parsing failures arrive in onError; each case is mapped to a LinkConfig message.
 */
package com.caltelix.movienmasti.packages.subscription.nettv;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.payment.NettvPackageData;
import com.caltelix.movienmasti.packages.purchase.PackageApiInterface;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

import timber.log.Timber;

public class SubscriptionNettvListDataModel implements PackageApiInterface.PackageNettvInteractor {
    final String TAG=SubscriptionNettvListDataModel.class.getSimpleName();
    PackageApiInterface.PackageNettvListener packageNettvListener;

    public SubscriptionNettvListDataModel(PackageApiInterface.PackageNettvListener packageNettvListener) {
        this.packageNettvListener = packageNettvListener;
    }

    @Override
    public void getPackageNettvData(String authorization) {
        Timber.e(TAG, "getPackageNettvData: ");
        // A service proxy is created from the shared Retrofit adapter on each call; unsubscribeOn
        // also moves disposal onto the io scheduler.
        ApiManager.getAdapter().create(PackageApiInterface.class)
                .getPackageNettvData(authorization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<List<NettvPackageData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<NettvPackageData>> listResponse) {
                        Gson gson = new Gson();
                        // Only status CODE_SUCCESS hands the body on; an exception thrown while
                        // the listener handles it is caught and printed here, so it never reaches
                        // onError.
                        if (listResponse.code() == LinkConfig.CODE_SUCCESS) {
                            Timber.d( "onResponse: 200,");
                            try {
                                packageNettvListener.onFinishedGettingPackageNettvData(listResponse.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if ((listResponse.code() >= 401 && listResponse.code() <= 404) || listResponse.code() == 422) {
                            Timber.d("onResponse: 400-500,");
                            try {
                                ErrorMessageResponse message = gson.fromJson(listResponse.errorBody().string(), ErrorMessageResponse.class);
                                packageNettvListener.onErrorGettingPackageNettvData(message.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                packageNettvListener.onErrorGettingPackageNettvData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (listResponse.code() == 503 || listResponse.code() == 500) {
                            Timber.d( "onResponse: 503,");
                            packageNettvListener.onErrorGettingPackageNettvData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            Timber.d( "onResponse: other,");
                            packageNettvListener.onErrorGettingPackageNettvData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures that produce no Response end up here; the checks run in order,
                        // NoRouteToHostException shares the connect message, and any unlisted type
                        // becomes the generic server error.
                        if (e instanceof HttpException) {
                            packageNettvListener.onErrorGettingPackageNettvData(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            packageNettvListener.onErrorGettingPackageNettvData(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            packageNettvListener.onErrorGettingPackageNettvData(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            packageNettvListener.onErrorGettingPackageNettvData(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else if (e instanceof NoRouteToHostException) {
                            packageNettvListener.onErrorGettingPackageNettvData(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else if (e instanceof JsonSyntaxException) {
                            packageNettvListener.onErrorGettingPackageNettvData(LinkConfig.ERROR_JSON_MALFORMED_EXCEPTION);
                        } else {
                            packageNettvListener.onErrorGettingPackageNettvData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
