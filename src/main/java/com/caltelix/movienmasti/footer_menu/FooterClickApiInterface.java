/*
 * Declares the Retrofit POST that sends footer-menu click counts as a JSON body to
 * menu/click/store, with the caller's Authorization header, and returns an RxJava Observable of
 * the full HTTP response.
 */
package com.caltelix.movienmasti.footer_menu;

import com.caltelix.movienmasti.entity.SuccessResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FooterClickApiInterface {

    @Headers("Content-Type:application/json")
    @POST("menu/click/store")
    Observable<Response<SuccessResponse>> updateFooterMenuClick(@Header("Authorization") String authorization, @Body MenuClick menuClick);
}
