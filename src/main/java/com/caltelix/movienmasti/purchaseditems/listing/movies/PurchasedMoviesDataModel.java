/*
 * Fetches a user's purchase history and one page of purchased movies from the backend with
 * Retrofit and RxJava, and turns each outcome into one value on a new LiveData. Each call builds
 * its own MutableLiveData, runs the request on the io scheduler, delivers results on the main
 * thread, and returns the LiveData right away, before any result exists. HTTP replies of any
 * status arrive in onNext and are mapped to the entity with a response code and message or error
 * text. Transport failures arrive in onError and get a fixed code plus text chosen by exception
 * type. Callers share one instance obtained from getInstance.
 */
package com.caltelix.movienmasti.purchaseditems.listing.movies;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.purchaseditems.PurchaseHistoryData;
import com.caltelix.movienmasti.entity.purchaseditems.PurchasedMovies;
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

public class PurchasedMoviesDataModel {

    private static int objCount=0;

    final String TAG=PurchasedMoviesDataModel.class.getSimpleName();

    /**
     * Reassigned with a new proxy on every sendPurchasedMovies call; getPurchaseHistory uses a
     * local variable instead.
     */
    private PurchasedItemsApiInterface purchasedItemsApiInterface;

    private static PurchasedMoviesDataModel purchasedMoviesDataModel;

    private PurchasedMoviesDataModel() {
    }

    /**
     * Creates the instance lazily on the first call, and later calls return that same object.
     */
    public static PurchasedMoviesDataModel getInstance() {
        if(purchasedMoviesDataModel==null)
            purchasedMoviesDataModel= new PurchasedMoviesDataModel();
        return purchasedMoviesDataModel;
    }


    /**
     * Returns an empty LiveData at once. Its value is set once, on the main thread, when the
     * request answers or fails. Because LiveData keeps its last value, an observer attached after
     * that still receives it.
     */
    public LiveData<PurchaseHistoryData> getPurchaseHistory(String userId){
        MutableLiveData<PurchaseHistoryData> purchaseHistoryResponseLiveData=new MutableLiveData<>();
        Retrofit retrofit = ApiManager.getAdapter();
        PurchasedItemsApiInterface purchasedItemsApiInterface=retrofit.create(PurchasedItemsApiInterface.class);
        Observable<Response<PurchaseHistoryData>> observable=purchasedItemsApiInterface.getPurchaseHistory(userId);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<PurchaseHistoryData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PurchaseHistoryData> response) {
                        // Gson is only needed to parse the error body in the last fallback branch.
                        Gson gson=new Gson();
                        PurchaseHistoryData purchaseHistoryData=null;
                        // On success the server's object is passed on with the success code
                        // stamped on it. If the body is null, purchaseHistoryData stays null and
                        // null is what observers receive.
                        if(response.code()==LinkConfig.CODE_SUCCESS){
                            if(response.body()!=null){
                                purchaseHistoryData=response.body();
                                purchaseHistoryData.setResponseCode(LinkConfig.CODE_SUCCESS);
                            }
                        }else {
                            purchaseHistoryData=new PurchaseHistoryData();
                            purchaseHistoryData.setResponseCode(response.code());
                            // A "message" header takes priority over every status-specific text.
                            // For example, status 403 with header "Forbidden" gives
                            // "[403]Forbidden".
                            if(response.headers().get("message")!=null){
                                purchaseHistoryData.setMessage("["+response.code()+"]"+response.headers().get("message"));
                            }else if(response.code()==LinkConfig.CODE_NO_CONTENT_AVAILABLE){
                                // The prefix here is the literal text "[404]", not the actual
                                // response code.
                                purchaseHistoryData.setMessage("[404]"+LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            } else if(response.code()==500){
                                purchaseHistoryData.setMessage("[500]"+LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            } else {
                                // For any other status the error body is read as
                                // ErrorMessageResponse. If that throws, the exception is only
                                // printed, so the response code is kept and the message stays
                                // unset.
                                try {
                                    ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().charStream(), ErrorMessageResponse.class);
                                    purchaseHistoryData.setMessage("["+response.code()+"]"+errorMessageResponse.getError());
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }

                        }
                        purchaseHistoryResponseLiveData.setValue(purchaseHistoryData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every transport failure gets code 800 rather than an HTTP status,
                        // whatever the exception type.
                        PurchaseHistoryData purchaseHistoryData=new PurchaseHistoryData();
                        purchaseHistoryData.setResponseCode(800);
                        e.printStackTrace();
                        if(e instanceof HttpException){
                            purchaseHistoryData.setMessage(LinkConfig.ERROR_HTTP_EXCEPTION);
                        }else if(e instanceof UnknownHostException){
                            purchaseHistoryData.setMessage(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        }else if(e instanceof SocketTimeoutException){
                            purchaseHistoryData.setMessage(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        }else if(e instanceof ConnectException){
                            purchaseHistoryData.setMessage(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        }else {
                            // Any throwable not matched above falls back to the internal-server
                            // text.
                            purchaseHistoryData.setMessage(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        purchaseHistoryResponseLiveData.setValue(purchaseHistoryData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return purchaseHistoryResponseLiveData;
    }

    /**
     * Follows the same flow as getPurchaseHistory. The differences are that the status is stored
     * as a decimal string and the text goes into the error field, not the message field.
     */
    public LiveData<PurchasedMovies> sendPurchasedMovies(String userId,String userToken,int pageNumber){
        Retrofit retrofit= ApiManager.getAdapter();
        MutableLiveData<PurchasedMovies> purchasedMoviesSuccessResponseLiveData= new MutableLiveData<>();
        purchasedItemsApiInterface=retrofit.create(PurchasedItemsApiInterface.class);
        Observable<Response<PurchasedMovies>> purchasedMoviesResponse=purchasedItemsApiInterface.getPurchasedMoviesData(userId,userToken,pageNumber);
        purchasedMoviesResponse.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PurchasedMovies>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<PurchasedMovies> response) {
                        Gson gson = new Gson();
                        Timber.d("responsebody" + response.body());
                        Timber.e(TAG, "onNext: ");
                        PurchasedMovies purchasedMovies = null;
                        if (response.code() == LinkConfig.CODE_SUCCESS) {
                            // The body is used as-is on success, and only the response code is
                            // added to it.
                            purchasedMovies = response.body();
                            purchasedMovies.setResponseCode(String.valueOf(response.code()));
                        }else if (response.code() == LinkConfig.CODE_NO_CONTENT_AVAILABLE) {
                            try {
                                // string() reads the whole error body. If the read or the parse
                                // fails, the catch gives the same code with the internal-server
                                // text.
                                ErrorMessageResponse errorMessageResponse = gson.fromJson(response.errorBody().string(), ErrorMessageResponse.class);
                                purchasedMovies=new PurchasedMovies();
                                purchasedMovies.setResponseCode(String.valueOf(response.code()));
                                purchasedMovies.setError(errorMessageResponse.getError());
                            }catch(Exception e){
                                e.printStackTrace();
                                purchasedMovies=new PurchasedMovies();
                                purchasedMovies.setResponseCode(String.valueOf(response.code()));
                                purchasedMovies.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }

                        } else if ((response.code() >= 401 && response.code() <= 403) || response.code() == 422) {
                            try {
                                // An empty error body makes fromJson return null. The
                                // setResponseCode call below then throws, and the catch builds the
                                // fallback object.
                                purchasedMovies = gson.fromJson(response.errorBody().string(), PurchasedMovies.class);
                                purchasedMovies.setResponseCode(String.valueOf(response.code()));
                                purchasedMovies.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }catch(Exception e){
                                e.printStackTrace();
                                purchasedMovies=new PurchasedMovies();
                                purchasedMovies.setResponseCode(String.valueOf(response.code()));
                                purchasedMovies.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                        }else if(response.code()==503 || response.code()==500){
                            purchasedMovies=new PurchasedMovies();
                            purchasedMovies.setResponseCode(String.valueOf(response.code()));
                            purchasedMovies.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }else {
                            try {
                                purchasedMovies= new PurchasedMovies();
                                purchasedMovies.setResponseCode(String.valueOf(response.code()));
                                purchasedMovies.setError(LinkConfig.ERROR_DATA_COULD_NOTBE_FETCHED);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        purchasedMoviesSuccessResponseLiveData.setValue(purchasedMovies);
                    }

                    @Override
                    public void onError(Throwable e) {

                        PurchasedMovies purchasedMovies=new PurchasedMovies();
                        // The string "SelfErrorCode" replaces a numeric code for failures where no
                        // HTTP reply was received.
                        purchasedMovies.setResponseCode("SelfErrorCode");
                        e.printStackTrace();
                        if(e instanceof HttpException){
                            purchasedMovies.setError(LinkConfig.ERROR_HTTP_EXCEPTION);
                        }else if(e instanceof UnknownHostException){
                            purchasedMovies.setError(LinkConfig.ERROR_UNKNOWN_HOST_EXCEPTION);
                        }else if(e instanceof SocketTimeoutException){
                            purchasedMovies.setError(LinkConfig.ERROR_SOCKET_TIMEOUT_EXCEPTION);
                        }else if(e instanceof ConnectException){
                            purchasedMovies.setError(LinkConfig.ERROR_CONNECT_EXCEPTION);
                        }else {
                            purchasedMovies.setError(LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        purchasedMoviesSuccessResponseLiveData.setValue(purchasedMovies);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return purchasedMoviesSuccessResponseLiveData;
    }


}
