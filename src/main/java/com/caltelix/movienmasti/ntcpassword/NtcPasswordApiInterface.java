/*
 * Declares the Retrofit endpoints for phone-and-password accounts: sign-in, setting a first
 * password, resetting a forgotten one, and changing it while signed in. Each method returns an
 * RxJava Observable of the raw Retrofit Response, so callers can check the HTTP status as well as
 * read the parsed body.
 */
package com.caltelix.movienmasti.ntcpassword;

import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.ntc.NtcPasswordChangeResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface NtcPasswordApiInterface {

    /**
     * Sign-in sends the phone number and password as form fields, with no extra headers.
     */
    @FormUrlEncoded
    @POST("login/ntc")
    Observable<Response<UserData>> getNtcPasswordLogin(@Field("phone") String phone,
                                                    @Field("password") String password);


    /**
     * Register and reset name the account through the hash-code header instead of a phone number,
     * and only these two calls add the X-Requested-With header.
     */
    @Headers("X-Requested-With:XMLHttpRequest")
    @FormUrlEncoded
    @POST("register/ntc")
    Observable<Response<UserData>> getNewNtcPassword(@Header("hash-code")String hashcode,
                                                  @Field("password")String new_password, @Field("confirm_password")String confirm_password);

    @Headers("X-Requested-With:XMLHttpRequest")
    @FormUrlEncoded
    @POST("password/reset/ntc")
    Observable<Response<UserData>> getForgotNtcPassword(@Header("hash-code")String hashcode,
                                                     @Field("password")String new_password, @Field("confirm_password")String confirm_password);

    /**
     * The token is sent exactly as the caller passes it, so any scheme prefix must already be on
     * it; the reply is parsed as NtcPasswordChangeResponse rather than UserData.
     */
    @FormUrlEncoded
    @POST("password/change/ntc")
    Observable<Response<NtcPasswordChangeResponse>> getUpdateNtcPassword(@Header("Authorization") String token,
                                                                      @Field("old_password")String old_password, @Field("password")String password, @Field("confirm_password")String confirm_password);
}
