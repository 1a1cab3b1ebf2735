/*
 * Declares the Retrofit endpoints for purchases: listing recharge cards for a platform, reporting
 * an in-app purchase to top up the wallet, and checking premium status. Each returns an RxJava
 * Observable of a Retrofit Response, so callers read the HTTP status and body themselves rather
 * than receiving errors for non-2xx codes.
 */
package com.caltelix.movienmasti;

import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.inapp.InAppTopUp;
import com.caltelix.movienmasti.entity.inapp.RechargeCard;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PurchaseApiInterface {
    @GET("inapp/cards")
    Observable<Response<List<RechargeCard>>> getInAppCardList(@Query("platform") String platform);

    /**
     * Form-encoded POST in which every purchase detail, amount included, is sent as a string
     * field.
     */
    @FormUrlEncoded
    @POST("wallet/topup")
    Observable<Response<InAppTopUp>> verifyInAppPurchase(@Header("Authorization") String authorization,
                                                         @Field("productId") String productId, @Field("purchaseToken") String purchaseToken,
                                                         @Field("amount") String amount, @Field("platform") String platform,
                                                         @Field("packageName") String packageName);

    @GET("users/premium/status")
    Observable<Response<PremiumCheck>> checkPremiumStatus(@Header("Authorization") String authorization);
}
