/*
 * Declares the two form-encoded POST calls of registration as Retrofit endpoints. Each call emits
 * the whole HTTP Response rather than just the body, so callers can read the status code and the
 * error body.
 */
package com.caltelix.movienmasti.register;

import com.caltelix.movienmasti.entity.login.NormalEmailOTPSuccessResponse;
import com.caltelix.movienmasti.entity.login.UserData;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterApiInterface {
    /**
     * Posts the six registration fields to otp/email; the reply body is read as a
     * NormalEmailOTPSuccessResponse.
     */
    @FormUrlEncoded
    @POST("otp/email")
    Observable<Response<NormalEmailOTPSuccessResponse>> getOtpEmailForRegistration(
            @Field("first_name") String first_name,
            @Field("last_name") String last_name,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("password_confirmation") String passwordConfirmation);


    /**
     * Sends the same six fields plus the code to register, where the phoneCode argument goes out
     * under the form key code.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<Response<UserData>> getNewRegister(
            @Field("first_name") String firstName,
            @Field("last_name") String lastName,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("password") String password,
            @Field("password_confirmation") String passwordConfirmation,
            @Field("code") String phoneCode);

}
