/*
 * Fetches one page of a user's purchased music videos through Retrofit and RxJava and returns a
 * LiveData that receives exactly one mapped result on the main thread. HTTP replies of any status
 * come through onNext and become a PurchasedMusicVideos carrying the status as a string.
 * Network-level failures come through onError and are tagged "SelfErrorCode" with text picked by
 * exception type. Callers share a single lazily created instance.
 */
package com.caltelix.movienmasti.purchaseditems.listing.musicvideos;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.purchaseditems.PurchasedMusicVideos;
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

public class PurchasedMusicVideosDataModel {

    private static int objCount=0;

    final String TAG=PurchasedMusicVideosDataModel.class.getSimpleName();

    private PurchasedItemsApiInterface purchasedItemsApiInterface;

    private static PurchasedMusicVideosDataModel purchasedMusicVideosDataModel;

    private PurchasedMusicVideosDataModel() {
    }

    /**
     * Lazy creation: the first call builds the instance, and every later call returns it.
     */
    public static PurchasedMusicVideosDataModel getInstance() {
        if(purchasedMusicVideosDataModel==null)
            purchasedMusicVideosDataModel= new PurchasedMusicVideosDataModel();
        return purchasedMusicVideosDataModel;
    }

    /**
     * The LiveData is returned before the request finishes. Its one value is set later on the main
     * thread by onNext or onError.
     */
    public LiveData<PurchasedMusicVideos> sendPurchasedMusicVideos(String userId, String userToken, int pageNumber){
        Retrofit retrofit= ApiManager.getAdapter();
        MutableLiveData<PurchasedMusicVideos> purchasedMusicVideosSuccessResponseLiveData= new MutableLiveData<>();
        // The field is overwritten with a new proxy on each call.
        purchasedItemsApiInterface=retrofit.create(PurchasedItemsApiInterface.class);
        Observable<Response<PurchasedMusicVideos>> purchasedMusicVideosResponse=purchasedItemsApiInterface.getPurchasedMusicVideosData(userId,userToken,pageNumber);
        purchasedMusicVideosResponse.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PurchasedMusicVideos>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PurchasedMusicVideos> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + response.body());
                        Timber.e(TAG, "onNext: ");
                        PurchasedMusicVideos purchasedMusicVideos = null;
                        // On success the body object is passed through unchanged apart from the
                        // added response code.
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            purchasedMusicVideos = response.body();
                            purchasedMusicVideos.setResponseCode(String.valueOf(response.code()));
                        } else if ((response.code() >= 401 && response.code() <= 404) || response.code() == 422) {
                            try {
                                // An empty body makes fromJson return null. The next line then
                                // throws, and the catch supplies the internal-server text with the
                                // same code.
                                purchasedMusicVideos = gson.fromJson(response.errorBody().string(), PurchasedMusicVideos.class);
                                purchasedMusicVideos.setResponseCode(String.valueOf(response.code()));
                            } catch (Exception e) {
                                e.printStackTrace();
                                purchasedMusicVideos = new PurchasedMusicVideos();
                                purchasedMusicVideos.setResponseCode(String.valueOf(response.code()));
                                purchasedMusicVideos.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        } else if (response.code() == 503 || response.code() == 500) {
                            purchasedMusicVideos = new PurchasedMusicVideos();
                            purchasedMusicVideos.setResponseCode(String.valueOf(response.code()));
                            purchasedMusicVideos.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        } else {
                            try {
                                purchasedMusicVideos = new PurchasedMusicVideos();
                                purchasedMusicVideos.setResponseCode(String.valueOf(response.code()));
                                purchasedMusicVideos.setError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        purchasedMusicVideosSuccessResponseLiveData.setValue(purchasedMusicVideos);
                    }

                    @Override
                    public void onError(Throwable e) {

                        PurchasedMusicVideos purchasedMusicVideos = new PurchasedMusicVideos();
                        purchasedMusicVideos.setResponseCode("SelfErrorCode");
                        // Throwables that match none of these checks get the internal-server text.
                        if (e instanceof HttpException) {
                            purchasedMusicVideos.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        } else if (e instanceof UnknownHostException) {
                            purchasedMusicVideos.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        } else if (e instanceof SocketTimeoutException) {
                            purchasedMusicVideos.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        } else if (e instanceof ConnectException) {
                            purchasedMusicVideos.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        } else {
                            purchasedMusicVideos.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        purchasedMusicVideosSuccessResponseLiveData.setValue(purchasedMusicVideos);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return purchasedMusicVideosSuccessResponseLiveData;

    }

}
