/*
 * Performs the set-top-box login through getSTBLogin and reports the result as an STBLoginLiveData
 * on a fresh LiveData per call. On success the returned user is flagged as logged in, typed as
 * LinkConfig.LOGIN_BOX and saved to Realm. Other status codes carry the server's error text, and
 * transport failures carry code 420 with a message chosen by exception type. A single shared
 * instance, from getInstance, holds the Realm that the response handler writes through.
 */
package com.caltelix.movienmasti.login.stb;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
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

import static com.caltelix.movienmasti.utils.LinkConfig.ERROR_CONNECT_EXCEPTION;
import static com.caltelix.movienmasti.utils.LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED;
import static com.caltelix.movienmasti.utils.LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION;
import static com.caltelix.movienmasti.utils.LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION;

public class STBLoginDataModel {
    private static STBLoginDataModel loginDataModel;
    /**
     * Opened by getLoginData and used later in onNext, which runs on the main thread. Realm
     * instances are confined to the thread that opened them, so getLoginData must be called on the
     * main thread. The instance is closed only when the next getLoginData call replaces it.
     */
    private Realm realm;

    private STBLoginDataModel() {
    }

    /**
     * Created lazily on the first call; every later call returns that same instance, along with
     * its Realm field.
     */
    public static STBLoginDataModel getInstance() {

        if (loginDataModel == null) {
            loginDataModel = new STBLoginDataModel();
        }
        return loginDataModel;
    }

    public LiveData<STBLoginLiveData> getLoginData(String username, String password) {
        // The previous instance is closed first, so the model holds one open Realm at a time; the
        // isClosed check avoids closing it twice.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        realm = Realm.getDefaultInstance();
        final MutableLiveData<STBLoginLiveData> data = new MutableLiveData<>();
        // The third argument is a fixed string sent with every login. unsubscribeOn moves disposal
        // to the io scheduler.
        ApiManager.getAdapter().create(LoginApiInterface.class)
                .getSTBLogin(username, password, "vianet")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<UserData>>() {



                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<UserData> value) {

                        STBLoginLiveData stbLoginLiveData = null;
                        Gson gson = new Gson();

                        // A null response skips both branches and posts null.
                        if (value != null) {
                            if (value.code() == LinkConfig.CODE_SUCCESS) {
                                stbLoginLiveData = new STBLoginLiveData();
                                stbLoginLiveData.setResponseCode(value.code());
                                // The body is flagged and typed before it is saved, so the stored
                                // record shows a logged-in box user, and observers get that same
                                // object.
                                value.body().setLoggedin(true);
                                value.body().setUserType(LinkConfig.LOGIN_BOX);
                                stbLoginLiveData.setUserData(value.body());

                                /*Clear stored data when a different user logs in.*/
                                UserData userData = RealmRead.findUser(realm);
                                if (userData != null) {
                                    if (userData.getUserId() != value.body().getUserId()) {
                                        RealmDelete.deleteAllSchemas(realm);
                                    }
                                }

                                // Saved after the possible wipe, so the wipe never removes the new
                                // record.
                                RealmCreateOrUpdate.addUserDataInfo(value.body(),realm);
                            } else {
                                // Every non-success code is handled alike: the status is kept and
                                // the server's error text is read from the body.
                                stbLoginLiveData = new STBLoginLiveData();
                                stbLoginLiveData.setResponseCode(value.code());
                                ErrorMessageResponse errorMessageResponse;
                                try {
                                    // Parsed straight from the body's character stream. A missing
                                    // or unparsable body, or a null parse result that makes
                                    // getError throw, falls back to
                                    // ERROR_DATA_COULD_NOTBE_FETCHED.
                                    errorMessageResponse = gson.fromJson(value.errorBody().charStream(), ErrorMessageResponse.class);
                                    stbLoginLiveData.setMessage(errorMessageResponse.getError());

                                } catch (Exception e) {
                                    stbLoginLiveData.setMessage(ERROR_DATA_COULD_NOTBE_FETCHED);
                                }

                            }

                        }

                        // Posted on the main thread, as setValue requires.
                        data.setValue(stbLoginLiveData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        STBLoginLiveData stbLoginLiveData;

                        // Transport failures get a fixed 420 whatever the throwable, so observers
                        // read the message to learn the cause.
                        int ERROR_CODE = 420;
                        stbLoginLiveData = new STBLoginLiveData();
                        stbLoginLiveData.setResponseCode(ERROR_CODE);

                        e.printStackTrace();

                        // HttpException and ConnectException both give ERROR_CONNECT_EXCEPTION;
                        // unmatched throwables get a literal message.
                        if (e instanceof HttpException) {
                            stbLoginLiveData.setMessage(ERROR_CONNECT_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            stbLoginLiveData.setMessage(ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            stbLoginLiveData.setMessage(ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            stbLoginLiveData.setMessage(ERROR_CONNECT_EXCEPTION);
                        } else {
                            stbLoginLiveData.setMessage("Unknown Exception.");
                        }
                        data.setValue(stbLoginLiveData);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return data;
    }


}
