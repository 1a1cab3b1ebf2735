/*
 * Fetches audio home, category, search and single-track data through Retrofit and hands each
 * result to the UI as LiveData. Each public fetch method creates an empty MutableLiveData, starts
 * an RxJava request on the IO scheduler and returns the LiveData at once. The response arrives
 * later on the main thread, where it is wrapped in a holder carrying the HTTP code plus either the
 * body or an error message. Responses of any HTTP status reach onNext, while transport failures
 * reach onError and are mapped to a fixed code and a message picked by exception type.
 */
package com.caltelix.movienmasti.audio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.audio.entity.AudioLiveData;
import com.caltelix.movienmasti.audio.entity.AudioMainData;
import com.caltelix.movienmasti.audio.entity.searchdata.SearchData;
import com.caltelix.movienmasti.audio.entity.searchdata.SearchLiveData;
import com.caltelix.movienmasti.audio.entity.singletrack.SingleTrackData;
import com.caltelix.movienmasti.audio.entity.singletrack.SingleTrackLiveData;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Response;

public class AudioDataModel {
    /**
     * The lazily created shared instance; it is public and non-final, so any code can read or
     * replace it.
     */
    public static AudioDataModel audioDataModel;

    /**
     * Creates the instance on the first call and returns that same object on later calls as long
     * as the field is not reassigned.
     */
    public static AudioDataModel getInstance() {
        if (audioDataModel == null) {
            audioDataModel = new AudioDataModel();
        }

        return audioDataModel;
    }

    /**
     * The returned LiveData holds no value yet; a single value, which may be null, is set later
     * from onNext or onError, so observers must handle a null payload.
     */
    public LiveData<AudioLiveData> getAudioData(final String token) {
        final MutableLiveData<AudioLiveData> audioLiveDataMutableLiveData = new MutableLiveData<>();

        // A new service proxy is built from the audio adapter on each call, and audios/home
        // resolves against that adapter's base URL. The request runs on the IO scheduler and
        // results are observed on the main thread, which setValue requires.
        ApiManager.getAudioAdapter().create(AudioApiInterface.class)
                .getAudioData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<AudioMainData>>() {
                    // The Disposable is not stored, so this class gives callers no handle on the
                    // running request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<AudioMainData> audioMainDataResponse) {
                        // Stays null when a success code arrives with a null body, and that null
                        // is what observers then receive.
                        AudioLiveData audioLiveData = null;

                        // Needed only in the default branch, to parse the error body.
                        Gson gson = new Gson();

                        // Retrofit delivers non-2xx statuses here as a Response rather than
                        // through onError, so this switch is where HTTP failures are told apart
                        // from success.
                        switch (audioMainDataResponse.code()) {
                            case LinkConfig.CODE_SUCCESS:
                                if (audioMainDataResponse != null &&
                                        audioMainDataResponse.body() != null) {

                                    audioLiveData = new AudioLiveData();
                                    audioLiveData.setResponseCode(audioMainDataResponse.code());
                                    audioLiveData.setAudioMainData(audioMainDataResponse.body());
                                }
                                break;
                            // For any other code, the error body is parsed as ErrorMessageResponse
                            // and getError() becomes the message. For example, a 401 whose body
                            // parses to error text yields responseCode 401 with that text.
                            default:
                                // The holder is created and given its code before parsing, so if
                                // errorBody() is null or parsing throws, the exception is logged
                                // and observers still get the code with no message.
                                try {
                                    audioLiveData = new AudioLiveData();
                                    audioLiveData.setResponseCode(audioMainDataResponse.code());
                                    audioLiveData.setMessage(gson.fromJson(audioMainDataResponse
                                            .errorBody().string(), ErrorMessageResponse.class).getError());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                        }

                        // Posts the outcome of either branch exactly once, on the main thread.
                        audioLiveDataMutableLiveData.setValue(audioLiveData);

                    }

                    // Reached for failures without an HTTP response, such as no network or a
                    // timeout; it always posts a holder with code 420 and a message constant
                    // chosen by exception type.
                    @Override
                    public void onError(Throwable e) {
                        AudioLiveData audioLiveData = new AudioLiveData();
                        audioLiveData.setResponseCode(420);
                        e.printStackTrace();
                        // None of the tested exception classes extends another, so the order of
                        // these checks does not change the chosen message; anything unmatched
                        // falls back to the internal server message.
                        if (e instanceof HttpException) {
                            audioLiveData.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            audioLiveData.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            audioLiveData.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            audioLiveData.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            audioLiveData.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }

                        audioLiveDataMutableLiveData.setValue(audioLiveData);

                    }

                    // Nothing is done here because the single value was already posted in onNext
                    // or onError.
                    @Override
                    public void onComplete() {

                    }
                });

        return audioLiveDataMutableLiveData;
    }

    /**
     * Same flow and result type as getAudioData but against audios/categories, so observers can
     * share their handling of both.
     */
    public LiveData<AudioLiveData> getCategoriesData(final String token) {
        final MutableLiveData<AudioLiveData> audioLiveDataMutableLiveData = new MutableLiveData<>();

        // Uses the same audio adapter and threading as getAudioData, with a fresh proxy each call.
        ApiManager.getAudioAdapter().create(AudioApiInterface.class)
                .getCategoriesData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<AudioMainData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<AudioMainData> audioMainDataResponse) {
                        // Null is posted when the success body is missing, as in getAudioData.
                        AudioLiveData audioLiveData = null;

                        Gson gson = new Gson();

                        switch (audioMainDataResponse.code()) {
                            case LinkConfig.CODE_SUCCESS:
                                if (audioMainDataResponse != null &&
                                        audioMainDataResponse.body() != null) {

                                    audioLiveData = new AudioLiveData();
                                    audioLiveData.setResponseCode(audioMainDataResponse.code());
                                    audioLiveData.setAudioMainData(audioMainDataResponse.body());
                                }
                                break;
                            default:
                                // A parse failure leaves the code set and the message empty.
                                try {
                                    audioLiveData = new AudioLiveData();
                                    audioLiveData.setResponseCode(audioMainDataResponse.code());
                                    audioLiveData.setMessage(gson.fromJson(audioMainDataResponse
                                            .errorBody().string(), ErrorMessageResponse.class).getError());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                        }

                        audioLiveDataMutableLiveData.setValue(audioLiveData);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures get code 420 and a message chosen by exception type,
                        // exactly as in getAudioData.
                        AudioLiveData audioLiveData = new AudioLiveData();
                        audioLiveData.setResponseCode(420);
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            audioLiveData.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            audioLiveData.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            audioLiveData.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            audioLiveData.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            audioLiveData.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }

                        audioLiveDataMutableLiveData.setValue(audioLiveData);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return audioLiveDataMutableLiveData;
    }

    /**
     * Searches through audios/search, with the text sent as the search query parameter; for search
     * rock the request becomes audios/search?search=rock after Retrofit encodes the value.
     */
    public LiveData<SearchLiveData> getSearchData(final String token, String search) {
        final MutableLiveData<SearchLiveData> searchLiveDataMutableLiveData = new MutableLiveData<>();

        // Unlike the other methods this uses the V2 audio adapter, so the path resolves against
        // that adapter's base URL.
        ApiManager.getAudioV2Adapter().create(AudioApiInterface.class)
                .getSearchData(token, search)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<List<SearchData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<List<SearchData>> searchDataResponse) {
                        // The body is a list; a success with a null body posts null, while an
                        // empty list is still wrapped and posted with its code.
                        SearchLiveData searchLiveData = null;

                        Gson gson = new Gson();

                        switch (searchDataResponse.code()) {
                            case LinkConfig.CODE_SUCCESS:
                                if (searchDataResponse != null &&
                                        searchDataResponse.body() != null) {

                                    searchLiveData = new SearchLiveData();
                                    searchLiveData.setResponseCode(searchDataResponse.code());
                                    searchLiveData.setSearchData(searchDataResponse.body());
                                }
                                break;
                            default:
                                // A missing or unparsable error body leaves only the response code
                                // on the holder.
                                try {
                                    searchLiveData = new SearchLiveData();
                                    searchLiveData.setResponseCode(searchDataResponse.code());
                                    searchLiveData.setMessage(gson.fromJson(searchDataResponse
                                            .errorBody().string(), ErrorMessageResponse.class).getError());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                        }

                        searchLiveDataMutableLiveData.setValue(searchLiveData);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures become code 420 plus a message picked by exception
                        // type.
                        SearchLiveData searchLiveData = new SearchLiveData();
                        searchLiveData.setResponseCode(420);
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            searchLiveData.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            searchLiveData.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            searchLiveData.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            searchLiveData.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            searchLiveData.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }

                        searchLiveDataMutableLiveData.setValue(searchLiveData);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return searchLiveDataMutableLiveData;
    }

    /**
     * Loads one track by slug through audios/details with type fixed to track in the path, so slug
     * abc becomes audios/details?type=track&slug=abc.
     */
    public LiveData<SingleTrackLiveData> getTrackDetail(final String token, String slug) {
        final MutableLiveData<SingleTrackLiveData> singleTrackLiveDataMutableLiveData = new MutableLiveData<>();

        // Uses the same adapter as the home and category calls, not the V2 one used by search.
        ApiManager.getAudioAdapter().create(AudioApiInterface.class)
                .getTrackData(token, slug)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<SingleTrackData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<SingleTrackData> singleTrackDataResponse) {
                        // Left null, and posted as null, if a success response has no body.
                        SingleTrackLiveData singleTrackLiveData = null;

                        Gson gson = new Gson();

                        switch (singleTrackDataResponse.code()) {
                            case LinkConfig.CODE_SUCCESS:
                                if (singleTrackDataResponse != null &&
                                        singleTrackDataResponse.body() != null) {

                                    singleTrackLiveData = new SingleTrackLiveData();
                                    singleTrackLiveData.setResponseCode(singleTrackDataResponse.code());
                                    singleTrackLiveData.setSingleTrackData(singleTrackDataResponse.body());
                                }
                                break;
                            default:
                                // A null or unparsable error body is logged and leaves the message
                                // unset.
                                try {
                                    singleTrackLiveData = new SingleTrackLiveData();
                                    singleTrackLiveData.setResponseCode(singleTrackDataResponse.code());
                                    singleTrackLiveData.setMessage(gson.fromJson(singleTrackDataResponse
                                            .errorBody().string(), ErrorMessageResponse.class).getError());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                        }

                        singleTrackLiveDataMutableLiveData.setValue(singleTrackLiveData);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures get code 420 and a message that depends on the
                        // exception class.
                        SingleTrackLiveData singleTrackLiveData = new SingleTrackLiveData();
                        singleTrackLiveData.setResponseCode(420);
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            singleTrackLiveData.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            singleTrackLiveData.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            singleTrackLiveData.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            singleTrackLiveData.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            singleTrackLiveData.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }

                        singleTrackLiveDataMutableLiveData.setValue(singleTrackLiveData);

                    }

                    // No work is needed on completion because the result has already been posted.
                    @Override
                    public void onComplete() {

                    }
                });

        return singleTrackLiveDataMutableLiveData;
    }

}
