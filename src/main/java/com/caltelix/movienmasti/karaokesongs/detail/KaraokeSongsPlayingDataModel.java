/*
 * Fetches stream data for one karaoke item: the request runs on the RxJava io scheduler, results
 * are observed on the Android main thread, and every outcome goes to the listener given at
 * construction. A response with the success code delivers the Streaming body; 401 to 404 and 422
 * deliver the error body parsed as StreamingFailure; 500, 503, other codes and transport failures
 * deliver a LinkConfig error string. The listener's three methods are the only output.
 */
package com.caltelix.movienmasti.karaokesongs.detail;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.common.Streaming;
import com.caltelix.movienmasti.entity.common.StreamingFailure;
import com.caltelix.movienmasti.karaokesongs.KaraokeSongsApiInterface;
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

import timber.log.Timber;

public class KaraokeSongsPlayingDataModel implements KaraokeSongsApiInterface.KaraokeSongsPlayInteractor {
    final String TAG = KaraokeSongsPlayingDataModel.class.getSimpleName();
    KaraokeSongsApiInterface.KaraokeSongsPlayListener karaokeSongsPlayListener;


    public KaraokeSongsPlayingDataModel(KaraokeSongsApiInterface.KaraokeSongsPlayListener karaokeSongsPlayListener) {
        this.karaokeSongsPlayListener = karaokeSongsPlayListener;
    }


    @Override
    public void getKaraokeSongsPlayData(String authorization, String url) {
        Timber.e(this.TAG, "getMusicVideoPlayData: ");
        // A new service proxy is created from ApiManager's adapter on each call; the Authorization
        // value and URL pass through unchanged.
        ApiManager.getAdapter()
                .create(KaraokeSongsApiInterface.class)
                .getStreamUrl(authorization,url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Streaming>>() {
                    // The Disposable is not kept, so once started the request cannot be cancelled
                    // from this class.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<Streaming> streamingResponse) {
                        Streaming streamingData;
                        Gson gson = new Gson();
                        if(streamingResponse.code() == LinkConfig.CODE_SUCCESS) {
                            Timber.d("onResponse: 200,");
                            streamingData = streamingResponse.body();
                            KaraokeSongsPlayingDataModel.this.karaokeSongsPlayListener.onFinishedGettingKaraokeSongsPlayData(streamingData);

                        } else if ((streamingResponse.code()>= 401 && streamingResponse.code() <= 404) || (streamingResponse.code() == 422)) {
                            // Matches 401, 402, 403, 404 and 422; 400 lies outside the range.
                            Timber.d("onResponse: 400-500,");
                            StreamingFailure streamingFailure;
                            try {
                                // The error body is read once as text; a null body, an I/O error
                                // or JSON that Gson rejects all land in the catch and become the
                                // internal-server message.
                                streamingFailure = gson.fromJson(streamingResponse.errorBody().string(), StreamingFailure.class);
                                KaraokeSongsPlayingDataModel.this.karaokeSongsPlayListener.onFinishedGettingKaraokeSongsPlayData(streamingFailure);
                            } catch (Exception e) {
                                e.printStackTrace();
                                KaraokeSongsPlayingDataModel.this.karaokeSongsPlayListener.onErrorGettingKaraokeSongsPlayData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if ((streamingResponse.code() == 503) || (streamingResponse.code() == 500)) {
                            // 500 and 503 share the message used for an unparseable error body.
                            Timber.d("onResponse: 503,");
                            KaraokeSongsPlayingDataModel.this.karaokeSongsPlayListener.onErrorGettingKaraokeSongsPlayData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }  else {
                            Timber.d("onResponse: other");
                            KaraokeSongsPlayingDataModel.this.karaokeSongsPlayListener.onErrorGettingKaraokeSongsPlayData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport failures are matched by exception type; anything else falls to
                        // the internal-server message.
                        if (e instanceof HttpException) {
                            KaraokeSongsPlayingDataModel.this.karaokeSongsPlayListener.onErrorGettingKaraokeSongsPlayData(LinkConfig.ERROR_HTTP_EXCEPTION);
                        }
                        else  if(e instanceof UnknownHostException){
                            KaraokeSongsPlayingDataModel.this.karaokeSongsPlayListener.onErrorGettingKaraokeSongsPlayData(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if(e instanceof SocketTimeoutException){
                            KaraokeSongsPlayingDataModel.this.karaokeSongsPlayListener.onErrorGettingKaraokeSongsPlayData(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else  if(e instanceof ConnectException){
                            KaraokeSongsPlayingDataModel.this.karaokeSongsPlayListener.onErrorGettingKaraokeSongsPlayData(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {

                            KaraokeSongsPlayingDataModel.this.karaokeSongsPlayListener.onErrorGettingKaraokeSongsPlayData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    // The single response is fully handled in onNext, so completion needs no work.
                    @Override
                    public void onComplete() {

                    }
                });
    }
}
