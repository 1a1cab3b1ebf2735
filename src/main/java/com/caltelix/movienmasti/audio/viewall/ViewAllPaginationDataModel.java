/*
 * Fetches paged data for the view-all screen: one page of audio search results, of movies, or of
 * audio items, each from a full page url. Every method builds its Retrofit interface from
 * ApiManager.getAudioAdapter() and runs the call on an IO thread. It delivers the result on the
 * main thread into a new MutableLiveData, which is returned before the reply arrives. The reply is
 * wrapped in a holder with the HTTP code and either the page body or an error message.
 * getMoviePaginationData and getPaginationData share the ViewAllPaginationResponse holder but fill
 * different fields.
 */
package com.caltelix.movienmasti.audio.viewall;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.audio.AudioApiInterface;
import com.caltelix.movienmasti.audio.entity.AudioData;
import com.caltelix.movienmasti.audio.entity.ViewAllPaginationResponse;
import com.caltelix.movienmasti.audio.entity.searchdata.SearchData;
import com.caltelix.movienmasti.audio.entity.searchdata.SearchPaginationData;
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

public class ViewAllPaginationDataModel {
    /**
     * Created lazily by getInstance and then reused; the three methods keep no state of their own,
     * so sharing one instance does not affect their results.
     */
    public static ViewAllPaginationDataModel viewAllPaginationDataModel;

    public static ViewAllPaginationDataModel getInstance(){
        if (viewAllPaginationDataModel == null)
            viewAllPaginationDataModel = new ViewAllPaginationDataModel();
        return viewAllPaginationDataModel;
    }

    /**
     * The caller supplies the whole page url, so paging state lives with the caller; this method
     * only fetches the page it is given.
     */
    public LiveData<SearchPaginationData> getAudioSearchPagination(String AUTHORIZATION, String url) {
        MutableLiveData<SearchPaginationData> liveData = new MutableLiveData<>();
        ApiManager.getAudioAdapter().create(AudioApiInterface.class).getAudioSearchPagination(AUTHORIZATION, url).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SearchData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SearchData> response) {
                        // Stays null only when a success response has no body, in which case
                        // observers receive null.
                        SearchPaginationData searchPaginationData = null;
                        Gson gson = new Gson();
                        // Unlike the subscription request, every non-success code here takes its
                        // message from the parsed error body; no code reads a header.
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            if (response.body() != null) {
                                searchPaginationData = new SearchPaginationData();
                                searchPaginationData.setResponseCode(response.code());
                                searchPaginationData.setSearchData(response.body());
                            }
                        } else {
                            try {
                                searchPaginationData = new SearchPaginationData();
                                searchPaginationData.setResponseCode(response.code());
                                // If the error body is missing, or parses to null as Gson does for
                                // empty text, the exception is caught and the holder keeps its
                                // code without a message. Example: code 404 with an empty body
                                // yields a holder with code 404 and no message.
                                String errorResponse = response.errorBody().string();
                                ErrorMessageResponse messageResponse;
                                messageResponse = gson.fromJson(errorResponse, ErrorMessageResponse.class);
                                searchPaginationData.setMessage(messageResponse.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        liveData.setValue(searchPaginationData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        SearchPaginationData searchPaginationData = new SearchPaginationData();
                        // All failures share code 420, so callers can only tell a timeout from a
                        // missing host by the message.
                        searchPaginationData.setResponseCode(420);
                        e.printStackTrace();
                        if (e instanceof HttpException)
                            searchPaginationData.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        else if (e instanceof UnknownHostException)
                            searchPaginationData.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        else if (e instanceof SocketTimeoutException)
                            searchPaginationData.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        else if (e instanceof ConnectException)
                            searchPaginationData.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        else
                            searchPaginationData.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        liveData.setValue(searchPaginationData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;

    }

    public LiveData<ViewAllPaginationResponse> getMoviePaginationData(String AUTHORIZATION, String url){
        MutableLiveData<ViewAllPaginationResponse> liveData = new MutableLiveData<>();

        // The movie interface is created from getAudioAdapter() like the two audio calls, so all
        // three requests go through that same Retrofit instance.
        ApiManager.getAudioAdapter().create(MovieApiInterface.class).getMoviePagination(AUTHORIZATION, url)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<MoviePagination>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<MoviePagination> response) {
                        ViewAllPaginationResponse paginationResponse = null;
                        Gson gson = new Gson();
                        // On success only moviePagination is set and audioData is left unset in
                        // the holder, so the observer has to read the movie field.
                        if (response.code() == LinkConfig.CODE_SUCCESS){
                            if (response.body() != null){
                                paginationResponse = new ViewAllPaginationResponse();
                                paginationResponse.setResponseCode(response.code());
                                paginationResponse.setMoviePagination(response.body());
                            }
                        } else {
                            try {
                                paginationResponse = new ViewAllPaginationResponse();
                                paginationResponse.setResponseCode(response.code());
                                // Same error path as the search call: the code is kept and the
                                // message is taken from the parsed body. Any failure in reading or
                                // parsing leaves the message unset.
                                String errorResponse = response.errorBody().string();
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(errorResponse, ErrorMessageResponse.class);
                                paginationResponse.setMessage(errorMessageResponse.getError());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        liveData.setValue(paginationResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewAllPaginationResponse paginationResponse = new ViewAllPaginationResponse();
                        // Same mapping as the other two methods: code 420 plus one message per
                        // exception type, with ERROR_INTERNAL_SERVER_EXCEPTION for anything not
                        // listed.
                        paginationResponse.setResponseCode(420);
                        e.printStackTrace();
                        if (e instanceof HttpException)
                            paginationResponse.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        else if (e instanceof UnknownHostException)
                            paginationResponse.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        else if (e instanceof SocketTimeoutException)
                            paginationResponse.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        else if (e instanceof ConnectException)
                            paginationResponse.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        else
                            paginationResponse.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        liveData.setValue(paginationResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

    /**
     * Fetches one page of audio items. On success the holder carries audioData instead of
     * moviePagination, so the same response type holds different content depending on which method
     * produced it.
     */
    public LiveData<ViewAllPaginationResponse> getPaginationData(String AUTHORIZATION, String url) {
        MutableLiveData<ViewAllPaginationResponse> liveData = new MutableLiveData<>();

        ApiManager.getAudioAdapter().create(AudioApiInterface.class).getAudioPagination(AUTHORIZATION, url)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Observer<Response<AudioData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<AudioData> listResponse) {
                // Remains null only for a success with no body; every other path, including a
                // failed error parse, posts a non-null holder.
                ViewAllPaginationResponse response = null;
                Gson gson = new Gson();
                if (listResponse.code() == LinkConfig.CODE_SUCCESS) {
                    if (listResponse.body() != null) {
                        response = new ViewAllPaginationResponse();
                        response.setResponseCode(listResponse.code());
                        response.setAudioData(listResponse.body());
                    }
                } else {
                    try {
                        response = new ViewAllPaginationResponse();
                        response.setResponseCode(listResponse.code());
                        // string() consumes the error body, so its text cannot be read again later
                        // from this response.
                        String errorResponse = listResponse.errorBody().string();
                        ErrorMessageResponse messageResponse;
                        messageResponse = gson.fromJson(errorResponse, ErrorMessageResponse.class);
                        response.setMessage(messageResponse.getError());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // setValue is allowed here only because observeOn moved delivery to the main
                // thread; calling it from the IO thread would throw.
                liveData.setValue(response);
            }

            @Override
            public void onError(Throwable e) {
                ViewAllPaginationResponse response = new ViewAllPaginationResponse();
                // Failures without a usable HTTP response, such as a dropped connection, end here
                // rather than in onNext.
                response.setResponseCode(420);
                e.printStackTrace();
                if (e instanceof HttpException)
                    response.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                else if (e instanceof UnknownHostException)
                    response.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                else if (e instanceof SocketTimeoutException)
                    response.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                else if (e instanceof ConnectException)
                    response.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                else
                    response.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                liveData.setValue(response);
            }

            @Override
            public void onComplete() {

            }
        });
        // Returned at once with no value; the value arrives later from onNext or onError.
        return liveData;
    }
}
