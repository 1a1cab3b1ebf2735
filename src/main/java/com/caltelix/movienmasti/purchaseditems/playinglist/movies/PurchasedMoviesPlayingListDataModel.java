/*
 * Requests one page of a playing list from the purchased-items API and hands the outcome back as
 * LiveData. getInstance lazily creates one shared instance. Each sendPurchasedMoviesPlayingList
 * call builds a fresh Retrofit proxy, runs the request on an IO thread and delivers callbacks on
 * the main thread. onNext turns the HTTP response into a PurchasedMoviesPlayingList that carries
 * the status code as a string plus the body, a message or an error constant. onError turns
 * transport failures into an object whose response code is "SelfErrorCode".
 */
package com.caltelix.movienmasti.purchaseditems.playinglist.movies;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.purchaseditems.PurchasedMoviesPlayingList;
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

public class PurchasedMoviesPlayingListDataModel {

    /**
     * Lazily created instance returned by getInstance; once set it is never cleared.
     */
    private static PurchasedMoviesPlayingListDataModel purchasedMoviesPlayingListDataModel;
    private static int objCount = 0;
    final String TAG = PurchasedMoviesPlayingListDataModel.class.getSimpleName();

    /**
     * Replaced with a new Retrofit proxy on every request, so it carries nothing from one call to
     * the next.
     */
    private PurchasedItemsApiInterface purchasedItemsApiInterface;



    /**
     * Private so that instances come only from getInstance.
     */
    private PurchasedMoviesPlayingListDataModel() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PurchasedMoviesPlayingListDataModel getInstance() {
        if (purchasedMoviesPlayingListDataModel == null) {
            purchasedMoviesPlayingListDataModel = new PurchasedMoviesPlayingListDataModel();

        }
        return purchasedMoviesPlayingListDataModel;
    }

    /**
     * Starts the request at once and returns a new LiveData that is filled later; each call gets
     * its own LiveData, so one page's result never reaches observers of another call.
     */
    public LiveData<PurchasedMoviesPlayingList> sendPurchasedMoviesPlayingList(String token, int page, String language) {
        Retrofit retrofit = ApiManager.getAdapter();
        final MutableLiveData<PurchasedMoviesPlayingList> liveData = new MutableLiveData<>();

        purchasedItemsApiInterface = retrofit.create(PurchasedItemsApiInterface.class);

        Observable<Response<PurchasedMoviesPlayingList>> purchasedMoviesPlayingListResponseObservable = purchasedItemsApiInterface.getPurchasedMoviesPlayingListData(token, page, language);

        // subscribeOn moves the network call to the IO pool, and observeOn brings the callbacks
        // back to the main thread, where LiveData.setValue must be called.
        purchasedMoviesPlayingListResponseObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PurchasedMoviesPlayingList>>() {
                    // The Disposable is not stored, so nothing here cancels a running request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PurchasedMoviesPlayingList> purchasedMoviesPlayingListResponse) {

                        PurchasedMoviesPlayingList purchasedMoviesPlayingList = null;
                        Gson gson = new Gson();
                        Timber.d("responsebody"+ purchasedMoviesPlayingListResponse.body());
                        Timber.e(TAG, "onNext: ");
                        // Success path: the body is used as is and only stamped with the status
                        // code.
                        if (purchasedMoviesPlayingListResponse.code() == LinkConfig.CODE_SUCCESS) {
                             purchasedMoviesPlayingList = purchasedMoviesPlayingListResponse.body();
                            purchasedMoviesPlayingList.setResponseCode(String.valueOf(purchasedMoviesPlayingListResponse.code()));

                        } else if(purchasedMoviesPlayingListResponse.code() <= 404 && purchasedMoviesPlayingListResponse.body() != null){
                            // Reached for any other code up to 404 that came with a body, 401 to
                            // 404 included; only the body's message is copied into a fresh object.
                            purchasedMoviesPlayingList = new PurchasedMoviesPlayingList();
                            purchasedMoviesPlayingList.setResponseCode(String.valueOf(purchasedMoviesPlayingListResponse.code()));
                            purchasedMoviesPlayingList.setMessage(purchasedMoviesPlayingListResponse.body().getMessage());

                        }
                        else if ((purchasedMoviesPlayingListResponse.code() >= 401 && purchasedMoviesPlayingListResponse.code() <= 403) || purchasedMoviesPlayingListResponse.code() == 422) {

                            // Because the branch above takes codes up to 404 that have a body, 401
                            // to 403 get here only with a null body, while 422 always does. The
                            // error body is parsed as JSON into the same type, so a 422 whose
                            // error body holds a message yields that message with response code
                            // "422". If errorBody() is null, or Gson returns null for empty text,
                            // the resulting exception lands in the catch below.
                            try {
                                String errorResponse = purchasedMoviesPlayingListResponse.errorBody().string();
                                purchasedMoviesPlayingList = gson.fromJson(errorResponse, PurchasedMoviesPlayingList.class);
                                purchasedMoviesPlayingList.setResponseCode(String.valueOf(purchasedMoviesPlayingListResponse.code()));

                            } catch (Exception e) {
                                e.printStackTrace();
                                // The fallback keeps the status code but reports a generic server
                                // error instead of a message.
                                purchasedMoviesPlayingList = new PurchasedMoviesPlayingList();
                                purchasedMoviesPlayingList.setResponseCode(String.valueOf(purchasedMoviesPlayingListResponse.code()));
                                purchasedMoviesPlayingList.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                            }

                        } else if ((purchasedMoviesPlayingListResponse.code() == 503) || (purchasedMoviesPlayingListResponse.code() == 500)) {
                            // 500 and 503 are reported as server errors without reading any body.
                            purchasedMoviesPlayingList = new PurchasedMoviesPlayingList();
                            purchasedMoviesPlayingList.setResponseCode(String.valueOf(purchasedMoviesPlayingListResponse.code()));
                            purchasedMoviesPlayingList.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);

                        } else {
                            // Every remaining code, such as 409 or a 3xx without a body, becomes a
                            // data-could-not-be-fetched error that keeps its code.
                            try {
                                purchasedMoviesPlayingList = new PurchasedMoviesPlayingList();
                                purchasedMoviesPlayingList.setResponseCode(String.valueOf(purchasedMoviesPlayingListResponse.code()));
                                purchasedMoviesPlayingList.setError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                            } catch (Exception e) {

                                e.printStackTrace();
                            }

                        }
                        // Runs on the main thread because of observeOn, and delivers the one
                        // result of this request to the LiveData's observers.
                        liveData.setValue(purchasedMoviesPlayingList);

                    }

                    // Called when the request fails without an HTTP response, for example with no
                    // network or an unreachable host.
                    @Override
                    public void onError(Throwable e) {

                        PurchasedMoviesPlayingList purchasedMoviesPlayingList = new PurchasedMoviesPlayingList();
                        // A non-numeric code marks failures raised on the client side, so
                        // observers can tell them apart from real HTTP status codes.
                        purchasedMoviesPlayingList.setResponseCode("SelfErrorCode");

                        // The checks run in order; any exception type not listed falls back to the
                        // server error constant.
                        if (e instanceof HttpException) {
                            purchasedMoviesPlayingList.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            purchasedMoviesPlayingList.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            purchasedMoviesPlayingList.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            purchasedMoviesPlayingList.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            purchasedMoviesPlayingList.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }

                        liveData.setValue(purchasedMoviesPlayingList);

                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Returned before any result arrives; observers see a value only once a callback sets it.
        return liveData;
    }


}
