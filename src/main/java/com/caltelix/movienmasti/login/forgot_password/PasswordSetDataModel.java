/*
 * Submits a new password, its confirmation and a hash code to the server, and hands back a
 * LiveData of the resulting UserData. On success the returned user is marked logged in with the
 * LOGIN_NTC user type and saved to the default Realm. All stored data is wiped first if a
 * different user was stored. Other statuses yield a UserData that carries the status as text and
 * either a fixed message (500) or the parsed error body. Transport failures yield "SelfErrorCode".
 * The Realm opened for each request is closed when the stream ends, in onError or onComplete.
 */
package com.caltelix.movienmasti.login.forgot_password;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.login.LoginApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmDelete;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class PasswordSetDataModel {
    private static PasswordSetDataModel passwordSetDataModel;
    final String TAG = PasswordSetDataModel.class.getSimpleName();
    private LoginApiInterface loginApiInterface;
    /**
     * Overwritten by every sendNewPassword call, so callbacks work through the per-request copy
     * held in requestRealm instead.
     */
    private Realm realm;
    private static int objCount = 0;

    private PasswordSetDataModel() {
    }

    public static PasswordSetDataModel getInstance() {
        if (passwordSetDataModel == null) {
            passwordSetDataModel = new PasswordSetDataModel();
        }
        return passwordSetDataModel;
    }

    public LiveData<UserData> sendNewPassword(String hashCode, String password, String confirmPassword) {
        // Realm instances belong to the thread that opens them; callbacks run on the main thread,
        // so this works when sendNewPassword itself is called from the main thread.
        realm = Realm.getDefaultInstance();
        // Captured so that a second request, which reassigns realm, cannot change which instance
        // this request writes to and closes.
        final Realm requestRealm = realm;
        Retrofit retrofit = ApiManager.getAdapter();
        // A new LiveData per call; it stays empty until onNext or onError sets it.
        MutableLiveData<UserData> userDataMutableLiveData = new MutableLiveData<>();

        loginApiInterface = retrofit.create(LoginApiInterface.class);

        Observable<Response<UserData>> login = loginApiInterface.getNewNormalPassword(hashCode, password, confirmPassword);

        login.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(Response<UserData> responseBodyResponse) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + responseBodyResponse.body());
                        Timber.e(TAG, "onNext: ");

                        UserData responseData = null;
                        if (responseBodyResponse.code() == LinkConfig.CODE_SUCCESS) {
                            // The user is marked logged in and typed before it is written, so the
                            // stored record carries these flags.
                            responseData = responseBodyResponse.body();
                            responseData.setLoggedin(true);
                            responseData.setUserType(LinkConfig.LOGIN_NTC);
                            responseData.setResponseCode(String.valueOf(responseBodyResponse.code()));
                            // A different user (the guest, say) is cleared first, as every login does.
                            UserData storedUser = RealmRead.findUser(requestRealm);
                            // Data is cleared only when a user is already stored and its id
                            // differs from the returned one; for example, a stored id 5 with a
                            // returned id 7 wipes everything, while a returned id 5 keeps existing
                            // data.
                            if (storedUser != null && storedUser.getUserId() != responseData.getUserId()) {
                                RealmDelete.deleteAllSchemas(requestRealm);
                            }
                            RealmCreateOrUpdate.addUserDataInfo(responseData, requestRealm);
                        } else if (responseBodyResponse.code() == 500) {
                            responseData = new UserData();
                            responseData.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            responseData.setResponseCode(String.valueOf(responseBodyResponse.code()));
                        } else {
                            // Any other status parses the raw error body into UserData; if reading
                            // it throws IOException, responseData stays null and null is posted.
                            try {
                                responseData = gson.fromJson(responseBodyResponse.errorBody().string(), UserData.class);
                                responseData.setResponseCode(String.valueOf(responseBodyResponse.code()));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        userDataMutableLiveData.setValue(responseData);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures produce a synthetic UserData marked "SelfErrorCode"
                        // so callers can tell them from HTTP statuses.
                        UserData errorResponse = new UserData();
                        errorResponse.setResponseCode("SelfErrorCode");
                        e.printStackTrace();
                        if (e instanceof HttpException)
                            errorResponse.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        else if (e instanceof UnknownHostException)
                            errorResponse.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        else if (e instanceof SocketTimeoutException)
                            errorResponse.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        else if (e instanceof ConnectException)
                            errorResponse.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        else
                            errorResponse.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        // RxJava ends a stream with either onError or onComplete, never both, so
                        // the Realm is closed once on whichever path ends the request.
                        requestRealm.close();
                        userDataMutableLiveData.setValue(errorResponse);

                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, so the Realm reads and writes in the success branch
                        // have finished before the instance is closed.
                        requestRealm.close();


                    }
                });


        // Returned before the request completes.
        return userDataMutableLiveData;
    }


}
