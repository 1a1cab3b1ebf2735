/*
 * Declares two form-encoded POST endpoints for coupons. Each takes the Authorization header and
 * returns an RxJava Observable of the raw Retrofit Response, so callers can read the status code,
 * headers and error body themselves.
 */
package com.caltelix.movienmasti.coupon;

import com.caltelix.movienmasti.entity.coupon.CouponRedeemData;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface CouponAPiInterface {

    /**
     * Sends only the coupon code; CouponDataModel.redeemCoupon calls it.
     */
    @FormUrlEncoded
    @POST("coupon/redeem-purchase")
    Observable<Response<CouponRedeemData>> getRedeemData(@Header("Authorization")String authorization,
                                                         @Field("coupon_code")String couponCode
    );

    /**
     * Sends the coupon with product, currency, amount, product type, redeem price and payment
     * method. Retrofit turns the two double values into their string form in the form body.
     * CouponDataModel.sendCoupon calls it.
     */
    @FormUrlEncoded
    @POST("coupon/redeem-discount")
    Observable<Response<CouponRedeemData>> getRedeemDiscountData(@Header("Authorization")String authorization,
                                                                 @Field("coupon_code")String coupon,
                                                                 @Field("product_id")String productid,
                                                                 @Field("currency") String currency,
                                                                 @Field("amount")double amount,
                                                                 @Field("product_type")String producttype,
                                                                 @Field("redeem_price")double redeemprice,
                                                                 @Field("payment_method")String paymentmehtod);

}
