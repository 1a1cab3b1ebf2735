/*
 * Retrofit endpoints for notification lookups, each returning the full Response so callers can
 * branch on the status code.
 */
package com.caltelix.movienmasti.pushnotification;

import com.google.gson.JsonObject;
import com.caltelix.movienmasti.audio.entity.Item;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface RedirectApiInterface {

    /**
     * type and id form the path, so "movies" with id 12 requests movies/12.
     */
    @GET("{type}/{id}")
    Observable<Response<JsonObject>> getRedirectContent(@Header("Authorization") String authorization, @Path("type") String type, @Path("id") int id);

    @GET("audios/track/{id}")
    Observable<Response<Item>> getTrackRedirect(@Header("Authorization") String authorization, @Path("id") String trackId);

}
