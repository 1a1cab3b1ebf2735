/*
 * Declares the Retrofit endpoints for the NTC phone-number flow: asking for an OTP for sign-up or
 * for a forgotten password, verifying that OTP, and a network check that returns UserData. It also
 * nests callback interfaces that carry NTC user data, error messages and region changes between
 * layers. Every endpoint is an Observable wrapped in Response, so callers read the HTTP code
 * themselves.
 */
package com.caltelix.movienmasti.ntc;

import com.caltelix.movienmasti.entity.RegionChangedResponse;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.ntc.NtcOTPSuccessResponse;
import com.caltelix.movienmasti.entity.ntc.NtcPhoneNumberResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface NtcApiInterface {

    interface NTCDataInteractor {
        void getNTCData();
    }

    public interface NTCPresenter {
        void getNTCUpdateData();
    }

    /**
     * The listener and the view declare the same three outcomes: user data on success, an error
     * message, or a region change.
     */
    public interface NTCDataListener {
        void onFinishedGettingNTCUpdateData(UserData userData);

        void onErrorGettingNTCUpdateData(String message);

        void onRegionChanged(RegionChangedResponse userResponse);
    }

    interface NTCView {
        void onFinishedGettingNTCData(UserData userData);

        void onErrorGettingNTCData(String message);

        void onRegionChanged(RegionChangedResponse userResponse);
    }

    /**
     * Because the result is a Response, non-success HTTP codes reach onNext with an error body
     * rather than failing the stream with HttpException.
     */
    @FormUrlEncoded
    @POST("otp/ntc")
    Observable<Response<NtcPhoneNumberResponse>> sendNtcPhoneNumberForOTP(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("password/forget/ntc")
    Observable<Response<NtcPhoneNumberResponse>> sendNtcPhoneNumberForOTPToForgotPassword(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("otp/verify/ntc")
    Observable<Response<NtcOTPSuccessResponse>> verifyNtcOTP(@Field("code") String code, @Field("phone") String phone);

    @GET("login/network/check")
    Observable<Response<UserData>> getNTCData();

}
