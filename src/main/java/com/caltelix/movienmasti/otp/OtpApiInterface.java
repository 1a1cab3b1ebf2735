/*
 * Declares the two Retrofit form posts used for phone login, together with the interactor,
 * listener, presenter and view contracts that connect them. Each flow runs from view to presenter
 * to interactor, and results travel back from interactor to listener to view. The presenter
 * classes implement both the presenter and the listener contract of their flow.
 */
package com.caltelix.movienmasti.otp;

import com.caltelix.movienmasti.entity.login.Login;
import com.caltelix.movienmasti.entity.register.Register;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OtpApiInterface {


    /**
     * Posts the phone number as a single form field; the reply is parsed as Register.
     */
    @FormUrlEncoded
    @POST("user/login-ntnet")
    Observable<Response<Register>> sendPhoneNumber(@Field("phone_number") String phone_number);

    /**
     * Sends the phone number, the entered code and both names as form fields; the reply is parsed
     * as Login.
     */
    @FormUrlEncoded
    @POST("user/validate-otp")
    Observable<Response<Login>> verifyOtp(
            @Field("phone_number") String phoneNumber,
            @Field("otp_number") String otpNumber,
            @Field("first_name") String firstName,
            @Field("last_name") String lastName);


    interface SendPhoneNumInteractor {
        void sendNumber(String phone);
    }

    interface SendPhoneNumListener {
        void response(Register register);

        void onError(String errorMsg);
    }


    interface SendPhoneNumPresenter {
         void sendNumber(String phone);
    }

    interface SendPhoneNumView{
         void response(Register register);

         void onError(String errorMsg);
    }

    interface OtpVerifyInteractor {
        void sendNumber(String phone,String otp,String fname,String lname);
    }

    interface OtpVerifyListener {
        void response(Login login);

        void onError(String errorMsg);
    }

    interface OtpVerifyPresenter {
        void sendNumber(String phone,String otp,String fname,String lname);
    }

    interface OtpVerifyView{
        void response(Login login);

        void onError(String errorMsg);
    }
}
