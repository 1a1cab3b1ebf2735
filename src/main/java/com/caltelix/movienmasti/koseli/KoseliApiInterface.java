/*
 * Declares the three Retrofit calls behind gifting: verifying a user by a search term, fetching
 * the koseli package list, and sending a gift. Each takes the auth token as the Authorization
 * header. Each returns an RxJava Observable of the whole Retrofit Response, so non-success
 * statuses arrive in onNext and callers read the code and error body themselves.
 */
package com.caltelix.movienmasti.koseli;

import com.caltelix.movienmasti.entity.koseli.Koseli;
import com.caltelix.movienmasti.entity.koseli.KoseliListData;
import com.caltelix.movienmasti.entity.koseli.KoseliSentData;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface KoseliApiInterface {

  /**
   * Form-encoded POST whose search field carries the username to look up.
   */
  @FormUrlEncoded
  @POST("purchase/package/verify/user")
  Observable<Response<Koseli>> getUserCheckedData(@Header("Authorization") String authToken,
                                                  @Field("search") String username);

  @GET("purchase/package/koselis")
  Observable<Response<KoseliListData>>getSentGift(@Header("Authorization") String authToken);

  /**
   * Sends all eight values as form fields; package_id, duration and is_subscribed go as integers
   * and the rest as strings.
   */
  @FormUrlEncoded
  @POST("koseli/send")
  Observable<Response<KoseliSentData>>getSendGift(@Header("Authorization") String authToken,
                                                          @Field("email") String email,
                                                          @Field("type") String type,
                                                          @Field("package_id") int id,
                                                          @Field("time_span") String units,
                                                          @Field("duration") int duration,
                                                          @Field("coupon") String coupon,
                                                         @Field("is_subscribed") int is_subscribed);
}
