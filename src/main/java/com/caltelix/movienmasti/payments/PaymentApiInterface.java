/*
 * Declares the Retrofit calls for IME Pay and NIC Asia payments. Each is a form-encoded POST that
 * puts the token in the Authorization header and emits one Response through an RxJava Observable.
 * Because the result is wrapped in Response, HTTP error statuses come back as values with their
 * code and error body, which the data models inspect, rather than as errors. The IME calls and the
 * status check parse the reply into NtcPackageSuccessResponse. The NIC Asia purchase and top-up
 * return the raw body, which NICAsiaDataModel reads as checkout page text.
 */
package com.caltelix.movienmasti.payments;

import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PaymentApiInterface {

    /**
     * Its fields match nicPurchase one for one; only the path and the reply type differ. The
     * callers shown always pass isRecurring as 0.
     */
    @FormUrlEncoded
    @POST("purchase/imepay")
    Observable<Response<NtcPackageSuccessResponse>> imePurchase(@Header("Authorization") String authorization,
                                                                @Field("productId") int productId,
                                                                @Field("amount") double amount,
                                                                @Field("referenceId") String referenceId,
                                                                @Field("duration") String duration,
                                                                @Field("timeSpan") String timeSpan,
                                                                @Field("productName") String productName,
                                                                @Field("productType") String productType,
                                                                @Field("paymentMethod") String paymentMethod,
                                                                @Field("isRecurring") int isRecurring);

    /**
     * amount is an int here but a double in the purchase calls. The callers pass LinkConfig.APP as
     * appName and their payment type as topupFrom.
     */
    @FormUrlEncoded
    @POST("topup/imepay")
    Observable<Response<NtcPackageSuccessResponse>> imeTopUp(@Header("Authorization") String authorization,
                                                             @Field("amount") int amount,
                                                             @Field("referenceId") String referenceId,
                                                             @Field("app") String appName,
                                                             @Field("topup_from") String topupFrom);

    /**
     * Returns a raw ResponseBody so the checkout page reaches the caller as unparsed text.
     */
    @FormUrlEncoded
    @POST("purchase/nicasia")
    Observable<Response<ResponseBody>> nicPurchase(@Header("Authorization") String authorization,
                                                   @Field("productId") int productId,
                                                   @Field("amount") double amount,
                                                   @Field("referenceId") String referenceId,
                                                   @Field("duration") String duration,
                                                   @Field("timeSpan") String timeSpan,
                                                   @Field("productName") String productName,
                                                   @Field("productType") String productType,
                                                   @Field("paymentMethod") String paymentMethod,
                                                   @Field("isRecurring") int isRecurring);

    @FormUrlEncoded
    @POST("topup/nicasia")
    Observable<Response<ResponseBody>> nicTopUp(@Header("Authorization") String authorization,
                                                @Field("amount") int amount,
                                                @Field("referenceId") String referenceId,
                                                @Field("app") String appName,
                                                @Field("topup_from") String topupFrom);

    /**
     * Sends the reference id under the snake_case name reference_id, unlike the referenceId field
     * of the other calls; type is passed through unchanged.
     */
    @FormUrlEncoded
    @POST("nicasia/status")
    Observable<Response<NtcPackageSuccessResponse>> verifyNICTransaction(@Header("Authorization") String authorization,
                                                                         @Field("reference_id") String referenceId,
                                                                         @Field("type") String type);
}
