/*
 * Retrofit call that posts a PlayVideo as JSON to report/content with an Authorization header,
 * wrapped in an RxJava Observable of the full Response so callers can read the status code and
 * error body.
 */
package com.caltelix.movienmasti.playtime;

import com.caltelix.movienmasti.entity.playtime.PlayVideo;
import com.caltelix.movienmasti.entity.playtime.PlayVideoResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PlayTimeApiInterface {
    @Headers("Content-Type:application/json")
    @POST("report/content")
    Observable<Response<PlayVideoResponse>> getPlayTime(@Header("Authorization") String authcode,
                                                        @Body PlayVideo playVideo);
}
