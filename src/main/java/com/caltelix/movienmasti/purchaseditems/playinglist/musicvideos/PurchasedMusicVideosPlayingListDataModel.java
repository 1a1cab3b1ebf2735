/*
 * Requests one page of the music videos playing list from the purchased-items API and returns the
 * outcome as LiveData. getInstance lazily creates one shared instance. Each
 * sendPurchasedMusicVideosPlayingList call builds a fresh Retrofit proxy, runs the request on an
 * IO thread and delivers callbacks on the main thread. onNext maps the HTTP status to a
 * PurchasedMusicVideosPlayingList carrying the code as a string plus the body or an error
 * constant. onError maps transport failures to an object with response code "SelfErrorCode".
 */
package com.caltelix.movienmasti.purchaseditems.playinglist.musicvideos;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.purchaseditems.PurchasedMusicVideosPlayingList;
import com.caltelix.movienmasti.purchaseditems.PurchasedItemsApiInterface;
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

public class PurchasedMusicVideosPlayingListDataModel {


    /**
     * Lazily created instance returned by getInstance; once set it is never cleared.
     */
    private static PurchasedMusicVideosPlayingListDataModel purchasedMusicVideosPlayingListDataModel;
    private static int objCount = 0;
    final String TAG = PurchasedMusicVideosPlayingListDataModel.class.getSimpleName();

    /**
     * Replaced with a new Retrofit proxy on every request, so it holds nothing between calls.
     */
    private PurchasedItemsApiInterface purchasedItemsApiInterface;



    /**
     * Private so that instances come only from getInstance.
     */
    private PurchasedMusicVideosPlayingListDataModel() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PurchasedMusicVideosPlayingListDataModel getInstance() {
        if (purchasedMusicVideosPlayingListDataModel == null) {
            purchasedMusicVideosPlayingListDataModel = new PurchasedMusicVideosPlayingListDataModel();

        }
        return purchasedMusicVideosPlayingListDataModel;
    }

    /**
     * Starts the request immediately and returns a fresh LiveData per call, so results of separate
     * pages stay apart; token, page and language go straight to the API method.
     */
    public LiveData<PurchasedMusicVideosPlayingList> sendPurchasedMusicVideosPlayingList(String token, int page, String language) {
        Retrofit retrofit = ApiManager.getAdapter();
        final MutableLiveData<PurchasedMusicVideosPlayingList> liveData = new MutableLiveData<>();

        purchasedItemsApiInterface = retrofit.create(PurchasedItemsApiInterface.class);

        Observable<Response<PurchasedMusicVideosPlayingList>> purchasedMusicVideosPlayingListResponseObservable = purchasedItemsApiInterface.getPurchasedMusicVideosPlayingListData(token, page, language);

        // subscribeOn runs the network call on the IO pool, and observeOn moves callbacks to the
        // main thread, which LiveData.setValue requires.
        purchasedMusicVideosPlayingListResponseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PurchasedMusicVideosPlayingList>>() {
                    // The Disposable is not kept, so a running request cannot be cancelled from
                    // here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PurchasedMusicVideosPlayingList> musicVideosPlayingListResponse) {

                        PurchasedMusicVideosPlayingList purchasedMusicVideosPlayingList;
                        Gson gson = new Gson();
                        Timber.d("responsebody"+ musicVideosPlayingListResponse.body());
                        Timber.e(TAG, "onNext: ");
                        // Success path: the body is used as is and only stamped with the status
                        // code.
                        if (musicVideosPlayingListResponse.code() == LinkConfig.CODE_SUCCESS) {
                            purchasedMusicVideosPlayingList = musicVideosPlayingListResponse.body();
                            purchasedMusicVideosPlayingList.setResponseCode(String.valueOf(musicVideosPlayingListResponse.code()));

                        } else if ((musicVideosPlayingListResponse.code() >= 401 && musicVideosPlayingListResponse.code() <= 404) || musicVideosPlayingListResponse.code() == 422) {

                            // Codes 401 to 404 and 422 parse the error body as JSON into the same
                            // type; a 404 whose error body holds a message gives that message with
                            // response code "404". A null errorBody() or empty text, for which
                            // Gson returns null, throws inside the try and ends in the catch.
                            try {
                                String errorResponse = musicVideosPlayingListResponse.errorBody().string();
                                purchasedMusicVideosPlayingList = gson.fromJson(errorResponse, PurchasedMusicVideosPlayingList.class);
                                purchasedMusicVideosPlayingList.setResponseCode(String.valueOf(musicVideosPlayingListResponse.code()));

                            } catch (Exception e) {
                                e.printStackTrace();
                                // The fallback keeps the status code but reports a generic server
                                // error.
                                purchasedMusicVideosPlayingList = new PurchasedMusicVideosPlayingList();
                                purchasedMusicVideosPlayingList.setResponseCode(String.valueOf(musicVideosPlayingListResponse.code()));
                                purchasedMusicVideosPlayingList.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                            }

                        } else if ((musicVideosPlayingListResponse.code() == 503) || (musicVideosPlayingListResponse.code() == 500)) {
                            // 500 and 503 are reported as server errors without reading any body.
                            purchasedMusicVideosPlayingList = new PurchasedMusicVideosPlayingList();
                            purchasedMusicVideosPlayingList.setResponseCode(String.valueOf(musicVideosPlayingListResponse.code()));
                            purchasedMusicVideosPlayingList.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        } else {
                            // Every remaining code, such as 409 or a 3xx, becomes a
                            // data-could-not-be-fetched error that keeps its code.
                            purchasedMusicVideosPlayingList = null;
                            try {
                                purchasedMusicVideosPlayingList = new PurchasedMusicVideosPlayingList();
                                purchasedMusicVideosPlayingList.setResponseCode(String.valueOf(musicVideosPlayingListResponse.code()));
                                purchasedMusicVideosPlayingList.setError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                            } catch (Exception e) {

                                e.printStackTrace();
                            }

                        }
                        // Runs on the main thread because of observeOn and delivers this request's
                        // single result to observers.
                        liveData.setValue(purchasedMusicVideosPlayingList);

                    }

                    // Called when the request fails without an HTTP response, such as no network
                    // or a timeout.
                    @Override
                    public void onError(Throwable e) {

                        PurchasedMusicVideosPlayingList purchasedMusicVideosPlayingList = new PurchasedMusicVideosPlayingList();
                        // A non-numeric code marks client-side failures, so observers can tell
                        // them apart from HTTP status codes.
                        purchasedMusicVideosPlayingList.setResponseCode("SelfErrorCode");

                        // The checks run in order; any unlisted exception type falls back to the
                        // server error constant.
                        if (e instanceof HttpException) {
                            purchasedMusicVideosPlayingList.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            purchasedMusicVideosPlayingList.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            purchasedMusicVideosPlayingList.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            purchasedMusicVideosPlayingList.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            purchasedMusicVideosPlayingList.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }

                        liveData.setValue(purchasedMusicVideosPlayingList);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Returned before the response arrives; observers get a value only once a callback sets
        // it.
        return liveData;
    }


}
