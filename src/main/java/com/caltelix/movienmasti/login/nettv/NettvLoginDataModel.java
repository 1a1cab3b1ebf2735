/*
 * Performs the Nettv username/password login for the presenter. The API call runs on the io
 * scheduler and its response is handled on the Android main thread. A success response is flagged
 * as logged in, tagged with LinkConfig.LOGIN_NETTV and saved to Realm, then handed to the
 * listener. Other status codes and transport failures are turned into a message for
 * onErrorGettingNettvLoginUpdateData, chosen from the HTTP code or the exception type.
 */
package com.caltelix.movienmasti.login.nettv;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorResponse;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.login.LoginApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmDelete;
import com.caltelix.movienmasti.realmOperations.RealmRead;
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

import timber.log.Timber;

import static com.caltelix.movienmasti.utils.LinkConfig.CODE_SUCCESS;
import static com.caltelix.movienmasti.utils.LinkConfig.ERROR_CONNECT_EXCEPTION;
import static com.caltelix.movienmasti.utils.LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED;
import static com.caltelix.movienmasti.utils.LinkConfig.ERROR_HTTP_EXCEPTION;
import static com.caltelix.movienmasti.utils.LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION;
import static com.caltelix.movienmasti.utils.LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION;
import static com.caltelix.movienmasti.utils.LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION;

public class NettvLoginDataModel implements LoginApiInterface.NettvLoginDataInteractor {
    /**
     * Receives every outcome of getNettvLoginData; it is set once in the constructor and is called
     * on the main thread.
     */
    LoginApiInterface.NettvLoginDataListener loginDataListener;

    /**
     * Each successful login opens its own Realm instance and closes it once the user is saved.
     */
    public NettvLoginDataModel(LoginApiInterface.NettvLoginDataListener loginDataListener) {
        this.loginDataListener = loginDataListener;
    }

    /**
     * Builds a fresh LoginApiInterface from ApiManager's adapter on each call. The Disposable is
     * not kept, so nothing here cancels a request once it has started.
     */
    @Override
    public void getNettvLoginData(String username, String password) {
        ApiManager.getAdapter().create(LoginApiInterface.class)
                .getNettvData(username, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserData>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<UserData> value) {

                        // The parser is only used by the 401–404/422 branch, to read the error
                        // body.
                        Gson gson = new Gson();

                        Timber.d("responsebody" + value.body());


                        // Branches are tested in order: CODE_SUCCESS first, then 401–404 or 422,
                        // then 500 or 503. Because && binds tighter than ||, both 403 and 422
                        // enter the second branch. Anything else, for example 400 or 502, falls to
                        // ERROR_DATA_COULD_NOTBE_FETCHED.
                        if (value.code() == CODE_SUCCESS) {
                            UserData userData = value.body();
                            // The flags are set before saving, so the stored record shows a
                            // logged-in Nettv user and the listener gets that same object.
                            userData.setLoggedin(true);
                            userData.setUserType(LinkConfig.LOGIN_NETTV);
                            // A different user (the guest, say) is cleared first, as every login does.
                            Realm realm = Realm.getDefaultInstance();
                            // finally closes this main-thread Realm even if the read, the wipe or
                            // the write throws, and it does so before the listener is told.
                            try {
                                UserData storedUser = RealmRead.findUser(realm);
                                if (storedUser != null && storedUser.getUserId() != userData.getUserId()) {
                                    RealmDelete.deleteAllSchemas(realm);
                                }
                                RealmCreateOrUpdate.addUserDataInfo(userData, realm);
                            } finally {
                                realm.close();
                            }
                            loginDataListener.onFinishedGettingNettvLoginUpdateData(userData);
                        } else if (value.code() >= 401 && value.code() <= 404 || value.code() == 422) {
                            try {
                                // The error body is read as a string and parsed into
                                // ErrorResponse, and its error text becomes the message.
                                ErrorResponse errorResponse = gson.fromJson(value.errorBody().string(), ErrorResponse.class);
                                loginDataListener.onErrorGettingNettvLoginUpdateData(errorResponse.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                                loginDataListener.onErrorGettingNettvLoginUpdateData(ERROR_INTERNAL_SERVER_EXCEPTION);
                            }

                        } else if (value.code()==503||value.code()==500){
                            loginDataListener.onErrorGettingNettvLoginUpdateData(ERROR_INTERNAL_SERVER_EXCEPTION);
                        }else{
                            loginDataListener.onErrorGettingNettvLoginUpdateData(ERROR_DATA_COULD_NOTBE_FETCHED);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // Transport failures are mapped by exception type, checked in this order;
                        // any other throwable gets ERROR_INTERNAL_SERVER_EXCEPTION.
                        if (e instanceof HttpException) {

                            loginDataListener.onErrorGettingNettvLoginUpdateData(ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {

                            loginDataListener.onErrorGettingNettvLoginUpdateData(ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {

                            loginDataListener.onErrorGettingNettvLoginUpdateData(ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {

                            loginDataListener.onErrorGettingNettvLoginUpdateData(ERROR_CONNECT_EXCEPTION);
                        }else loginDataListener.onErrorGettingNettvLoginUpdateData(ERROR_INTERNAL_SERVER_EXCEPTION);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
