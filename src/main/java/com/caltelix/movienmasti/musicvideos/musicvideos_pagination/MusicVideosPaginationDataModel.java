/*
 * Singleton that requests one page of music videos and hands the result back as LiveData.
 * sendMusicVideosPagination creates a fresh MutableLiveData for each call, starts the Retrofit
 * call on the io scheduler and returns the LiveData at once, still empty; the value is set later
 * on the main thread. Successes, HTTP error bodies and transport failures are all turned into a
 * MusicVideoPagination whose responseCode tells the caller which case occurred, so observers need
 * only the one LiveData.
 */
package com.caltelix.movienmasti.musicvideos.musicvideos_pagination;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination;
import com.caltelix.movienmasti.musicvideos.MusicVideoInterface;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observable;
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

public class MusicVideosPaginationDataModel {

    final String TAG = MusicVideosPaginationDataModel.class.getSimpleName();

    /**
     * Created on the first getInstance call and never reset here, so every caller shares it.
     */
    private static MusicVideosPaginationDataModel musicVideosPaginationDataModel = null;
    /**
     * Reassigned on each request from the shared Retrofit adapter.
     */
    private MusicVideoInterface musicVideoInterface;
    private static int objCount = 0;

    /**
     * Private, so instances come only from getInstance.
     */
    private MusicVideosPaginationDataModel() {
    }

    public static MusicVideosPaginationDataModel getInstance() {
        if (musicVideosPaginationDataModel == null) {
            musicVideosPaginationDataModel = new MusicVideosPaginationDataModel();
        }
        return musicVideosPaginationDataModel;
    }


    public LiveData<MusicVideoPagination> sendMusicVideosPagination(String page,String limit) {

        Retrofit retrofit = ApiManager.getAdapter();
        // A new LiveData per call gives each page request its own stream; instances returned
        // earlier keep their old values.
        final MutableLiveData<MusicVideoPagination> musicVideosPaginationMutableLiveData = new MutableLiveData<>();
        musicVideoInterface = retrofit.create(MusicVideoInterface.class);
        // page and limit are passed as strings straight to the service method.
        Observable<Response<MusicVideoPagination>> call = musicVideoInterface.getMusicVideoPaginationUrl(page,limit);

        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<MusicVideoPagination>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(Response<MusicVideoPagination> musicVideoPaginationResponse) {
                        MusicVideoPagination musicVideoPagination = null;
                        Gson gson = new Gson();
                        Timber.d("responsebody" + musicVideoPaginationResponse.body());
                        Timber.e(TAG, "onNext: ");
                        // Both accepted codes take the parsed body and stamp the HTTP status on it
                        // through String.valueOf, so a status of 200 would be stored as "200".
                        if (musicVideoPaginationResponse.code() == LinkConfig.CODE_SUCCESS) {
                            musicVideoPagination = musicVideoPaginationResponse.body();
                            musicVideoPagination.setResponseCode(String.valueOf(musicVideoPaginationResponse.code()));
                        } else if (musicVideoPaginationResponse.code() == LinkConfig.CODE_ALREADY_REGISTER) {
                            musicVideoPagination = musicVideoPaginationResponse.body();
                            musicVideoPagination.setResponseCode(String.valueOf(musicVideoPaginationResponse.code()));
                        } else {
                            // Other statuses parse the error body as a MusicVideoPagination; if
                            // reading or parsing throws, the value stays null and observers
                            // receive null.
                            try {
                                musicVideoPagination = gson.fromJson(musicVideoPaginationResponse.errorBody().string(), MusicVideoPagination.class);
                                musicVideoPagination.setResponseCode(String.valueOf(musicVideoPaginationResponse.code()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // observeOn puts this on the main thread, which is why setValue can be
                        // used here instead of postValue.
                        musicVideosPaginationMutableLiveData.setValue(musicVideoPagination);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MusicVideoPagination musicVideoPagination = new MusicVideoPagination();
                        // The literal SelfErrorCode marks a failure that produced no HTTP status,
                        // so callers can tell it apart from server codes.
                        musicVideoPagination.setResponseCode("SelfErrorCode");
                        e.printStackTrace();
                        // The exception type picks the error text, checked in this order; anything
                        // unmatched is reported as an internal server error.
                        if (e instanceof HttpException)
                            musicVideoPagination.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        else if (e instanceof UnknownHostException)
                            musicVideoPagination.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        else if (e instanceof SocketTimeoutException)
                            musicVideoPagination.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        else if (e instanceof ConnectException)
                            musicVideoPagination.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        else
                            musicVideoPagination.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        musicVideosPaginationMutableLiveData.setValue(musicVideoPagination);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Returned before the request finishes, so callers must observe it; reading its value
        // right away gives null.
        return  musicVideosPaginationMutableLiveData;
    }
}
