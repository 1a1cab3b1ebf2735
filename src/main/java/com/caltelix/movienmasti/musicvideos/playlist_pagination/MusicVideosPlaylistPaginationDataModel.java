/*
 * Fetches one page of a music-video playlist from a caller-supplied URL and hands the result back
 * as LiveData. One shared instance builds a Retrofit service for each call, runs the request on
 * the IO scheduler and delivers the outcome on the main thread, where it becomes the LiveData
 * value. Both HTTP responses and transport failures are reported as a MusicVideoPagination
 * carrying a response code and, for failures, an error message. Observers tell the cases apart by
 * those fields rather than by a separate error channel.
 */
package com.caltelix.movienmasti.musicvideos.playlist_pagination;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination;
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
import retrofit2.Retrofit;

import timber.log.Timber;

public class MusicVideosPlaylistPaginationDataModel {

    private static int objCount;
    final String TAG = MusicVideosPlaylistPaginationDataModel.class.getSimpleName();

    /**
     * Holds the shared instance; it stays null until the first getInstance call.
     */
    private static MusicVideosPlaylistPaginationDataModel musicVideosPlaylistPaginationDataModel = null;
    private MusicVideoInterface musicVideoInterface;

    private MusicVideosPlaylistPaginationDataModel() {

    }

    /**
     * Creates the instance on the first call; each later call returns that same object.
     */
    public static MusicVideosPlaylistPaginationDataModel getInstance() {
        if (musicVideosPlaylistPaginationDataModel == null) {
            musicVideosPlaylistPaginationDataModel = new MusicVideosPlaylistPaginationDataModel();
        }
        return musicVideosPlaylistPaginationDataModel;
    }

    /**
     * Returns at once with an empty LiveData that is filled later on the main thread. Each call
     * creates its own LiveData, so a caller observes only the result of its own request.
     */
    public LiveData<MusicVideoPagination> sendMusicVideosPlaylistPagination(String AUTHORIZATION, String url) {
        Retrofit retrofit = ApiManager.getAdapter();
        MutableLiveData<MusicVideoPagination> mutableLiveData = new MutableLiveData<>();

        // The Retrofit service is rebuilt on every call and overwrites the field.
        musicVideoInterface = retrofit.create(MusicVideoInterface.class);
        // The request runs on the IO scheduler and its callbacks run on the main thread, which is
        // required because LiveData.setValue may only be called from the main thread.
        musicVideoInterface.getMusicVideoPlaylistPaginationUrl(AUTHORIZATION, url)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<MusicVideoPagination>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<MusicVideoPagination> value) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + value.body());
                        Timber.e(TAG, "onNext: ");
                        MusicVideoPagination musicVideoPagination = null;
                        // A success code and the already-registered code both take the parsed
                        // body. The numeric status is stored as its decimal string, so a status of
                        // 200 becomes "200".
                        if (value.code() == LinkConfig.CODE_SUCCESS) {
                            musicVideoPagination = value.body();
                            musicVideoPagination.setResponseCode(String.valueOf(value.code()));

                        } else if (value.code() == LinkConfig.CODE_ALREADY_REGISTER) {
                            musicVideoPagination = value.body();
                            musicVideoPagination.setResponseCode(String.valueOf(value.code()));
                        } else {
                            try {
                                // For any other status, the error body JSON is parsed into the
                                // same type so the server's fields still reach the observer. If
                                // reading or parsing throws, the local stays null.
                                musicVideoPagination = gson.fromJson(value.errorBody().string(), MusicVideoPagination.class);
                                musicVideoPagination.setResponseCode(String.valueOf(value.code()));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs for every status, so observers can receive null when the error-body
                        // branch failed.
                        mutableLiveData.setValue(musicVideoPagination);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Transport failures get a fresh object whose response code is the marker
                        // "SelfErrorCode" instead of an HTTP status, so observers can tell a local
                        // failure from a server reply.
                        MusicVideoPagination musicVideoPagination = new MusicVideoPagination();
                        musicVideoPagination.setResponseCode("SelfErrorCode");
                        e.printStackTrace();
                        // The exception type picks the message. Anything not matched by the checks
                        // below, including plain runtime exceptions, falls through to the
                        // internal-server-error message.
                        if (e instanceof HttpException) {

                            musicVideoPagination.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        }

                        else if (e instanceof UnknownHostException) {

                            musicVideoPagination.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);

                        } else if (e instanceof SocketTimeoutException) {

                            musicVideoPagination.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                        } else if (e instanceof ConnectException) {

                            musicVideoPagination.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);

                        } else {

                            musicVideoPagination.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        }

                        mutableLiveData.setValue(musicVideoPagination);
                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return mutableLiveData;
    }
}
