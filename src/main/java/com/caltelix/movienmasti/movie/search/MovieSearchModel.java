/*
 * Sends one movie search request and turns its outcome into exactly one listener call. A success
 * code delivers the body to takeSearchMovieData, and every other outcome calls onError with a
 * message. The request runs on the io scheduler, and results come back on the Android main thread,
 * so the listener may touch views directly. onNext maps HTTP status codes to messages, and the
 * observer's onError maps network exceptions by type.
 */
package com.caltelix.movienmasti.movie.search;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.movies.MovieSearch;
import com.caltelix.movienmasti.movie.MovieApiInterface;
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

public class MovieSearchModel implements MovieApiInterface.MovieSearchInteractor {
    MovieApiInterface.MovieSearchListener movieSearchListener;

    public MovieSearchModel(MovieApiInterface.MovieSearchListener movieSearchListener) {
        this.movieSearchListener = movieSearchListener;
    }

    @Override
    public void getSearchMovieData(String auth, String searchQuery) {
        // A new service proxy is created from the shared adapter on every search.
        final MovieApiInterface apiInterface = ApiManager.getAdapter().create(MovieApiInterface.class);

       // The guest secret key goes with every request, next to an auth value that is null for
       // guests.
       apiInterface.getMovieSearchData(auth,LinkConfig.GUEST_SECRET_KEY,searchQuery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<MovieSearch>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<MovieSearch> value) {

                        // Used only to parse the error body in the 4xx branch.
                        Gson gson = new Gson();
                        if (value.code() == LinkConfig.CODE_SUCCESS) {
                            // The body is passed through without a null check; the activity reads
                            // getMovies from it.
                            movieSearchListener.takeSearchMovieData(value.body());
                        }
                        else if (value.code() >= 401 && value.code()<=404 || value.code() == 422) {
                            // Reached for 401 to 404 or 422, because && binds tighter than ||.
                            // Codes 400 and 405 fall through to the last branch. The server's JSON
                            // error body supplies the message shown.
                            try {
                                ErrorMessageResponse error = gson.fromJson(value.errorBody().string(), ErrorMessageResponse.class);
                                movieSearchListener.onError(error.getMessage());

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any failure while reading or parsing the error body, or a null
                                // parsed result, falls back to the internal-server message.
                                movieSearchListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }

                        } else if (value.code() == 503 || value.code() == 500) {
                            movieSearchListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        }
                        else {
                            // Every other code, for example 400 or 502, gets the
                            // could-not-be-fetched message.
                            movieSearchListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();

                        // Each listed exception type has its own message, and anything else gets
                        // the internal-server message.
                        if (e instanceof HttpException) {
                            movieSearchListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        }

                        else if (e instanceof UnknownHostException) {
                            movieSearchListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        }

                        else if (e instanceof SocketTimeoutException) {
                            movieSearchListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        }

                        else if (e instanceof ConnectException){
                            movieSearchListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        }

                        else {
                            movieSearchListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
