/*
 * Fetches the current user's NTC data and reports the outcome to a listener instead of returning
 * it. getNTCData builds a Retrofit service, runs the request on the IO scheduler and handles the
 * result on the main thread. On success the user is marked as logged in with the NTC login type,
 * stored in Realm, and then passed on. Other statuses map to a region-change callback or an error
 * string, and thrown failures map to LinkConfig error strings.
 */
package com.caltelix.movienmasti.ntc.network_check;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.RegionChangedResponse;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.ntc.NtcApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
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

public class NTCDataModel  implements NtcApiInterface.NTCDataInteractor  {

    /**
     * Receives every result of getNTCData. The constructor sets it once, and NTCPresImpl passes
     * itself here.
     */
    NtcApiInterface.NTCDataListener ntcDataListener ;
    /**
     * Reassigned on each successful response and closed before the listener is called, so between
     * requests it holds a closed instance.
     */
    private Realm realm;

    public NTCDataModel(NtcApiInterface.NTCDataListener ntcDataListener){

        this.ntcDataListener = ntcDataListener ;
        // A Realm instance may only be used on the thread that opened it. The callbacks run on the
        // main thread, so the instance is opened there for each store and closed right after.


    }

    @Override
    public void getNTCData() {

        Retrofit retrofit = ApiManager.getAdapter();

        NtcApiInterface ntcApiInterface = retrofit.create(NtcApiInterface.class);


        ntcApiInterface.getNTCData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {




                    }

                    @Override
                    public void onNext(Response<UserData> response) {

                        Gson gson = new Gson();
                        Timber.d("responsebody" + response.body());

                        // Statuses are tested in this order and the first match wins. If
                        // CODE_NOT_IN_NTC_NETWORK fell within 401 to 404 or equalled 413, an
                        // earlier branch would handle it.
                        if (response.code() == LinkConfig.CODE_SUCCESS) {

                            UserData loggedinUserData = response.body();

                            // Both flags are set before the store, so the saved Realm record
                            // carries them too.
                            loggedinUserData.setLoggedin(true);
                            loggedinUserData.setUserType(LinkConfig.LOGIN_NTC);

                            realm = Realm.getDefaultInstance();
                            // finally closes the instance even when the store throws. In that case
                            // the listener call below is skipped.
                            try {
                                RealmCreateOrUpdate.addUserDataInfo(loggedinUserData, realm);
                            } finally {
                                realm.close();
                            }

                            // Called after Realm is closed, with the same object that was stored.
                            ntcDataListener.onFinishedGettingNTCUpdateData(loggedinUserData);

                        }
                        else if (response.code() == 413) {

                            // Status 413 carries a region-change body, which is passed to
                            // onRegionChanged. If reading or parsing throws, the exception is only
                            // printed and the listener gets no call at all.
                            try {
                                String errorBody = response.errorBody().string();


                                RegionChangedResponse errorMessageResponse = gson.fromJson(errorBody, RegionChangedResponse.class);

                                ntcDataListener.onRegionChanged(errorMessageResponse);



                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        else if (response.code() >= 401 && response.code() <= 404) {

                            // For 401 to 404 (for example 403), the message field of the error
                            // body becomes the error text. If reading or parsing fails, including
                            // a null parse result, the internal-server error string is sent
                            // instead.
                            try {
                                String errorBody = response.errorBody().string();


                                ErrorMessageResponse errorMessageResponse = gson.fromJson(errorBody, ErrorMessageResponse.class);
                                ntcDataListener.onErrorGettingNTCUpdateData(errorMessageResponse.getMessage());


                            } catch (Exception e) {
                                e.printStackTrace();
                                ntcDataListener.onErrorGettingNTCUpdateData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        }
                        else if (response.code() == LinkConfig.CODE_NOT_IN_NTC_NETWORK) {
                            // The code itself is sent as text, so the view receives a number
                            // string rather than a message.
                            ntcDataListener.onErrorGettingNTCUpdateData(String.valueOf(LinkConfig.CODE_NOT_IN_NTC_NETWORK));

                        }
                        else if (response.code() == 503 || response.code() == 500) {
                            ntcDataListener.onErrorGettingNTCUpdateData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        }
                        else{
                            ntcDataListener.onErrorGettingNTCUpdateData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }

                    }

                    // Thrown failures carry no status and are mapped by exception type. The types
                    // are unrelated, so the order of checks does not change the result.
                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();

                        if (e instanceof HttpException) {

                            ntcDataListener.onErrorGettingNTCUpdateData(LinkConfig.ERROR_HTTP_EXCEPTION);

                        } else if (e instanceof UnknownHostException) {

                            ntcDataListener.onErrorGettingNTCUpdateData(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);

                        } else if (e instanceof SocketTimeoutException) {

                            ntcDataListener.onErrorGettingNTCUpdateData(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                        } else if (e instanceof ConnectException) {
                            ntcDataListener.onErrorGettingNTCUpdateData(LinkConfig.ERROR_CONNECT_EXCEPTION);

                        } else {

                            ntcDataListener.onErrorGettingNTCUpdateData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        }

                    }

                    @Override
                    public void onComplete() {



                    }
                });

    }
}
