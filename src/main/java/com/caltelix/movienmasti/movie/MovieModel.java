/*
 * Fetches the full movie list and filtered movie lists for MoviePresenterImpl, which creates this
 * model with itself as the listener. askMovieData sends the token, the guest key and platform
 * "android". On success it replaces every stored MovieData row in the default Realm with the new
 * body, then passes that body to the listener. askMovieSort chooses the vendor or category request
 * and reports through the sort-specific callbacks. Both methods run on the IO scheduler, deliver
 * on the main thread, and map each status code or network failure to a message string.
 */
package com.caltelix.movienmasti.movie;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.movies.MovieData;
import com.caltelix.movienmasti.entity.movies.MovieSortData;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import retrofit2.HttpException;
import retrofit2.Response;

public class MovieModel implements MovieApiInterface.MovieInteractor {

    /**
     * Set once at construction; receives list results through takeMovieData and onError, and sort
     * results through takeMovieSort and onSortError.
     */
    private MovieApiInterface.MovieListener movieListener;

    MovieModel(MovieApiInterface.MovieListener movieListener){
        this.movieListener = movieListener;
    }

    @Override
    public void askMovieData(String token) {
        // A new proxy is built per call from the adapter ApiManager returns.
        MovieApiInterface apiCall = ApiManager.getAdapter().create(MovieApiInterface.class);

        Observable<Response<MovieData>> response =
                apiCall.getMovieDataUrl(token,LinkConfig.GUEST_SECRET_KEY, "android");
        // The request runs on IO, and callbacks, including the Realm write below, run on the main
        // thread.
        response.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                unsubscribeOn(Schedulers.io()).
                subscribe(new Observer<Response<MovieData>>() {

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            movieListener.onError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            movieListener.onError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            movieListener.onError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            movieListener.onError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            movieListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final Response<MovieData> responseBodyResponse) {
                        Gson gson  = new Gson();
                        // A success with a null body neither updates the cache nor calls the
                        // listener, so the view receives no data and no error.
                        if (responseBodyResponse.code() == LinkConfig.CODE_SUCCESS){
                            if (responseBodyResponse.body() != null) {
                                // replace the cached movie data with the fresh response
                                Realm cacheRealm = Realm.getDefaultInstance();
                                try {
                                // executeTransaction runs synchronously on the current thread and
                                // commits the delete and insert together, or rolls both back if
                                // either throws. Deleting first removes rows that the new response
                                // no longer contains.
                                cacheRealm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.delete(MovieData.class);
                                        realm.insertOrUpdate(responseBodyResponse.body());
                                    }
                                });
                                } finally {
                                    // Closing in finally releases the Realm instance even if the
                                    // transaction throws.
                                    cacheRealm.close();
                                }
                                // Called only after the write has committed, with the same body
                                // object that was stored.
                                movieListener.takeMovieData(responseBodyResponse.body());
                            }
                        }
                        else if ((responseBodyResponse.code() >= 401
                                && responseBodyResponse.code() <= 404)
                                || responseBodyResponse.code() == 422){

                            try {
                                ErrorMessageResponse errorMessageResponse =
                                        gson.fromJson(responseBodyResponse.errorBody().string(), ErrorMessageResponse.class);
                                movieListener.onError(errorMessageResponse.getMessage());
                            }catch (Exception e){
                                e.printStackTrace();
                                movieListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        }
                        else if(responseBodyResponse.code() == 503
                                || responseBodyResponse.code() == 500){

                            movieListener.onError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        else {
                            movieListener.onError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }
                });

    }

    @Override
    public void askMovieSort(String token, ArrayList<String> idList, String sortby) {
        MovieApiInterface apiCall = ApiManager.getAdapter().create(MovieApiInterface.class);
        Observable<Response<MovieSortData>> response = null;
        // The comparison ignores case, so "Vendor" also selects the vendor filter; any other value
        // uses the category filter. A null sortby throws NullPointerException before any request
        // is made.
        if (sortby.equalsIgnoreCase("vendor")) {
            response = apiCall.getMovieVendorSortUrl(token, idList);
        } else {
            response = apiCall.getMovieCategorySortUrl(token, idList);
        }

        // Same scheduling as the list request: the call runs on IO and results are delivered on
        // the main thread.
        response.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                unsubscribeOn(Schedulers.io()).
                subscribe(new Observer<Response<MovieSortData>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final Response<MovieSortData> responseBodyResponse) {
                        Gson gson =  new Gson();
                        // The body is passed unchanged, possibly null, with the original sortby.
                        if (responseBodyResponse.code() == LinkConfig.CODE_SUCCESS){
                            movieListener.takeMovieSort(responseBodyResponse.body(),sortby);
                        }
                        else if ((responseBodyResponse.code() >= 401
                                && responseBodyResponse.code() <= 404)
                                || responseBodyResponse.code() == 422){

                            try {
                                ErrorMessageResponse errorMessageResponse =
                                        gson.fromJson(responseBodyResponse.errorBody().string(), ErrorMessageResponse.class);
                                movieListener.onSortError(errorMessageResponse.getMessage());
                            }catch (Exception e){
                                e.printStackTrace();
                                movieListener.onSortError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        }
                        else if(responseBodyResponse.code() == 503
                                || responseBodyResponse.code() == 500){

                            // Server errors 500 and 503 report the generic message through the
                            // sort callback.
                            movieListener.onSortError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        else{
                            movieListener.onSortError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            movieListener.onSortError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            movieListener.onSortError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            movieListener.onSortError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            movieListener.onSortError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            movieListener.onSortError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
