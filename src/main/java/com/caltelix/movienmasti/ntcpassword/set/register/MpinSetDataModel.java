/*
 * Submits a new MPIN with its confirmation and a hash code through Retrofit, and posts the answer
 * as a UserData on a new LiveData per call. One shared instance, created lazily by getInstance,
 * opens a default Realm for each request. The request runs on the io scheduler and its callbacks
 * on the main thread. A success is flagged as a logged-in NTC user and saved, after all stored
 * data is cleared if a different user id is stored. A 500, other statuses and transport failures
 * become a UserData with an error or a parsed body plus a response code, and the Realm is closed
 * on completion or on error.
 */
package com.caltelix.movienmasti.ntcpassword.set.register;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.ntcpassword.NtcPasswordApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmDelete;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;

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

public class MpinSetDataModel {

    final String TAG = MpinSetDataModel.class.getSimpleName();
    /**
     * The single shared instance, set on the first getInstance call and returned by every later
     * one.
     */
    private static MpinSetDataModel mpinSetDataModel;

    /**
     * Points at the Realm of the most recent sendNewMpin call, and is replaced by each new call.
     */
    private Realm realm;

    private NtcPasswordApiInterface ntcPasswordApiInterface;
    private static int objCount = 0;

    /**
     * Private so that instances come only from getInstance.
     */
    private MpinSetDataModel() {
    }

    public static MpinSetDataModel getInstance() {
        if (mpinSetDataModel == null) {
            mpinSetDataModel = new MpinSetDataModel();
        }
        return mpinSetDataModel;
    }



    /**
     * Sends the hash code, MPIN and its confirmation. The returned LiveData is set once, when the
     * call answers or fails.
     */
    public LiveData<UserData> sendNewMpin(String hashCode, String mpin, String confirmMpin){
        // Opened into a final local first, so the observer closes the instance opened by this
        // call, not whatever the field holds later.
        final Realm callRealm = Realm.getDefaultInstance();
        realm= callRealm;
        Retrofit retrofitapi= ApiManager.getAdapter();
        // A fresh LiveData per call, so each caller sees only its own result.
        MutableLiveData<UserData>  newNtcPasswordData = new MutableLiveData<>();

        ntcPasswordApiInterface = retrofitapi.create(NtcPasswordApiInterface.class);
        // io for the network call and the main thread for callbacks, because
        // MutableLiveData.setValue must run on the main thread.
        ntcPasswordApiInterface.getNewNtcPassword(hashCode,mpin,confirmMpin)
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
                        Timber.e(TAG, "onNext: ");
                        UserData userData = null;
                        // Only LinkConfig.CODE_SUCCESS counts as success, and the body is used
                        // directly, so it is expected to be present.
                        if (response.code()==LinkConfig.CODE_SUCCESS) {
                            userData = response.body();
                            userData.setLoggedin(true);
                            userData.setUserType(LinkConfig.LOGIN_NTC);
                            userData.setResponseCode(String.valueOf(response.code()));
                            // A different user (the guest, say) is cleared first, as every login does.
                            UserData storedUser = RealmRead.findUser(realm);
                            // With no stored user, or the same id, nothing is deleted before the
                            // write below.
                            if (storedUser != null && storedUser.getUserId() != userData.getUserId()) {
                                RealmDelete.deleteAllSchemas(realm);
                            }
                            RealmCreateOrUpdate.addUserDataInfo(userData, realm);
                        } else if (response.code() ==500) {
                            userData = new UserData();
                            userData.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            userData.setResponseCode(String.valueOf(response.code()));
                        } else {
                            // Other codes are parsed from the error body as UserData. If reading or
                            // parsing it fails, null is posted; an empty body gives the code alone.
                            try {
                                userData = gson.fromJson(response.errorBody().string(), UserData.class);
                                if (userData == null) {
                                    userData = new UserData();
                                }
                                userData.setResponseCode(String.valueOf(response.code()));
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // Set on the main thread whichever branch ran.
                        newNtcPasswordData.setValue(userData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures with no HTTP answer carry the string SelfErrorCode instead of a
                        // status.
                        UserData userData = new UserData();
                        userData.setResponseCode("SelfErrorCode");
                        e.printStackTrace();
                        // The four known exception types map to their own error constants. Any
                        // other throwable gets the internal-server error.
                        if (e instanceof HttpException) {
                            userData.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            userData.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            userData.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            userData.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            userData.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        newNtcPasswordData.setValue(userData);
                        // Closed after the value is posted. onComplete never follows onError, so
                        // this is the only close on that path.
                        callRealm.close();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext has stored any successful user, so Realm is closed
                        // only after that write.
                        callRealm.close();
                    }
                });
        return newNtcPasswordData;
    }

}
