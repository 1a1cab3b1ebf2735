/*
 * Declares the Retrofit endpoints for email, social, vendor and getNettvData logins, password
 * recovery and device-token upload. It also nests the callback contracts for the login and Nettv
 * screens. Each endpoint returns an RxJava Observable of Response, so callers read the HTTP status
 * and body themselves. Paths are relative to the base URL of the Retrofit instance that creates
 * the interface. LoginListener declares the same callbacks as LoginView under different names:
 * takeLogin matches setLogin and takeLoginSocial matches setLoginSocial.
 */
package com.caltelix.movienmasti.login;

import com.caltelix.movienmasti.entity.RegionChangedResponse;
import com.caltelix.movienmasti.entity.login.ForgetPasswordResponse;
import com.caltelix.movienmasti.entity.login.NormalOTPSuccessResponse;
import com.caltelix.movienmasti.entity.login.UserData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginApiInterface {

    /**
     * Sends the fields as a form-urlencoded body. The user id is sent under "email" even when it
     * is the 10-digit phone number that LoginActivity accepts.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<Response<UserData>> getLoginUrl(@Field("email")String email,@Field("password")String password);

    @FormUrlEncoded
    @POST("login/social")
    Observable<Response<UserData>> getSocialLoginUrl(@Field("provider_user_id")String provider_user_id,
                                                     @Field("first_name")String first_name,
                                                     @Field("last_name")String last_name,
                                                     @Field("email")String email,
                                                     @Field("image")String image,
                                                     @Field("phone")String phone,
                                                     @Field("provider")String provider);

    /**
     * Adds a fixed X-Requested-With header to the request.
     */
    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("login/nettv")
    Observable<Response<UserData>> getNettvData(@Field("username")String username, @Field("password")String password);

    /**
     * LoginPresenterImpl in LoginActivity is used through getLogin with a login type from
     * LinkConfig.
     */
    interface LoginPresenter{
        void getLogin(String email, String password,String loginType);
        void getLoginSocial(String provider_user_id,
                            String first_name,
                            String last_name,
                            String email,
                            String image,
                            String phone,
                            String provider);
    }
    interface LoginInteractor{
        void askLogin(String email, String password,String loginType);
        void askLoginSocial(String provider_user_id,
                            String first_name,
                            String last_name,
                            String email,
                            String image,
                            String phone,
                            String provider);
    }
    /**
     * onError and onRegionChanged have the same names and arguments as in LoginView, so a class
     * implementing both can pass results straight through.
     */
    interface LoginListener{
        void onError(String message);
        void takeLogin(UserData userData);
        void takeLoginSocial(UserData userData);
        void onRegionChanged(RegionChangedResponse response);
    }interface LoginView{
        void onError(String message);
        void setLogin(UserData userData);
        void setLoginSocial(UserData userData);
        void onRegionChanged(RegionChangedResponse response);
    }

    @FormUrlEncoded
    @POST("password/forget")
    Observable<Response<ForgetPasswordResponse>> sendEmailForOTPToForgotPassword(@Field("email")String email);

    @FormUrlEncoded
    @POST("otp/verify")
    Observable<Response<NormalOTPSuccessResponse>> verifyNormalOTP(@Field("code")String otp, @Field("email")
    String email);


    /**
     * The hash-code value goes in a request header, while the new password and its confirmation go
     * in the form body.
     */
    @FormUrlEncoded
    @POST("password/reset")
    @Headers("X-Requested-With:XMLHttpRequest")
    Observable<Response<UserData>> getNewNormalPassword(@Header("hash-code")String hashCode,
                                                        @Field("password")String password,
                                                        @Field("confirm_password")String confirm_password);


    /**
     * The caller must pass the full Authorization value, including the "Bearer " prefix that
     * LoginActivity adds. The body is returned raw as ResponseBody.
     */
    @FormUrlEncoded
    @POST("users/firebaseToken")
    @Headers("X-Requested-With:XMLHttpRequest")
    Observable<Response<ResponseBody>> sendFirebaseTokenToServer(@Header("Authorization")String authorization,
                                                                 @Field("firebaseToken") String firebaseToken);

    /**
     * Unlike the other logins, this sends an extra "app" field.
     */
    @FormUrlEncoded
    @POST("login/vendor")
    Observable<Response<UserData>> getSTBLogin(@Field("username")String username,
                                               @Field("password")String password,
                                               @Field("app")String app);

    //Nettv presenter

    interface NettvLoginPresenter {
        void getNettvLoginUpdateData(String username, String  password);
    }

    interface NettvLoginDataInteractor {
        void getNettvLoginData(String username, String password);
    }

    /**
     * The listener reports through onFinished...UpdateData and onError...UpdateData. The view
     * reports the same two outcomes through NettvLoginView.
     */
    interface NettvLoginDataListener {
        void onFinishedGettingNettvLoginUpdateData(UserData userData);

        void onErrorGettingNettvLoginUpdateData(String error);
    }

    interface NettvLoginView {
        void onFinishedGettingNettvLoginData(UserData userData);

        void onErrorGettingNettvLoginData(String error);
    }

}
