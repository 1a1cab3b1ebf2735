/*
 * Sends play-time reports and turns each outcome into a PlayVideoResponse delivered through
 * LiveData. One lazily created instance builds the Retrofit service from ApiManager's adapter on
 * each call. The request runs on the IO scheduler, and its result is handled on the Android main
 * thread. A success, an HTTP error status and a stream error each end by setting one value on a
 * new MutableLiveData, which the caller gets back at once.
 */
package com.caltelix.movienmasti.playtime;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.playtime.PlayVideo;
import com.caltelix.movienmasti.entity.playtime.PlayVideoResponse;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Singleton Data Model for {@link PlayTimeDataModel}
 */
public class PlayTimeDataModel {
    final String TAG = PlayTimeDataModel.class.getSimpleName();

    private PlayTimeApiInterface playTimeApiInterface;
    private static PlayTimeDataModel playTimeDataModel;
    private static int objCount = 0;

    private PlayTimeDataModel() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static PlayTimeDataModel getInstance() {

        if (playTimeDataModel == null) {
            playTimeDataModel = new PlayTimeDataModel();
        }
        return playTimeDataModel;
    }

    /**
     * The LiveData is returned before the request finishes. Observers later get the body tagged
     * with its code, the parsed error body, null if that body can't be read or parsed, or a
     * locally built error response.
     */
    public LiveData<PlayVideoResponse> sendPlayTime(String userAuth,PlayVideo playVideo) {
        Retrofit adapter = ApiManager.getAdapter();
        final MutableLiveData<PlayVideoResponse> contentLiveData = new MutableLiveData<>();
        // The service is rebuilt on every call, so the field only ever holds the one made by the
        // latest call.
        playTimeApiInterface = adapter.create(PlayTimeApiInterface.class);
        playTimeApiInterface.getPlayTime(userAuth,playVideo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PlayVideoResponse>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(Response<PlayVideoResponse> response) {

                        Gson gson = new Gson();
                        PlayVideoResponse content = null;
                        Timber.d("responsebody" + response.body());
                        Timber.e(TAG, "onNext: ");
                        // Only the exact success code takes the body. Any other status, say 401,
                        // is parsed from the error body as JSON into the same type, and its code
                        // is stored as the string "401".
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            content = response.body();
                            content.setResponseCode(String.valueOf(response.code()));

                        } else {

                            // If reading, parsing or tagging fails, the stack trace is printed and
                            // content stays null, so observers receive null.
                            try {
                                content = gson.fromJson(response.errorBody().string(), PlayVideoResponse.class);
                                content.setResponseCode(String.valueOf(response.code()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        contentLiveData.setValue(content);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors raised by the Observable arrive here instead of onNext;
                        // "SelfErrorCode" lets observers tell a local failure from a server status
                        // code.
                        PlayVideoResponse content = new PlayVideoResponse();
                        content.setResponseCode("SelfErrorCode");

                        e.printStackTrace();
                        // Each exception type maps to its own message constant, and anything not
                        // matched falls back to ERROR_INTERNAL_SERVER_EXCEPTION.
                        if (e instanceof HttpException) {
                            content.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            content.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            content.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            content.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            content.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        contentLiveData.setValue(content);

                    }

                    @Override
                    public void onComplete() {
                    }
                });
        return contentLiveData;
    }


}
