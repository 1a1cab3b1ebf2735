/*
 * Runs the two coupon requests through Retrofit and RxJava and turns every outcome into a
 * CouponRedeemData set on a new MutableLiveData, which each method returns at once. The call runs
 * on the io scheduler and the result is delivered on the main thread. A success body gets its HTTP
 * status copied into responseCode. Any other status gets a fresh object with the status and a
 * message, and transport failures get responseCode 800. Callers reach the single shared instance
 * through getInstance.
 */
package com.caltelix.movienmasti.coupon;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.ErrorMessageResponse;
import com.caltelix.movienmasti.entity.coupon.CouponRedeemData;
import com.caltelix.movienmasti.utils.ErrorHandling;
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

public class CouponDataModel {

    final String TAG=CouponDataModel.class.getSimpleName();
    /**
     * Recreated from ApiManager's Retrofit adapter at the start of each request method.
     */
    private CouponAPiInterface couponAPiInterface;
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CouponDataModel couponDataModel;
    private static int objCount=0;

    private CouponDataModel(){
    }

    public static CouponDataModel getInstance(){
        if (couponDataModel==null){
            couponDataModel=new CouponDataModel();
        }
        return couponDataModel;
    }

    /**
     * Returns an empty LiveData right away; it gets a single value once the request ends, from
     * either onNext or onError.
     */
    public LiveData<CouponRedeemData> redeemCoupon(final String auth,final String couponCode){
        Retrofit retrofit= ApiManager.getAdapter();
        final MutableLiveData<CouponRedeemData> redeemDataMutableLiveData=new MutableLiveData<>();
        couponAPiInterface =retrofit.create(CouponAPiInterface.class);

        // subscribeOn runs the network call on an io thread. observeOn moves onNext and onError
        // onto the main thread, which setValue requires.
        Observable<Response<CouponRedeemData>>observable= couponAPiInterface.getRedeemData(auth, couponCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io());
        observable.subscribe(new Observer<Response<CouponRedeemData>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response<CouponRedeemData> couponRedeemData) {
                CouponRedeemData couponRedeemData1;
                Gson gson=new Gson();
                // The body is read only when the status equals CODE_SUCCESS; every other status,
                // including other 2xx codes, goes to the error branch.
                if (couponRedeemData.code()==LinkConfig.CODE_SUCCESS){
                    couponRedeemData1=couponRedeemData.body();
                    couponRedeemData1.setResponseCode(couponRedeemData.code());
                }
                else {
                    // Non-success statuses get a new object, so the response body is never used.
                    // For example, a 422 with a message header of "Invalid coupon" yields
                    // responseCode 422 and that text.
                    couponRedeemData1=new CouponRedeemData();
                    couponRedeemData1.setResponseCode(couponRedeemData.code());
                    // A "message" response header wins over the JSON error body. If reading either
                    // one throws, 404 and 500 get their own fallback text, and other codes get a generic
                    // fallback text with their status code.
                    try {
                        if (couponRedeemData.headers().get("message")!=null){
                            couponRedeemData1.setMessage(couponRedeemData.headers().get("message"));
                        }
                        else {
                            couponRedeemData1.setMessage(gson.fromJson(couponRedeemData.errorBody().charStream(), ErrorMessageResponse.class).getError());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        // For example, a 403 whose error body cannot be parsed falls through to
                        // the last branch and yields "[403]Something went wrong. Please try
                        // again."
                        if (couponRedeemData.code()==LinkConfig.CODE_NO_CONTENT_AVAILABLE){
                            couponRedeemData1.setMessage("[404]"+LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                        }
                        else if (couponRedeemData.code()==500){
                            couponRedeemData1.setMessage("[500]"+LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                        }
                        else {
                            couponRedeemData1.setMessage("["+couponRedeemData.code()+"]"+"Something went wrong. Please try again.");
                        }
                    }
                }
                // Both branches end here, so each response sets exactly one value.
                redeemDataMutableLiveData.setValue(couponRedeemData1);
            }

            @Override
            public void onError(Throwable e) {
                // 800 marks a failure where no Response reached onNext, such as a network
                // exception.
                CouponRedeemData couponRedeemData=new CouponRedeemData();
                couponRedeemData.setResponseCode(800);
                // The checks run in order and the first matching type sets the message; any other
                // throwable gets the generic text.
                if (e instanceof HttpException){
                    couponRedeemData.setMessage("No Internet Connection.");
                }
                else if (e instanceof UnknownHostException){
                    couponRedeemData.setMessage("Couldn't connect to server.");
                }
                else if(e instanceof SocketTimeoutException){
                    couponRedeemData.setMessage("Connection timed out.");
                }
                else if(e instanceof ConnectException){
                    couponRedeemData.setMessage("Couldn't connect to server. Please check your network connection.");
                }
                else {
                    couponRedeemData.setMessage("Internal Server Error.");
                }
                redeemDataMutableLiveData.setValue(couponRedeemData);
            }

            @Override
            public void onComplete() {

            }
        });
        return redeemDataMutableLiveData;
    }

    /**
     * Follows the same flow as redeemCoupon but calls the discount endpoint with the product and
     * payment fields. On error, it takes its message from ErrorHandling instead of a local type
     * check.
     */
    public LiveData<CouponRedeemData> sendCoupon(final String auth , final String couponcode, final String productid, final String currency,
                                                 final double amount, final String producttype, final double redeemprice, final String paymentmethod){
        Retrofit retrofit=ApiManager.getAdapter();
        final MutableLiveData<CouponRedeemData> redeemdatamutablelivedata=new MutableLiveData<>();
        couponAPiInterface=retrofit.create(CouponAPiInterface.class);

            Observable<Response<CouponRedeemData>>observable=couponAPiInterface.getRedeemDiscountData(auth, couponcode, productid, currency, amount, producttype, redeemprice, paymentmethod)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io());
            observable.subscribe(new Observer<Response<CouponRedeemData>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response<CouponRedeemData> couponRedeemDataResponse) {
                    CouponRedeemData sendcouponRedeemData;
                    Gson gson=new Gson();
                    // For a non-2xx status, body() is null, so this logs "responsebodynull".
                    Timber.d("responsebody"+couponRedeemDataResponse.body());
                    Log.d(TAG, "onNext: ");
                    if (couponRedeemDataResponse.code()==LinkConfig.CODE_SUCCESS){
                        sendcouponRedeemData=couponRedeemDataResponse.body();
                        sendcouponRedeemData.setResponseCode(couponRedeemDataResponse.code());
                    }
                   else {
                        sendcouponRedeemData=new CouponRedeemData();
                        sendcouponRedeemData.setResponseCode(couponRedeemDataResponse.code());
                        // Uses the same rule as redeemCoupon: a "message" header wins over the
                        // JSON error body, and parse failures fall back to text chosen by status
                        // code.
                        try {
                            if (couponRedeemDataResponse.headers().get("message")!=null){
                                sendcouponRedeemData.setMessage(couponRedeemDataResponse.headers().get("message"));
                            }
                            else {
                                sendcouponRedeemData.setMessage(gson.fromJson(couponRedeemDataResponse.errorBody().charStream(), ErrorMessageResponse.class).getError());
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            if (couponRedeemDataResponse.code()==LinkConfig.CODE_NO_CONTENT_AVAILABLE){
                                sendcouponRedeemData.setMessage("[404]"+LinkConfig.ERROR_NOT_FOUND_EXCEPTION);
                            }
                            else if (couponRedeemDataResponse.code()==500){
                                sendcouponRedeemData.setMessage("[500]"+LinkConfig.ERROR_INTERNAL_SERVER_EXCEPTION);
                            }
                            else {
                                sendcouponRedeemData.setMessage("["+couponRedeemDataResponse.code()+"]"+"Something went wrong. Please try again.");
                            }
                        }
                    }
                    redeemdatamutablelivedata.setValue(sendcouponRedeemData);

                }

                @Override
                public void onError(Throwable e) {
                    CouponRedeemData sendcouponRedeemData1=new CouponRedeemData();
                    sendcouponRedeemData1.setResponseCode(800);
                    e.printStackTrace();
                    // The text comes from ErrorHandling.errorMessage for this throwable, and
                    // responseCode stays 800.
                    sendcouponRedeemData1.setMessage(new ErrorHandling().errorMessage(e));
                    redeemdatamutablelivedata.setValue(sendcouponRedeemData1);
                }

                @Override
                public void onComplete() {

                }
            });
        return redeemdatamutablelivedata;
    }


}
