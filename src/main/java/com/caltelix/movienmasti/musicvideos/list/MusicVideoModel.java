/*
 * Fetches one music-video payload through Retrofit with RxJava and reports the outcome to a
 * listener. requestMusicVideoDataWithModel builds the API call with the guest key, runs it on the
 * io scheduler and delivers it on the Android main thread, so listener callbacks run on the UI
 * thread. Each branch of onNext and onError ends in a single listener call, either
 * onMusicVideoDataFetched with the body or onErrorOccured with a message.
 */
package com.caltelix.movienmasti.musicvideos.list;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoData;
import com.caltelix.movienmasti.musicvideos.MusicVideoInterface;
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

public class MusicVideoModel implements MusicVideoInterface.MusicVideoInteractor {

    MusicVideoInterface.MusicVideoListener mMusicVideoListener;

    public MusicVideoModel(MusicVideoInterface.MusicVideoListener mMusicVideoListener) {
        this.mMusicVideoListener = mMusicVideoListener;
    }

    @Override
    public void requestMusicVideoDataWithModel(String url) {
        // The service is created from the shared adapter on every request, and
        // LinkConfig.GUEST_SECRET_KEY goes along as the second argument.
        ApiManager.getAdapter().create(MusicVideoInterface.class).getMusicVideoData(url, LinkConfig.GUEST_SECRET_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<MusicVideoData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final Response<MusicVideoData> musicVideoDataResponse) {
                        Gson gson = new Gson();
                        // Because the observable emits Response, non-success HTTP statuses arrive
                        // here in onNext rather than in onError, so the status code is sorted by
                        // hand.
                        if(musicVideoDataResponse.code()==LinkConfig.CODE_SUCCESS) {
                            mMusicVideoListener.onMusicVideoDataFetched(musicVideoDataResponse.body());
                        }
                        else if(musicVideoDataResponse.code()>=401 && musicVideoDataResponse.code()<=404||musicVideoDataResponse.code()==422){
                            // These statuses are expected to carry a JSON error body whose message
                            // field is shown as is; if reading or parsing the body throws, the
                            // generic internal-server text is sent instead.
                            try {
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(musicVideoDataResponse.errorBody().string(), ErrorMessageResponse.class);
                                mMusicVideoListener.onErrorOccured(errorMessageResponse.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                mMusicVideoListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        }
                        else if(musicVideoDataResponse.code()==503||musicVideoDataResponse.code()==500){
                            // A 500 or 503 gets the generic server error text, and its body is not
                            // read.
                            mMusicVideoListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        else {
                            // Any other status, such as 400 or 301, falls back to the
                            // could-not-be-fetched text.
                            mMusicVideoListener.onErrorOccured(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only failures that produced no Response land here; the exception type
                        // picks a fixed message, checked in this order, and anything unmatched is
                        // reported as an internal server error.
                        if (e instanceof HttpException)
                            mMusicVideoListener.onErrorOccured(LinkConfig.ERROR_HTTP_EXCEPTION);
                        else if (e instanceof UnknownHostException)
                            mMusicVideoListener.onErrorOccured(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        else if (e instanceof SocketTimeoutException)
                            mMusicVideoListener.onErrorOccured(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        else if (e instanceof ConnectException)
                            mMusicVideoListener.onErrorOccured(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        else
                            mMusicVideoListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
