/*
 * Sends one failed-content report to the "report/failedContent" endpoint and turns the outcome
 * into a LiveData value. A shared instance from getInstance builds the Retrofit service on each
 * call. It runs the request on the io scheduler and delivers the result on the main thread, where
 * setValue may be called. A success, a server error body and a transport failure each end by
 * posting a FailedToLoadSuccess or null, so callers observe that value instead of handling
 * exceptions.
 */
package com.caltelix.movienmasti.failed_to_load_record;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.failed_to_load_record.FailedToLoadSuccess;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observable;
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

public class FailedToLoadDataModel {
    final String TAG = FailedToLoadDataModel.class.getSimpleName();
    /**
     * Created on the first getInstance call and then reused, since it is held in a static field.
     */
    private static FailedToLoadDataModel failedToLoadDataModel = null;
    private FailedToLoadRecordApiInterface failedToLoadRecordApiInterface;

    private FailedToLoadDataModel() {
    }

    public static FailedToLoadDataModel getInstance() {
        if (failedToLoadDataModel == null) {
            failedToLoadDataModel = new FailedToLoadDataModel();
        }
        return failedToLoadDataModel;
    }

    public LiveData<FailedToLoadSuccess> failedToLoadSuccessLiveData(String authorization, int contentId
            , String contentType, int reasonId) {
        Retrofit retrofit = ApiManager.getAdapter();
        // Each call makes a new LiveData, so every report has its own result stream and earlier
        // observers are not fed later reports.
        MutableLiveData<FailedToLoadSuccess> failedToLoadModelLiveData = new MutableLiveData<>();
        failedToLoadRecordApiInterface = retrofit.create(FailedToLoadRecordApiInterface.class);
        // The os field is always sent as the literal "android".
        Observable<Response<FailedToLoadSuccess>> failedToLoadReportObservable = failedToLoadRecordApiInterface.getFailedToLoad(
                authorization, contentId, "android", contentType, reasonId
        );

        failedToLoadReportObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<FailedToLoadSuccess>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<FailedToLoadSuccess> failedToLoadResponse) {

                        Gson gson = new Gson();
                        Timber.d("responsebody" + failedToLoadResponse.body());
                        Log.d(TAG, "onNext: ");
                        FailedToLoadSuccess temp = null;
                        // Only the exact status in LinkConfig.CODE_SUCCESS takes the body; any
                        // other status is parsed from the error body instead.
                        if (failedToLoadResponse.code() == LinkConfig.CODE_SUCCESS) {
                            temp = failedToLoadResponse.body();
                            temp.setResponseCode(String.valueOf(failedToLoadResponse.code()));
                        } else {
                            try {
                                // The error body is parsed into the same type so observers see the
                                // server's fields next to the HTTP status. If reading or parsing
                                // fails, temp stays null and null is posted.
                                temp = gson.fromJson(failedToLoadResponse.errorBody().string(), FailedToLoadSuccess.class);
                                if (temp != null) {
                                    // The status is stored as text, so a 422 reply becomes "422",
                                    // which sets it apart from the "SelfErrorCode" set in onError.
                                    temp.setResponseCode(String.valueOf(failedToLoadResponse.code()));
                                    temp.setResponseCode(String.valueOf(failedToLoadResponse.code()));
                                }
                            } catch (IOException | JsonParseException e) {
                                e.printStackTrace();
                            }
                        }
                        failedToLoadModelLiveData.setValue(temp);
                    }

                    @Override
                    public void onError(Throwable e) {
                        FailedToLoadSuccess failedToLoadReport = new FailedToLoadSuccess();
                        // Reached when the request itself throws, so there is no HTTP status; the
                        // fixed "SelfErrorCode" marker lets observers tell this case from a server
                        // reply.
                        failedToLoadReport.setResponseCode("SelfErrorCode");
                        e.printStackTrace();
                        // The exception type picks one LinkConfig error value, and any other
                        // throwable falls back to the internal-server value.
                        if (e instanceof HttpException) {
                            failedToLoadReport.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            failedToLoadReport.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            failedToLoadReport.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            failedToLoadReport.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            failedToLoadReport.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }

                        failedToLoadModelLiveData.setValue(failedToLoadReport);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Returned at once, before the request finishes, so it holds no value until onNext or
        // onError runs on the main thread.
        return failedToLoadModelLiveData;
    }
}
