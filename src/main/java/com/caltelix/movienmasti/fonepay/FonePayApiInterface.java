/*
 * Declares the Retrofit endpoints for FonePay top-up and purchase: two calls start a payment and
 * two verify it afterwards, and each sends the caller's token in the Authorization header. Every
 * call returns an Observable of a Retrofit Response, so non-2xx HTTP replies arrive as values
 * whose code the subscriber checks, rather than as errors.
 */
package com.caltelix.movienmasti.fonepay;

import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FonePayApiInterface {

    /**
     * Posts amount and type as a form body and returns the raw body unparsed; the method's flag
     * argument is sent under the key "type".
     */
    @FormUrlEncoded
    @POST("payment/fonepay")
    Observable<Response<ResponseBody>> fonePayTopup(@Header("Authorization") String authorization,
                                                    @Field("amount") String amount,
                                                    @Field("type") String flag);

    @GET("payment/fonepay/verify")
    Observable<Response<FonePayResponseData>> verifyFonePayTopUp(@Header("Authorization") String authorization);

    /**
     * is_recurring is sent as an int form field, while every other purchase field, including
     * coupon_code, is a string.
     */
    @FormUrlEncoded
    @POST("fonepay/request/payment")
    Observable<Response<ResponseBody>> buyFromFonePay(@Header("Authorization") String authorization,
                                                          @Field("amount") String amount,
                                                          @Field("product_id") String product_id,
                                                          @Field("purchase_type") String purchase_type,
                                                          @Field("time_span") String time_span,
                                                          @Field("duration") String duration,
                                                          @Field("is_recurring") int is_recurring,
                                                          @Field("coupon_code") String coupon_code);

    @FormUrlEncoded
    @POST("fonepay/verifyPayment")
    Observable<Response<NtcPackageSuccessResponse>> verifyFonepay(@Header("Authorization") String authorization,
                                                                  @Field("user_id") int user_id);
}
