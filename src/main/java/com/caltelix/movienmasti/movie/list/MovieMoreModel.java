/*
 * Fetches one page of a movie list from the API and reports either the page or an error message to
 * a MovieMoreListener. The request runs on the io scheduler and results arrive on the Android main
 * thread, so listener callbacks can update views. The HTTP status chooses the outcome in onNext,
 * while transport failures arrive in onError and are mapped by exception type. real_category is
 * not sent with the request; it is handed back with the data so the listener can tell which list
 * the page belongs to.
 */
package com.caltelix.movienmasti.movie.list;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.movies.MoviePagination;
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

public class MovieMoreModel implements MovieApiInterface.MovieMoreInteractor {

  MovieApiInterface.MovieMoreListener movieMoreListener;

  public MovieMoreModel(MovieApiInterface.MovieMoreListener movieMoreListener) {
    this.movieMoreListener = movieMoreListener;
  }

  @Override public void getMoreMovieData(String url, String type, int page, String real_category) {

    // A new service instance is created from ApiManager's adapter on every call, and the url, type
    // and page are passed straight to the endpoint.
    ApiManager.getAdapter().create(MovieApiInterface.class)
        .getFirstMoreMovieDataUrl(url, type, page)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(Schedulers.io())
        .subscribe(new Observer<Response<MoviePagination>>() {
          @Override public void onSubscribe(Disposable disposable) {
          }

          @Override public void onNext(Response<MoviePagination> moviePaginationResponse) {
            Gson gson = new Gson();
            // Only the exact success code delivers data; the body goes to the listener together
            // with the category it was requested for.
            if (moviePaginationResponse.code() == LinkConfig.CODE_SUCCESS) {
              movieMoreListener.takeMoreMovieData(moviePaginationResponse.body(),real_category);
            } else if ((moviePaginationResponse.code() >= 401 && moviePaginationResponse.code() <= 404) ||
                moviePaginationResponse.code() == 422) {
              // For 401 to 404 and for 422, the server's error body is parsed as
              // ErrorMessageResponse and its message is shown to the user.
              ErrorMessageResponse errorMessageResponse = null;
              try {
                errorMessageResponse =
                    gson.fromJson(moviePaginationResponse.errorBody().string(),
                        ErrorMessageResponse.class);
                movieMoreListener.onError(errorMessageResponse.getMessage());
              } catch (Exception e) {
                e.printStackTrace();
                movieMoreListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
              }
            } else if (moviePaginationResponse.code() == 503 || moviePaginationResponse.code() == 500) {
              movieMoreListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
            } else {
              // Any status not matched above yields the could-not-be-fetched message.
              movieMoreListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
            }
          }

          // Network-level failures come here, not to onNext; each exception type maps to its own
          // LinkConfig message.
          @Override public void onError(Throwable e) {
            e.printStackTrace();
            if (e instanceof HttpException) {
              movieMoreListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
            } else if (e instanceof UnknownHostException) {
              movieMoreListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
            } else if (e instanceof SocketTimeoutException) {
              movieMoreListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
            } else if (e instanceof ConnectException) {
              movieMoreListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
            } else {
              // Anything else, such as a body that could not be converted, is reported as an
              // internal server error.
              movieMoreListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
            }
          }

          @Override public void onComplete() {
          }
        });

  }
}
