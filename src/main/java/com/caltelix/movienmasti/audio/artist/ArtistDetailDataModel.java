/*
 * Fetches artist details, an artist's playlist and an artist's track list from the audio API, and
 * hands each result back through a LiveData. Each public method builds a Retrofit service from an
 * ApiManager adapter and runs the request on the io scheduler. It switches to the main thread for
 * the callbacks and returns a fresh MutableLiveData at once, which stays empty until the response
 * arrives. Outcomes are packed into a wrapper that holds a response code plus either the parsed
 * body or an error text, so callers branch on the code instead of catching exceptions. One shared
 * instance, reached through getInstance, serves all callers.
 */
package com.caltelix.movienmasti.audio.artist;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.audio.AudioApiInterface;
import com.caltelix.movienmasti.audio.entity.artistdata.ArtistData;
import com.caltelix.movienmasti.audio.entity.artistdata.ArtistDataMain;
import com.caltelix.movienmasti.audio.entity.artistdata.ArtistLiveData;
import com.caltelix.movienmasti.audio.entity.composerdata.ComposerResponseData;
import com.caltelix.movienmasti.audio.entity.playlistdata.PlaylistDataMain;
import com.caltelix.movienmasti.audio.entity.playlistdata.PlaylistLiveData;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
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

public class ArtistDetailDataModel {

    /**
     * Created lazily by getInstance. The class keeps no other state, so each request is
     * independent of earlier ones.
     */
    public static ArtistDetailDataModel artistDetailDataModel;

    public static ArtistDetailDataModel getInstance() {
        if (artistDetailDataModel == null) {
            artistDetailDataModel = new ArtistDetailDataModel();
        }
        return artistDetailDataModel;
    }

    /**
     * Returns at once. The artist response for slug arrives later as a single setValue on the main
     * thread.
     */
    public LiveData<ArtistLiveData> getArtistData(String token, final String slug) {
        final MutableLiveData<ArtistLiveData> liveArtistData = new MutableLiveData<>();

        // The callbacks must run on the main thread because MutableLiveData.setValue throws when
        // called off it, hence observeOn(mainThread) after subscribing on io.
        ApiManager.getAudioAdapter().create(AudioApiInterface.class)
                .getArtistData(token, slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ArtistDataMain>>() {
                    // The Disposable is not stored, so nothing here cancels the request, and the
                    // returned LiveData is the only link to its result.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ArtistDataMain> artistDataMainResponse) {
                        Gson gson = new Gson();
                        ArtistLiveData artistLiveData = null;
                        // There are three outcomes. A success code with a body yields a wrapper
                        // holding that body. A success code with a null body leaves artistLiveData
                        // null, so observers receive null and must check for it. Any other code
                        // yields a wrapper with that code and the server's error text.
                        if (artistDataMainResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (artistDataMainResponse.body() != null) {
                                artistLiveData = new ArtistLiveData();
                                artistLiveData.setResponseCode(LinkConfig.CODE_SUCCESS);
                                artistLiveData.setArtistDataMain(artistDataMainResponse.body());
                            }
                        } else {
                            artistLiveData = new ArtistLiveData();
                            try {
                                // The code is set before the error body is parsed. If errorBody()
                                // is null or its JSON has another shape, the exception is caught
                                // and observers still see the failing code, only with the message
                                // left unset. For example, a 404 whose body is not JSON gives code
                                // 404 and no message.
                                artistLiveData.setResponseCode(artistDataMainResponse.code());
                                artistLiveData.setMessage(gson.fromJson(artistDataMainResponse.errorBody().string(),
                                        ErrorMessageResponse.class).getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        liveArtistData.setValue(artistLiveData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures that produce no Response, such as an unknown host, a timeout or
                        // a refused connection, are all reported with code 420. The message is
                        // chosen by exception type: the first matching instanceof wins, and
                        // anything unmatched gets the internal-server text.
                        ArtistLiveData liveData = new ArtistLiveData();
                        liveData.setResponseCode(420);
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            liveData.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            liveData.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            liveData.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            liveData.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            liveData.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        liveArtistData.setValue(liveData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Returned before the request finishes, so a caller must observe it to see the result.
        return liveArtistData;
    }

    /**
     * slug is passed through as a String, unlike getTrackListData, which takes an int. Only this
     * request sends LinkConfig.GUEST_SECRET_KEY.
     */
    public LiveData<PlaylistLiveData> getPlaylistData(String token, String type, final String slug) {
        final MutableLiveData<PlaylistLiveData> liveArtistData = new MutableLiveData<>();

        // Uses the same pipeline and outcome handling as getArtistData, with type and slug as
        // extra arguments and PlaylistDataMain as the success body.
        ApiManager.getAudioAdapter().create(AudioApiInterface.class)
                .getPlaylistData(token, type, slug, LinkConfig.GUEST_SECRET_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PlaylistDataMain>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PlaylistDataMain> playlistDataMainResponse) {
                        Gson gson = new Gson();
                        PlaylistLiveData artistLiveData = null;
                        // As in getArtistData, a success code with a null body publishes null
                        // rather than a wrapper.
                        if (playlistDataMainResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (playlistDataMainResponse.body() != null) {
                                artistLiveData = new PlaylistLiveData();
                                artistLiveData.setResponseCode(LinkConfig.CODE_SUCCESS);
                                artistLiveData.setPlaylistDataMain(playlistDataMainResponse.body());
                            }
                        } else {
                            artistLiveData = new PlaylistLiveData();
                            try {
                                // The code is set first and the message second, so a missing or
                                // malformed error body still leaves the failing code visible.
                                artistLiveData.setResponseCode(playlistDataMainResponse.code());
                                artistLiveData.setMessage(gson.fromJson(playlistDataMainResponse.errorBody().string(),
                                        ErrorMessageResponse.class).getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        liveArtistData.setValue(artistLiveData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        PlaylistLiveData liveData = new PlaylistLiveData();
                        // Uses the same 420 code and exception-to-message mapping as the other two
                        // requests, so callers can share one error check.
                        liveData.setResponseCode(420);
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            liveData.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            liveData.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            liveData.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            liveData.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            liveData.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        liveArtistData.setValue(liveData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return liveArtistData;
    }

    /**
     * Uses the V2 audio adapter, unlike the other two requests, and takes a numeric artist id. The
     * success body is ArtistData inside ComposerResponseData, whose error text goes through
     * setError rather than setMessage.
     */
    public LiveData<ComposerResponseData> getTrackListData(String token, String type, final int artistId) {
        final MutableLiveData<ComposerResponseData> trackListData = new MutableLiveData<>();

        ApiManager.getAudioV2Adapter().create(AudioApiInterface.class)
                .getTrackListData(token, type, artistId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ArtistData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ArtistData> listDataResponse) {
                        Gson gson = new Gson();
                        ComposerResponseData composerResponseData = null;
                        // Same three outcomes as getArtistData: a wrapper with the body, null when
                        // the success body is null, or a wrapper with the failing code.
                        if (listDataResponse.code() == LinkConfig.CODE_SUCCESS) {
                            if (listDataResponse.body() != null) {
                                composerResponseData = new ComposerResponseData();
                                composerResponseData.setTrackListData(listDataResponse.body());
                                composerResponseData.setResponseCode(LinkConfig.CODE_SUCCESS);
                            }
                        } else {
                            composerResponseData = new ComposerResponseData();
                            try {
                                composerResponseData.setResponseCode(listDataResponse.code());
                                // Gson parses straight from the error body's Reader instead of a
                                // whole String. A parse failure is caught with the code already
                                // set.
                                composerResponseData.setError(
                                        gson.fromJson(listDataResponse.errorBody().charStream(), ErrorMessageResponse.class).getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        trackListData.setValue(composerResponseData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ComposerResponseData composerResponseData = new ComposerResponseData();
                        // Code 420 again marks a failure without an HTTP response, matching the
                        // other two methods.
                        composerResponseData.setResponseCode(420);
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            composerResponseData.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            composerResponseData.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            composerResponseData.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            composerResponseData.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            composerResponseData.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        trackListData.setValue(composerResponseData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Stays empty until the callback runs on the main thread.
        return trackListData;
    }

}
