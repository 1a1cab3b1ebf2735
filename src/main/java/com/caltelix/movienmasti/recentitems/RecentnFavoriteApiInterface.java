/*
 * Retrofit declaration of three calls on the user/app/data path: a form-encoded POST that records
 * an item, a GET that returns a HomeDatum filtered by data_type, and a DELETE that removes an item
 * by id and type. Each result is a Response wrapped in an Observable, so HTTP error statuses
 * arrive as normal emissions carrying their code, and only transport failures reach onError.
 */
package com.caltelix.movienmasti.recentitems;

import com.caltelix.movienmasti.entity.home.HomeDatum;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RecentnFavoriteApiInterface {
    @FormUrlEncoded
    @POST("user/app/data")
    Observable<Response<ResponseBody>> sendRecentToServer(@Header("Authorization") String authorization,
                                                          @Field("item_id") String item_id,
                                                          @Field("type") String type,
                                                          @Field("title") String title,
                                                          @Field("data_type") String data_type);

    @GET("user/app/data")
    Observable<Response<HomeDatum>> getDataFromServer(@Header("Authorization") String authorization,
                                                      @Query("data_type") String data_type);

    @DELETE("user/app/data")
        Observable<Response<ResponseBody>> deleteFavFromServer(@Header("Authorization") String authorization,
                                                               @Query("item_id") String item_id,
                                                               @Query("type") String data_type);
}
