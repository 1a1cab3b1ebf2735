/*
 * Sends a phone number and MPIN to the NTC login endpoint and posts the outcome as an
 * STBLoginLiveData, which holds a response code, a message and, on success, the user. One shared
 * instance, created lazily, opens a default Realm per call. The request runs on the io scheduler
 * and its callbacks on the main thread. A success flags the returned user as a logged-in NTC user
 * and stores it, after all stored data is wiped if a different user id is stored. Error statuses
 * and transport failures become an STBLoginLiveData carrying a code and a message, and the call's
 * Realm is closed on completion or on error.
 */
package com.caltelix.movienmasti.ntcpassword.set.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.login.stb.STBLoginLiveData;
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

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class MpinLoginDataModel {

    final String TAG = MpinLoginDataModel.class.getSimpleName();
    /**
     * The single shared instance, set on the first getInstance call and reused afterwards.
     */
    private static MpinLoginDataModel mpinLoginDataModel;

    /**
     * Replaced with a new default Realm on every sendLoginMpin call.
     */
    private Realm realm;

    private NtcPasswordApiInterface ntcPasswordApiInterface;
    private static int objCount = 0;

    /**
     * Private so that instances come only from getInstance.
     */
    private MpinLoginDataModel() {
    }

    public static MpinLoginDataModel getInstance() {
        if (mpinLoginDataModel == null) {
            mpinLoginDataModel = new MpinLoginDataModel();
        }
        return mpinLoginDataModel;
    }



    /**
     * Returns at once with an empty LiveData. Exactly one value is set later, from onNext or
     * onError.
     */
    public LiveData<STBLoginLiveData> sendLoginMpin(String phoneNumber, String mpin){
        realm= Realm.getDefaultInstance();
        // Held in a final local so the close in the callbacks targets the Realm opened by this
        // call.
        final Realm callRealm = realm;
        Retrofit retrofitapi= ApiManager.getAdapter();
        // A new LiveData per call, so results of separate logins never mix.
        MutableLiveData<STBLoginLiveData> sendNtcPassword = new MutableLiveData<>();

        ntcPasswordApiInterface = retrofitapi.create(NtcPasswordApiInterface.class);
        // The network call runs on the io scheduler, and the results come back on the main thread,
        // where setValue is allowed.
        ntcPasswordApiInterface.getNtcPasswordLogin(phoneNumber,mpin)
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
                        STBLoginLiveData stbLoginLiveData = null;
                        // On success the user object is response.body() itself. It is flagged and
                        // stored, and the same reference is wrapped in the result.
                        if (response.code()==LinkConfig.CODE_SUCCESS) {
                            stbLoginLiveData = new STBLoginLiveData();
                            stbLoginLiveData.setResponseCode(response.code());
                            response.body().setLoggedin(true);
                            response.body().setUserType(LinkConfig.LOGIN_NTC);
                            stbLoginLiveData.setUserData(response.body());
                            UserData userData1 = RealmRead.findUser(realm);
                            // A different user is logging in: clear the stored data first
                            if (userData1 != null) {
                                if (userData1.getUserId()!=(response.body().getUserId())){
                                    RealmDelete.deleteAllSchemas(realm);
                                }
                            }
                            RealmCreateOrUpdate.addUserDataInfo(response.body(), realm);
                        }else if ((response.code() >= 401 && response.code()<= 404) || response.code()== 422){
                            try {
                                stbLoginLiveData = gson.fromJson(response.errorBody().string(), STBLoginLiveData.class);
                                stbLoginLiveData.setResponseCode(response.code());
                            }catch (Exception e){
                                e.printStackTrace();
                                stbLoginLiveData = new STBLoginLiveData();
                                stbLoginLiveData.setResponseCode(response.code());
                                stbLoginLiveData.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (response.code() ==503 || response.code() ==500){
                            stbLoginLiveData = new STBLoginLiveData();
                            stbLoginLiveData.setResponseCode(response.code());
                            stbLoginLiveData.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            try{
                                stbLoginLiveData =new STBLoginLiveData();
                                stbLoginLiveData.setResponseCode(response.code());
                                stbLoginLiveData.setMessage(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        // Never null here, because every branch above builds an object.
                        sendNtcPassword.setValue(stbLoginLiveData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        STBLoginLiveData stbLoginLiveData = new STBLoginLiveData();
                        // 800 marks a failure that produced no HTTP response
                        stbLoginLiveData.setResponseCode(800);
                        e.printStackTrace();
                        // The checks map HttpException, UnknownHostException,
                        // SocketTimeoutException and ConnectException to their own messages.
                        // Anything else falls to the internal-server message.
                        if (e instanceof HttpException) {
                            stbLoginLiveData.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            stbLoginLiveData.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            stbLoginLiveData.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            stbLoginLiveData.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            stbLoginLiveData.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        sendNtcPassword.setValue(stbLoginLiveData);
                        // Closed after posting. RxJava does not call onComplete after onError, so
                        // this is the only close on that path.
                        callRealm.close();
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, so the success path's Realm writes happen before the
                        // close.
                        callRealm.close();
                    }
                });
        return sendNtcPassword;
    }

}
