/*
 * Declares one Retrofit GET on fm/list, and the caller gets the whole Response, status included.
 */
package com.caltelix.movienmasti.fm;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;

public interface FmApiInterface {

    @GET("fm/list") Observable<Response<FmData>> getFmData();

}
