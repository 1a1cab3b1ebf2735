/*
 * Fetches either a channel's featured playlists or its playlist items from the YouTube adapter,
 * and reports the outcome to the listener given at construction. Each request subscribes on an IO
 * thread and is observed on the Android main thread, so listener callbacks arrive on the UI
 * thread. Because the stream emits Retrofit Response objects, HTTP error statuses reach onNext and
 * are sorted by status code. Thrown transport failures reach onError and are mapped by exception
 * type to one of the LinkConfig error strings.
 */
package com.caltelix.movienmasti.tvshows;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.youtube.FeaturedPlaylist;
import com.caltelix.movienmasti.entity.youtube.YoutubePlaylist;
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

public class YoutubeModel implements YoutubeApiInterface.YoutubeInteractor {

    /**
     * Receives every data and error callback from both requests, and is called without a null
     * check.
     */
    YoutubeApiInterface.YoutubeListener youtubeListener;


    public YoutubeModel(YoutubeApiInterface.YoutubeListener youtubeListener) {
        this.youtubeListener=youtubeListener;


    }



    @Override
    public void sendPlaylistDataToPresenter(String channelId, String nextToken) {

        // A new service proxy is created from the shared YouTube adapter on each call; no state is
        // kept between requests.
        YoutubeApiInterface youtubeApiInterface= ApiManager.getYoutubeAdapter().create(YoutubeApiInterface.class);
        // subscribeOn runs the network call on an IO thread and observeOn delivers onNext and
        // onError on the main thread, so the listener can update views directly.
        youtubeApiInterface.getYoutubeFeaturedPlaylist("snippet",channelId,nextToken, LinkConfig.API_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<FeaturedPlaylist>>() {
                    // The Disposable is not stored, so this class keeps no handle to cancel a
                    // request that is in flight.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<FeaturedPlaylist> featuredPlaylistResponse) {



                        // Gson is used only in the 401–404/422 branch, to parse the error body.
                        Gson gson=new Gson();
                        // Statuses are checked in order: CODE_SUCCESS delivers data, 401 to 404 or
                        // 422 delivers the server's own message, 500 or 503 delivers the
                        // internal-server error, and any other code delivers the
                        // could-not-be-fetched error; for example, 402 takes the second branch
                        // because 401 <= 402 <= 404.
                        if (featuredPlaylistResponse.code() == LinkConfig.CODE_SUCCESS) {


                            youtubeListener.onPlaylistDataFetched(featuredPlaylistResponse.body());


                        } else if ((featuredPlaylistResponse.code() >= 401 && featuredPlaylistResponse.code() <= 404) || featuredPlaylistResponse.code() == 422) {
                            try {
                                // Reads the error body once as text and parses it as
                                // ErrorMessageResponse; a null body, a read failure or malformed
                                // JSON throws into the catch below.
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(featuredPlaylistResponse.errorBody().string(), ErrorMessageResponse.class);
                                youtubeListener.onErrorOccured(errorMessageResponse.getMessage());
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If the server's message can't be read, the listener still gets
                                // exactly one error, the internal-server string.
                                youtubeListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }

                        } else if (featuredPlaylistResponse.code() == 503 || featuredPlaylistResponse.code() == 500) {
                            youtubeListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            youtubeListener.onErrorOccured(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        // Only thrown failures reach here, such as no route to the host, a timeout
                        // or a refused connection; any type not listed falls back to the
                        // internal-server error.
                        if (e instanceof HttpException) {
                            youtubeListener.onErrorOccured(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            youtubeListener.onErrorOccured(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {

                            youtubeListener.onErrorOccured(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {

                            youtubeListener.onErrorOccured(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {

                            youtubeListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }


                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }



    /**
     * Follows the same flow as the featured-playlist request, but targets playlist items. The key
     * argument is accepted and is not used in the request.
     */
    @Override
    public void sendYoutubeDataToPresenter(String channelId, String nextToken, String uploadsPlaylist, String part, int key) {
        YoutubeApiInterface youtubeApiInterface = ApiManager.getYoutubeAdapter().create(YoutubeApiInterface.class);
        // The fixed values "snippet,contentDetails" and "date" are sent together with the caller's
        // channel id, page token, uploads playlist and part.
        youtubeApiInterface.getYoutubePlaylist("snippet,contentDetails",channelId,nextToken,uploadsPlaylist,part,"date", LinkConfig.API_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<YoutubePlaylist>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<YoutubePlaylist> youtubePlaylistResponse) {


                        Gson gson=new Gson();
                        if (youtubePlaylistResponse.code() == LinkConfig.CODE_SUCCESS) {


                            // On success the parsed YoutubePlaylist goes to onYoutubeDataFetched
                            // rather than onPlaylistDataFetched, which is how the listener tells
                            // the two requests apart.
                            youtubeListener.onYoutubeDataFetched(youtubePlaylistResponse.body());


                        } else if ((youtubePlaylistResponse.code()>= 401 && youtubePlaylistResponse.code()<= 404) || youtubePlaylistResponse.code()== 422) {


                            // Unlike the featured-playlist request, this branch does not read the
                            // error body; it reports the same internal-server string as 500 or
                            // 503.
                            youtubeListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        } else if (youtubePlaylistResponse.code()== 503 || youtubePlaylistResponse.code()== 500) {
                            youtubeListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            youtubeListener.onErrorOccured(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        // Uses the same exception-to-message mapping as the featured-playlist
                        // request.
                        if (e instanceof HttpException) {
                            youtubeListener.onErrorOccured(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            youtubeListener.onErrorOccured(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {

                            youtubeListener.onErrorOccured(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {

                            youtubeListener.onErrorOccured(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {

                            youtubeListener.onErrorOccured(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }



}
