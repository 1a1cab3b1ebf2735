/*
 * Retrofit declarations for the two Khalti verification POSTs, both form-encoded with an
 * X-Requested-With header and the auth token sent as the Authorization header exactly as passed.
 * Returning Response wraps every HTTP status, so non-2xx replies reach onNext with their code and
 * headers rather than onError.
 */
package com.caltelix.movienmasti.khalti;

import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface VerificationApiInterface {

    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("payment/khalti/verify")
    Observable<Response<NtcPackageSuccessResponse>> verifyKhaltiPurchase(
                @Header("Authorization") String authToken,
                @Field("app") String app,
                @Field("amount") int amount,
                @Field("packageId") String packageId,
                @Field("timeSpan") String timeSpan,
                @Field("duration") String duration,
                @Field("type") String type,
                @Field("token") String token,
                @Field("coupon_code") String coupon_code);


    /**
     * Top-up sends only app, amount and token, without the package fields of the purchase call.
     */
    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("wallet/topup/khalti")
    Observable<Response<NtcPackageSuccessResponse>> verifyKhaltiTopup(
                @Header("Authorization") String authToken,
                @Field("app") String app,
                @Field("amount") int amount,
                @Field("token") String token);

}
