/*
 * Sends an MPIN change request through a Retrofit-created API interface and turns the outcome into
 * a NtcPasswordChangeResponse set on a fresh LiveData. The request runs on the RxJava io scheduler
 * and its callbacks run on the Android main thread, so the LiveData is filled after sendUpdateMpin
 * has already returned it. HTTP replies carry their status as responseCode, while transport
 * failures carry the marker SelfErrorCode, which lets observers tell network failures apart from
 * server replies. A non-500 error reply whose body can't be read or parsed yields null.
 */
package com.caltelix.movienmasti.ntcpassword.update;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ntc.NtcPasswordChangeResponse;
import com.caltelix.movienmasti.ntcpassword.NtcPasswordApiInterface;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class MpinUpdateDataModel {
    final String TAG = MpinUpdateDataModel.class.getSimpleName();

    private NtcPasswordApiInterface ntcPasswordApiInterface;

    /**
     * Single shared instance created lazily by getInstance; the API interface field on it is
     * replaced on each sendUpdateMpin call.
     */
    private static MpinUpdateDataModel mpinUpdateDataModel;
    private static int objCount;

    private MpinUpdateDataModel() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MpinUpdateDataModel getInstance() {
        if (mpinUpdateDataModel == null) {
            mpinUpdateDataModel = new MpinUpdateDataModel();
            return mpinUpdateDataModel;
        } else {
            return mpinUpdateDataModel;
        }
    }

    /**
     * Returns the LiveData at once, still empty; its value is set once, later, on the main thread
     * from onNext or onError. Each call builds a new LiveData, so a caller must observe the one
     * returned by its own call.
     */
    public LiveData<NtcPasswordChangeResponse> sendUpdateMpin(String authorization, String oldMpin, String newMpin, String confirmMpin) {
        Retrofit retrofit = ApiManager.getAdapter();
        final MutableLiveData<NtcPasswordChangeResponse> data = new MutableLiveData<>();
        // Rebuilds the interface from the ApiManager adapter on every call and stores it in the
        // field.
        ntcPasswordApiInterface = retrofit.create(NtcPasswordApiInterface.class);
        ntcPasswordApiInterface.getUpdateNtcPassword(authorization, oldMpin, newMpin, confirmMpin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<NtcPasswordChangeResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<NtcPasswordChangeResponse> response) {
                        Gson gson = new Gson();
                        NtcPasswordChangeResponse rsp;

                        Timber.d("responsebody" + response.body());
                        Timber.e(TAG, "onNext: ");
                        // A status equal to LinkConfig.CODE_SUCCESS keeps the parsed body and
                        // stamps the numeric status onto it as a string.
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            rsp = response.body();
                            rsp.setResponseCode(String.valueOf(response.code()));
                        } else if (response.code() == 500) {
                            // A 500 reply ignores the body and builds a response holding the
                            // internal-server error constant, with responseCode "500".
                            rsp = new NtcPasswordChangeResponse();
                            rsp.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            rsp.setResponseCode(String.valueOf(response.code()));

                        } else {
                            // Any other code parses the error body as the same response type; if
                            // reading or parsing it fails, or the body is empty, null is posted.
                            rsp = null;
                            try {
                                // errorBody().string() consumes the error stream, so the body can
                                // be read only once here.
                                rsp = gson.fromJson(response.errorBody().string(), NtcPasswordChangeResponse.class);
                                if (rsp != null) {
                                    rsp.setResponseCode(String.valueOf(response.code()));
                                }
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                            }

                        }
                        // setValue is allowed here only because observeOn moved this callback to
                        // the main thread.
                        data.setValue(rsp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and stream failures never reach onNext; a fresh response
                        // carries SelfErrorCode in place of an HTTP status.
                        NtcPasswordChangeResponse rsp = new NtcPasswordChangeResponse();
                        rsp.setResponseCode("SelfErrorCode");
                        e.printStackTrace();
                        // Known network exceptions each get their own error constant, e.g. a
                        // SocketTimeoutException maps to ERROR_SOCKET_TIMEOUT_EXCEPTION; any other
                        // throwable falls back to the internal-server error constant.
                        if (e instanceof HttpException) {
                            rsp.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            rsp.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            rsp.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            rsp.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            rsp.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        data.setValue(rsp);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return data;
    }
}
