/*
 * Retrofit declarations for the notification endpoints. Each one sends the token as the
 * Authorization header and returns the whole Response, so callers can read status codes, headers
 * and error bodies.
 */
package com.caltelix.movienmasti.notificationlist;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

interface NotificationApiInterface {

    @GET("notifications")
    Observable<Response<NotificationData>> getNotificationData(@Header("Authorization") String token);
    @GET
    Observable<Response<NotificationData>> getNotificationPaginatedData(@Header("Authorization") String token, @Url String nextPageUrl);
    @POST("notifications/mark/seen")
    Observable<Response<ResponseBody>> setNotificationSeen(@Header("Authorization") String token);
}
