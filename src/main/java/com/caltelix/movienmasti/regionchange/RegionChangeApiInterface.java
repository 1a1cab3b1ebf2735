/*
 * Retrofit declaration of four form-encoded POSTs to the same changeUserLocation path, one per
 * login kind, each returning the refreshed UserData after a region change. They differ only in the
 * credentials sent beside login_type, so the caller must pick the variant that matches how the
 * user signed in. Results come wrapped in Response, so a non-success status is read from the
 * response code rather than raised as an error.
 */
package com.caltelix.movienmasti.regionchange;

import com.caltelix.movienmasti.entity.login.UserData;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface RegionChangeApiInterface {

    @FormUrlEncoded
    @POST("changeUserLocation")
    Observable<Response<UserData>> autoLoginAfterRegionChanged(@Field("login_type") String loginType,
                                                                @Field("email") String email,
                                                                @Field("password") String password);

    /**
     * Sends no password; besides login_type it carries the provider identity and the profile
     * fields.
     */
    @FormUrlEncoded
    @POST("changeUserLocation")
    Observable<Response<UserData>> autoSocialLoginAfterRegionChanged(@Field("login_type") String loginType,
                                                                    @Field("provider_user_id") String provider_user_id,
                                                                    @Field("first_name") String first_name,
                                                                    @Field("last_name") String last_name,
                                                                    @Field("email") String email,
                                                                    @Field("image") String image,
                                                                    @Field("phone") String phone,
                                                                    @Field("provider") String provider);

    @FormUrlEncoded
    @POST("changeUserLocation")
    Observable<Response<UserData>> autoNtcLoginAfterRegionChanged(@Field("login_type") String loginType, @Field("phone") String phone,
                                                              @Field("password") String password);

    /**
     * The only variant with no form credential: the existing token travels in the Authorization
     * header and login_type is the sole form field.
     */
    @FormUrlEncoded
    @POST("changeUserLocation")
    Observable<Response<UserData>> autoValidateLoginAfterRegionChanged(@Field("login_type") String loginType,
                                                                        @Header("Authorization") String authorization);
}
