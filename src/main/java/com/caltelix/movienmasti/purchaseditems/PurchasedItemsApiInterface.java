/*
 * Declares the Retrofit endpoints for purchased content, as RxJava Observables. Each call takes
 * the full Authorization header value from the caller, such as "Bearer " plus the token. The
 * result is wrapped in Response<T> so the caller can check the HTTP code before using the parsed
 * body. Path values are put into the URL templates, and page numbers go into a "page" query
 * parameter. The two music-video calls use the same URL templates as the two movie calls and
 * differ only in the path value sent and the response class the body is parsed into.
 */
package com.caltelix.movienmasti.purchaseditems;

import com.caltelix.movienmasti.entity.purchaseditems.PurchaseHistoryData;
import com.caltelix.movienmasti.entity.purchaseditems.PurchasedMovies;
import com.caltelix.movienmasti.entity.purchaseditems.PurchasedMoviesPlayingList;
import com.caltelix.movienmasti.entity.purchaseditems.PurchasedMusicVideos;
import com.caltelix.movienmasti.entity.purchaseditems.PurchasedMusicVideosPlayingList;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PurchasedItemsApiInterface {

    /*
    * purchased items related APIs
    * */

    @GET("purchased/contents")
    Observable<Response<PurchaseHistoryData>> getPurchaseHistory(@Header("Authorization") String authHeader);

    /**
     * With movies_type "x" and page 2, for instance, the request goes to
     * purchased/movies/x?page=2.
     */
    @GET("purchased/movies/{movies_type}")
    Observable<Response<PurchasedMovies>> getPurchasedMoviesData(@Header("Authorization") String authHeader,
                                                                 @Path("movies_type") String movies_type,
                                                                 @Query("page") int page);

    /**
     * content_id comes first in the path and movies_type second; both are required to build the
     * URL.
     */
    @GET("purchased/movies/{content_id}/{movies_type}")
    Observable<Response<PurchasedMoviesPlayingList>> getPurchasedMoviesPlayingListData(@Header("Authorization") String authHeader,
                                                                                       @Path("content_id") int content_id,
                                                                                       @Path("movies_type") String movies_type);


    /**
     * Same template as getPurchasedMoviesData, so the value passed as music_videos_type decides
     * what the server returns, and the body is parsed as PurchasedMusicVideos.
     */
    @GET("purchased/movies/{music_videos_type}")
    Observable<Response<PurchasedMusicVideos>> getPurchasedMusicVideosData(@Header("Authorization") String authHeader,
                                                                           @Path("music_videos_type") String music_videos_type,
                                                                           @Query("page") int page);


    /**
     * Same template as getPurchasedMoviesPlayingListData; only the type value and the parsed
     * response class set this call apart.
     */
    @GET("purchased/movies/{content_id}/{movies_type}")
    Observable<Response<PurchasedMusicVideosPlayingList>> getPurchasedMusicVideosPlayingListData(@Header("Authorization") String authHeader,
                                                                                                 @Path("content_id") int content_id,
                                                                                                 @Path("movies_type") String movies_type);

}
