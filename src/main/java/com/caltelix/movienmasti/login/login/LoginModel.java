/*
 * Performs email/password and social logins through the Retrofit login service and reports each
 * result through a LoginListener instead of returning a value. The presenter builds this object
 * with itself as the listener. Each request runs on the io scheduler with callbacks on the main
 * thread. onNext maps HTTP statuses: success stores the user in Realm and then calls takeLogin or
 * takeLoginSocial; 413 is parsed into a RegionChangedResponse for onRegionChanged; 401–404 and 422
 * pass the server's message to onError; 500, 503 and every other status send fixed messages.
 * Transport failures map to a fixed message per exception type.
 */
package com.caltelix.movienmasti.login.login;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.RegionChangedResponse;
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

/**
 * Serves as the presenter's interactor; it talks back only through loginListener.
 */
public class LoginModel implements LoginApiInterface.LoginInteractor {

    /**
     * Opened once in the constructor and shared by both login paths. Realm instances are confined
     * to their opening thread, and the callbacks that use this one run on the main thread through
     * observeOn.
     */
    private Realm realm;
    private LoginApiInterface.LoginListener loginListener;

    /**
     * Opens the default Realm right away, so the object should be built on the thread where the
     * login callbacks are delivered.
     */
    LoginModel(LoginApiInterface.LoginListener loginListener) {
        this.loginListener = loginListener;
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void askLogin(String email, String password, String loginType) {
        LoginApiInterface apiService = ApiManager.getAdapter()
                .create(LoginApiInterface.class);

        // unsubscribeOn moves disposal of the request to the io scheduler; the result is still
        // delivered on the main thread.
        apiService.getLoginUrl(email, password)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(
                new Observer<Response<UserData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<UserData> userDataResponse) {

                        Gson gson = new Gson();

                        if (userDataResponse.code() == LinkConfig.CODE_SUCCESS) {
                            // Retrofit's Response.body returns the same parsed object on each
                            // call, so these setters change the instance that is stored and passed
                            // on below.
                            userDataResponse.body().setLoggedin(true);
                            userDataResponse.body().setUserType(loginType);
                            // Switching accounts clears every stored schema. When the stored user
                            // has the same id, or no user is stored, existing data is kept.
                            UserData tempUserData = RealmRead.findUser(realm);
                            if (tempUserData != null) {
                                if (tempUserData.getUserId() != userDataResponse.body().getUserId()) {
                                    RealmDelete.deleteAllSchemas(realm);
                                }
                            }
                            // The user is written before the listener is called, so code reacting
                            // to takeLogin can already read it from Realm.
                            RealmCreateOrUpdate.addUserDataInfo(userDataResponse.body(), realm);
                            loginListener.takeLogin(userDataResponse.body());
                        } else if (userDataResponse.code() == 413) {
                            try {
                                RegionChangedResponse response = gson.fromJson(userDataResponse.errorBody().string(), RegionChangedResponse.class);
                                loginListener.onRegionChanged(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                                loginListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if ((userDataResponse.code() >= 401 && userDataResponse.code() <= 404) || userDataResponse.code() == 422) {
                            try {
                                ErrorMessageResponse response = gson.fromJson(userDataResponse.errorBody().string(), ErrorMessageResponse.class);
                                // The server's own message text is shown instead of a fixed
                                // string.
                                loginListener.onError(response.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                loginListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (userDataResponse.code() == 503 || userDataResponse.code() == 500) {
                            loginListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            // Any status not matched above, for example 400 or 405, is reported as
                            // data that could not be fetched.
                            loginListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The first matching exception type picks the message, and unknown types
                        // get the internal-server-error message.
                        if (e instanceof HttpException)
                            loginListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        else if (e instanceof UnknownHostException)
                            loginListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        else if (e instanceof SocketTimeoutException)
                            loginListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        else if (e instanceof ConnectException)
                            loginListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        else
                            loginListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    @Override
    public void askLoginSocial(String providerUserId, String firstName, String lastName, String email, String image, String phone, String provider) {
        LoginApiInterface apiService = ApiManager.getAdapter()
                .create(LoginApiInterface.class);

        apiService.getSocialLoginUrl(providerUserId, firstName, lastName, email, image, phone, provider).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(
                new Observer<Response<UserData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<UserData> userDataResponse) {

                        Gson gson = new Gson();


                        if (userDataResponse.code() == LinkConfig.CODE_SUCCESS) {
                            userDataResponse.body().setLoggedin(true);
                            userDataResponse.body().setUserType(provider);
                            // As in askLogin, the user is stored before the listener is told.
                            RealmCreateOrUpdate.addUserDataInfo(userDataResponse.body(), realm);
                            loginListener.takeLoginSocial(userDataResponse.body());
                        } else if (userDataResponse.code() == 413) {
                            try {
                                RegionChangedResponse response = gson.fromJson(userDataResponse.errorBody().string(), RegionChangedResponse.class);
                                loginListener.onRegionChanged(response);
                            } catch (Exception e) {
                                e.printStackTrace();
                                loginListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if ((userDataResponse.code() >= 401 && userDataResponse.code() <= 404) || userDataResponse.code() == 422) {
                            try {
                                ErrorMessageResponse response = gson.fromJson(userDataResponse.errorBody().string(), ErrorMessageResponse.class);
                                loginListener.onError(response.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                loginListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (userDataResponse.code() == 503 || userDataResponse.code() == 500) {
                            loginListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            loginListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Same exception-to-message mapping as askLogin.
                        if (e instanceof HttpException)
                            loginListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        else if (e instanceof UnknownHostException)
                            loginListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        else if (e instanceof SocketTimeoutException)
                            loginListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        else if (e instanceof ConnectException)
                            loginListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        else
                            loginListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }
}
