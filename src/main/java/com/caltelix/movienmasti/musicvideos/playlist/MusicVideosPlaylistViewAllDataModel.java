/*
 * Runs the playlist request through Retrofit and RxJava and hands the outcome back through a new
 * MutableLiveData for each call. The request runs on the io scheduler and results arrive on the
 * main thread. Success and CODE_ALREADY_REGISTER responses use the parsed body. Other HTTP codes
 * parse the error body with Gson. Transport failures produce an object whose response code is
 * "SelfErrorCode" and whose error text is chosen from LinkConfig by exception type. In every case
 * responseCode holds a string that the activity compares.
 */
package com.caltelix.movienmasti.musicvideos.playlist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoList;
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

public class MusicVideosPlaylistViewAllDataModel {
    final String TAG = MusicVideosPlaylistViewAllDataModel.class.getSimpleName();
    /**
     * Created lazily by the first getInstance call and reused after that.
     */
    private static MusicVideosPlaylistViewAllDataModel musicVideosPlaylistViewAllDataModel;
    private static int objCount = 0;
    private MusicVideoInterface musicVideoInterface;

    /**
     * Private constructor to share this model to various viewModels to maintain Singleton behaviour.
     */
    private MusicVideosPlaylistViewAllDataModel() {

    }

    public static MusicVideosPlaylistViewAllDataModel getInstance() {
        if (musicVideosPlaylistViewAllDataModel == null) {
            musicVideosPlaylistViewAllDataModel = new MusicVideosPlaylistViewAllDataModel();
        }
        return musicVideosPlaylistViewAllDataModel;
    }

    public LiveData<MusicVideoList> sendMusicVideosPlaylistViewAll(String authorization,String url) {
        final Retrofit retrofit = ApiManager.getAdapter();
        // A fresh LiveData for each call, so a caller observes only its own request's result, set
        // from onNext or onError.
        final MutableLiveData<MusicVideoList> data = new MutableLiveData<>();
        musicVideoInterface = retrofit.create(MusicVideoInterface.class);
        // subscribeOn keeps the network call off the main thread. observeOn brings the callbacks
        // back to it, because LiveData.setValue must be called on the main thread.
        musicVideoInterface.getMusicVideoPlaylistViewAllUrl(authorization,url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<MusicVideoList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<MusicVideoList> responseBody) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + responseBody.body());

                        Timber.e(TAG,  "onNext: ");
                        MusicVideoList viewAllModel = null;
                        // The HTTP status picks the branch. For example, a 404 goes to the else
                        // branch, its error body is parsed, and responseCode becomes "404".
                        int code = responseBody.code();
                        if (code == LinkConfig.CODE_SUCCESS) {
                            viewAllModel = responseBody.body();
                            viewAllModel.setResponseCode(String.valueOf(responseBody.code()));
                        } else if (code == LinkConfig.CODE_ALREADY_REGISTER) {
                            viewAllModel = responseBody.body();
                            viewAllModel.setResponseCode(String.valueOf(responseBody.code()));
                        } else {
                            try {
                                // If reading or parsing the error body fails, the exception is
                                // printed and viewAllModel stays null, so observers receive null,
                                // which the activity ignores.
                                viewAllModel = gson.fromJson(responseBody.errorBody().string(), MusicVideoList.class);
                                viewAllModel.setResponseCode(String.valueOf(responseBody.code()));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        data.setValue(viewAllModel);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Reached for failures with no HTTP response to inspect, such as an
                        // unknown host, a timeout or a refused connection. The first matching
                        // instanceof check picks the message, and any other type gets the
                        // internal-server text.
                        MusicVideoList androidVersion = new MusicVideoList();
                        androidVersion.setResponseCode("SelfErrorCode");
                        error.printStackTrace();
                        if (error instanceof HttpException) {
                            // We had non-2XX http error
                            androidVersion.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (error instanceof UnknownHostException) {
                            androidVersion.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (error instanceof SocketTimeoutException) {
                            androidVersion.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (error instanceof ConnectException) {
                            androidVersion.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            androidVersion.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }

                        // Delivered like a normal result; the activity tells it apart only by its
                        // "SelfErrorCode" response code.
                        data.setValue(androidVersion);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return data;
    }
}
