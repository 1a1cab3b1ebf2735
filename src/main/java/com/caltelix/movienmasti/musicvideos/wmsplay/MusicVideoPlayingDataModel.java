/*
 * Fetches the stream data for one music video and reports the outcome to the listener passed in at
 * construction. getMusicVideoPlayData builds the Retrofit service and runs the request on the IO
 * scheduler. Results are delivered on the Android main thread, so every listener callback runs
 * there. onNext sorts HTTP status codes into three outcomes: a Streaming payload, a parsed
 * StreamingFailure payload, or an error string. onError maps transport exceptions to error strings
 * through the same listener.
 */
package com.caltelix.movienmasti.musicvideos.wmsplay;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.common.Streaming;
import com.caltelix.movienmasti.entity.common.StreamingFailure;
import com.caltelix.movienmasti.musicvideos.MusicVideoInterface;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class MusicVideoPlayingDataModel implements MusicVideoInterface.MusicVideoPlayInteractor {
    /**
     * Receives every outcome of a request. It is set once in the constructor and never replaced.
     */
    MusicVideoInterface.MusicVideoPlayListener musicVideoPlayListener;
    final String TAG = MusicVideoPlayingDataModel.class.getSimpleName();

    public MusicVideoPlayingDataModel(MusicVideoInterface.MusicVideoPlayListener musicVideoPlayListener) {
        this.musicVideoPlayListener = musicVideoPlayListener;
    }

    @Override
    public void getMusicVideoPlayData(String accessToken, String id) {

        Timber.e(TAG, "getMusicVideoPlayData: ");
        // A new service proxy is built from the shared adapter on each call, so this method keeps
        // no per-request state in fields.
        Retrofit retrofit = ApiManager.getAdapter();
        MusicVideoInterface musicVideoInterface = retrofit.create(MusicVideoInterface.class);
        Observable<Response<Streaming>> streamUrlObservable = musicVideoInterface.getStreamUrl(accessToken, id);

        // subscribeOn moves the network call off the caller's thread. observeOn brings the
        // callbacks back to the main thread, which lets the listener touch views directly.
        streamUrlObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Streaming>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Streaming> response) {
                        Streaming streaming;

                        Gson gson = new Gson();
                        // The body is passed on exactly as Retrofit returns it, so the listener
                        // may receive null if the success response had no body.
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            Timber.d("onResponse: 200," );
                            streaming = response.body();
                            musicVideoPlayListener.onFinishedGettingMusicVideoPlayData(streaming);
                        } else if (response.code() >= 401 && response.code() <= 404 || response.code() == 422) {
                            Timber.d("onResponse: 400-500," );
                            try {
                                // The raw error body is parsed as a StreamingFailure and sent
                                // through the StreamingFailure overload of the finished callback.
                                // A missing body or unreadable JSON throws, and the catch reports
                                // an internal server error instead.
                                StreamingFailure errorResponse = gson.fromJson(response.errorBody().string(), StreamingFailure.class);
                                musicVideoPlayListener.onFinishedGettingMusicVideoPlayData(errorResponse);
                            } catch (Exception e) {
                                e.printStackTrace();
                                musicVideoPlayListener.onErrorGettingMusicVideoPlayData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (response.code() == 503 || response.code() == 500) {
                            Timber.d("onResponse: 503," );
                            musicVideoPlayListener.onErrorGettingMusicVideoPlayData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            Timber.d("onResponse: other" );
                            musicVideoPlayListener.onErrorGettingMusicVideoPlayData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // ConnectException and NoRouteToHostException are sibling types, and both
                        // map to the same connect error. Any exception not listed here is reported
                        // as an internal server error.
                        if (e instanceof HttpException) {
                            musicVideoPlayListener.onErrorGettingMusicVideoPlayData(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            musicVideoPlayListener.onErrorGettingMusicVideoPlayData(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            musicVideoPlayListener.onErrorGettingMusicVideoPlayData(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            musicVideoPlayListener.onErrorGettingMusicVideoPlayData(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else if (e instanceof NoRouteToHostException) {
                            musicVideoPlayListener.onErrorGettingMusicVideoPlayData(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            musicVideoPlayListener.onErrorGettingMusicVideoPlayData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
