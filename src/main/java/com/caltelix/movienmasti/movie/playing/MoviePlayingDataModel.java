/*
 * Requests the stream URL for a movie or its trailer from the API and turns the outcome into calls
 * on a MoviePlayListener. Each request builds a MovieApiInterface from ApiManager's adapter, runs
 * the call on RxJava's io scheduler and delivers the result on the Android main thread. A success
 * status hands over the Streaming body. Selected error statuses hand over a StreamingFailure
 * parsed from the error body. Other statuses and transport failures become an error string from
 * LinkConfig. The two methods differ only in endpoint and in which listener callbacks they use.
 */
package com.caltelix.movienmasti.movie.playing;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.common.Streaming;
import com.caltelix.movienmasti.entity.common.StreamingFailure;
import com.caltelix.movienmasti.movie.MovieApiInterface;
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

import timber.log.Timber;

public class MoviePlayingDataModel implements MovieApiInterface.MoviePlayInteractor {

    final String TAG = MoviePlayingDataModel.class.getSimpleName();
    /**
     * Set once in the constructor and receives every result. It is not null-checked, so a null
     * listener makes the first callback throw.
     */
    MovieApiInterface.MoviePlayListener moviePlayListener;

    public MoviePlayingDataModel(MovieApiInterface.MoviePlayListener moviePlayListener) {
        this.moviePlayListener = moviePlayListener;
    }

    @Override
    public void getMoviePlayData(String token, String streamUrl) {
        Timber.e(TAG, "getMoviePlayData: ");

        // A new service proxy is created on every call rather than kept in a field.
        MovieApiInterface movieApiInterface = ApiManager.getAdapter().create(MovieApiInterface.class);
        Observable<Response<Streaming>> observable =
                movieApiInterface.getStreamUrl(token, streamUrl);

        // subscribeOn(io) moves the network call off the caller's thread. observeOn(mainThread)
        // runs every listener call below on the main thread, so the listener may touch views
        // directly.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<Streaming>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            // Because the call returns Response, a non-success HTTP status arrives here rather
            // than in onError. The status code alone decides which callback fires.
            @Override
            public void onNext(Response<Streaming> response) {
                Gson gson = new Gson();
                if (response.code() == LinkConfig.CODE_SUCCESS) {
                    Timber.d("onResponse: 200,");
                    Streaming streaming = response.body();
                    moviePlayListener.onFinishedGettingMoviePlayData(streaming);

                } else if (response.code() >= 401 && response.code() <= 404
                        || response.code() == 422
                        || response.code() == 500) {
                    // The condition above reads as 401 to 404, or 422, or 500, because && binds
                    // tighter than ||. For example, 403 and 500 come here, while 400 and 405 fall
                    // to the last else.
                    Timber.d("onResponse: 400-500,");
                    // The error body is read once and parsed with Gson. A null error body, or JSON
                    // that cannot be parsed, throws and is caught below, so the listener gets the
                    // internal-server message instead of a StreamingFailure.
                    try {
                        StreamingFailure errorResponse = gson.fromJson(response.errorBody().string(), StreamingFailure.class);
                        moviePlayListener.onFinishedGettingMoviePlayData(errorResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        //parsing error
                        moviePlayListener.onErrorGettingMoviePlayData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    }
                } else if (response.code() == 503 || response.code() == 500) {
                    // A 503 is reported as a server error without reading the body.
                    Timber.d("onResponse: 503,");
                    moviePlayListener.onErrorGettingMoviePlayData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                } else {
                    // Any other status, such as 400 or 502, is reported with the
                    // could-not-be-fetched message.
                    Timber.d("onResponse: other");
                    moviePlayListener.onErrorGettingMoviePlayData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                }
            }

            // Reached for failures where no response exists, such as DNS, timeout or refused
            // connections. Each known exception type maps to its own LinkConfig message, and
            // anything else maps to the internal-server message.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                if (e instanceof HttpException) {
                    moviePlayListener.onErrorGettingMoviePlayData(LinkConfig.ERROR_HTTP_EXCEPTION);

                } else if (e instanceof UnknownHostException) {
                    moviePlayListener.onErrorGettingMoviePlayData(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);

                } else if (e instanceof SocketTimeoutException) {
                    moviePlayListener.onErrorGettingMoviePlayData(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                } else if (e instanceof ConnectException) {
                    moviePlayListener.onErrorGettingMoviePlayData(LinkConfig.ERROR_CONNECT_EXCEPTION);

                } else if (e instanceof NoRouteToHostException) {
                    // NoRouteToHostException is not a subclass of ConnectException, so it needs
                    // its own branch to share the connect message.
                    moviePlayListener.onErrorGettingMoviePlayData(LinkConfig.ERROR_CONNECT_EXCEPTION);

                } else {
                    moviePlayListener.onErrorGettingMoviePlayData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void getMovieTrailerData(String token, String streamUrl) {
        // Same flow as getMoviePlayData, but against the trailer endpoint and reporting through
        // the trailer callbacks.
        Timber.e(TAG, "getMovieTrailerData: ");

        MovieApiInterface movieApiInterface = ApiManager.getAdapter().create(MovieApiInterface.class);
        Observable<Response<Streaming>> observable =
                movieApiInterface.getTrailerStreamUrl(token, streamUrl);

        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<Streaming>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<Streaming> response) {
                Gson gson = new Gson();
                if (response.code() == LinkConfig.CODE_SUCCESS) {
                    Timber.d("onResponse: 200,");
                    Streaming streaming = response.body();
                    moviePlayListener.onFinishedGettingMovieTrailerData(streaming);

                } else if (response.code() >= 401 && response.code() <= 404
                        || response.code() == 422
                        || response.code() == 500) {
                    // As in the movie request, this covers 401 to 404, 422 and 500, and reads the
                    // error body.
                    Timber.d("onResponse: 400-500,");
                    try {
                        StreamingFailure errorResponse = gson.fromJson(response.errorBody().string(), StreamingFailure.class);
                        moviePlayListener.onFinishedGettingMovieTrailerData(errorResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        //parsing error
                        moviePlayListener.onErrorGettingMovieTrailerData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                    }
                } else if (response.code() == 503 || response.code() == 500) {
                    Timber.d("onResponse: 503,");
                    moviePlayListener.onErrorGettingMovieTrailerData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                } else {
                    Timber.d("onResponse: other");
                    moviePlayListener.onErrorGettingMovieTrailerData(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

                if (e instanceof HttpException) {
                    moviePlayListener.onErrorGettingMovieTrailerData(LinkConfig.ERROR_HTTP_EXCEPTION);

                } else if (e instanceof UnknownHostException) {
                    moviePlayListener.onErrorGettingMovieTrailerData(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);

                } else if (e instanceof SocketTimeoutException) {
                    moviePlayListener.onErrorGettingMovieTrailerData(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);

                } else if (e instanceof ConnectException) {
                    // In this method NoRouteToHostException has no branch of its own and reaches
                    // the final else.
                    moviePlayListener.onErrorGettingMovieTrailerData(LinkConfig.ERROR_CONNECT_EXCEPTION);

                }  else {
                    moviePlayListener.onErrorGettingMovieTrailerData(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
