/*
 * Posts the full registration, including the code, to the register endpoint and turns the reply
 * into one UserData delivered through LiveData. On success it marks the user as logged in, records
 * the caller's user type, wipes stored data when a different user was stored, and saves the new
 * user with Realm before handing it on. Error statuses are parsed from the error body where
 * possible, and transport failures are marked with SelfErrorCode. A Realm is opened for each call
 * and closed when the stream completes or fails.
 */
package com.caltelix.movienmasti.register.register;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmDelete;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.register.RegisterApiInterface;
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

public class RegisterEmailDataModel {

    final String TAG = RegisterEmailDataModel.class.getSimpleName();

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RegisterEmailDataModel registerEmailDataModel;
    private RegisterApiInterface registerApiInterface;
    private static int OBJCOUNT = 0;
    private Realm realm;

    private RegisterEmailDataModel() {
    }

    public static RegisterEmailDataModel getInstance() {
        if (registerEmailDataModel == null) {
            registerEmailDataModel = new RegisterEmailDataModel();
        }
        return registerEmailDataModel;
    }

    /**
     * userType is not sent to the server. It is only stored on success.
     */
    public LiveData<UserData> sendRegisterEmail(String first_name, String last_name, String email, String phone, String password, String passwordConfirm, String code, String userType) {
        // Realm instances are tied to the thread that opens them, and the callbacks run on the
        // main thread, so this method must be called from the main thread.
        final Realm requestRealm = Realm.getDefaultInstance();
        realm = requestRealm;
        Retrofit retrofit = ApiManager.getAdapter();
        MutableLiveData<UserData> response = new MutableLiveData<>();
        registerApiInterface = retrofit.create(RegisterApiInterface.class);
        registerApiInterface.getNewRegister(
                first_name, last_name, email, phone, password, passwordConfirm, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<UserData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<UserData> dataResponse) {
                        UserData getOTPSuccessResponse = null;
                        Gson gson = new Gson();

                        Timber.d("responsebody" + dataResponse.body());

                        Timber.e(RegisterEmailDataModel.this.TAG, "onNext: ");

                        // The body is changed before it is saved, so the stored copy already has
                        // loggedin set and the caller's userType.
                        if (dataResponse.code() == LinkConfig.CODE_SUCCESS) {
                            dataResponse.body().setLoggedin(true);
                            dataResponse.body().setUserType(userType);
                            // A different user (the guest, say) is cleared first, as every login does.
                            UserData storedUser = RealmRead.findUser(realm);
                            // With no stored user there is nothing to clear, and when the ids
                            // match the existing stored data is kept.
                            if (storedUser != null && storedUser.getUserId() != dataResponse.body().getUserId()) {
                                RealmDelete.deleteAllSchemas(realm);
                            }
                            // Saving happens before setValue, so an observer that reads Realm when
                            // the result arrives finds the new user.
                            RealmCreateOrUpdate.addUserDataInfo(dataResponse.body(), realm);
                            getOTPSuccessResponse = dataResponse.body();
                            getOTPSuccessResponse.setResponseCode(String.valueOf(dataResponse.code()));

                        } else if (dataResponse.code() == 401) {
                            // Only 401 also copies the parsed message into error, so the UI can
                            // read the text from error whether parsing succeeds or falls back.
                            try {
                                getOTPSuccessResponse = gson.fromJson(dataResponse.errorBody().string(), UserData.class);
                                getOTPSuccessResponse.setResponseCode(String.valueOf(dataResponse.code()));
                                getOTPSuccessResponse.setError(getOTPSuccessResponse.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                getOTPSuccessResponse = new UserData();
                                getOTPSuccessResponse.setResponseCode(String.valueOf(dataResponse.code()));
                                getOTPSuccessResponse.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if ((dataResponse.code() >= 402 && dataResponse.code() <= 404) || dataResponse.code() == 422) {
                            // The statuses 402 to 404 and 422 share one parse-or-fallback path. An
                            // empty error body makes Gson return null, the next line throws, and
                            // the catch builds the fallback with the status.
                            try {
                                getOTPSuccessResponse = gson.fromJson(dataResponse.errorBody().string(), UserData.class);
                                getOTPSuccessResponse.setResponseCode(String.valueOf(dataResponse.code()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                getOTPSuccessResponse = new UserData();
                                getOTPSuccessResponse.setResponseCode(String.valueOf(dataResponse.code()));
                                getOTPSuccessResponse.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (dataResponse.code() == 503 || dataResponse.code() == 500) {
                            // For 500 and 503 the body is not read, and a generic server error is
                            // reported.
                            getOTPSuccessResponse = new UserData();
                            getOTPSuccessResponse.setResponseCode(String.valueOf(dataResponse.code()));
                            getOTPSuccessResponse.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            // Any status not matched above gets the could-not-be-fetched error
                            // with its code.
                            try {
                                getOTPSuccessResponse = new UserData();
                                getOTPSuccessResponse.setResponseCode(String.valueOf(dataResponse.code()));
                                getOTPSuccessResponse.setError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // setValue is allowed here because observeOn runs this callback on the
                        // main thread.
                        response.setValue(getOTPSuccessResponse);


                    }

                    @Override
                    public void onError(Throwable e) {
                        UserData getContestResponse = new UserData();
                        getContestResponse.setResponseCode("SelfErrorCode");
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            getContestResponse.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            getContestResponse.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            getContestResponse.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            getContestResponse.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            getContestResponse.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        response.setValue(getContestResponse);
                        requestRealm.close();

                    }

                    @Override
                    public void onComplete() {
                        requestRealm.close();

                    }
                });

        // Returned before the reply arrives, and it stays empty until onNext or onError sets it.
        return response;
    }
}
