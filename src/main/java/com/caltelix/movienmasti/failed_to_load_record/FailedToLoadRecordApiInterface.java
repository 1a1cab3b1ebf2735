/*
 * Declares the Retrofit service that reports content which failed to load. It sends a form-encoded
 * POST with an Authorization header and four fields, and returns an Observable of the full
 * Response so callers can read status codes and error bodies.
 */
package com.caltelix.movienmasti.failed_to_load_record;

import com.caltelix.movienmasti.entity.failed_to_load_record.FailedToLoadSuccess;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FailedToLoadRecordApiInterface {


    @FormUrlEncoded
    @Headers("X-Requested-With:XMLHttpRequest")
    @POST("report/failedContent")
    Observable<Response<FailedToLoadSuccess>> getFailedToLoad(
            @Header("Authorization") String authorization,
            @Field("content_id") int contentId,
            @Field("os") String os,
            @Field("content_type") String content_type,
            @Field("reason_id") int reason_id);
}
