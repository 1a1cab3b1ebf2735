/*
 * Declares the Retrofit GET endpoints for home feeds, search, genre listings, pagination, music
 * videos and movie details. Each returns an RxJava Observable of the raw Retrofit Response, so
 * callers read the status code, headers and error body themselves instead of receiving HTTP
 * failures as errors. Most calls carry an authorization header, and several also send a
 * guest-secret-key header; a data model builds an implementation from a Retrofit adapter and
 * subscribes to these observables.
 */
package com.caltelix.movienmasti.home;

import com.caltelix.movienmasti.entity.home.HomeDatum;
import com.caltelix.movienmasti.entity.home.HomeNewData;
import com.caltelix.movienmasti.entity.home.HomePageData;
import com.caltelix.movienmasti.entity.home.MoviesData;
import com.caltelix.movienmasti.entity.home.MusicVideoData;
import com.caltelix.movienmasti.entity.home.MusicVideoPlaylistData;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

@SuppressWarnings("SpellCheckingInspection")
public interface NetworkInterface {

    @GET("home/new")
    Observable<Response<HomePageData>> getHomePageSearchData(@Query("search") String search, @Header("authorization") String authorization);

    @GET("home/new")
    Observable<Response<HomePageData>> getHomePageData( @Header("authorization") String authorization);

    @GET("home")
    Observable<Response<HomeNewData>> getHomeSearchData(@Header("authorization") String authorization,
                                     @Header("guest-secret-key") String key,
                                     @Query("search") String search);

    @GET("home")
    Observable<Response<HomeNewData>> getHomeNewData(@Header("authorization") String authorization,
                                        @Header("guest-secret-key") String key);

    @GET
    Observable<Response<HomeDatum>> getHomePagePaginationData(@Url String url, @Header("authorization") String authorization, @Header("guest-secret-key") String key);

    @GET("home")
    Observable<Response<HomePageData>> getGenrePageData( @Header("authorization") String authorization,
                                       @Query("genre") String genre);

    @GET("music-videos/{video_id}")
    Observable<Response<MusicVideoData>> getMusicVideoDetailsData(@Header("authorization") String authorization, @Path("video_id") String videoId);

    @GET
    Observable<Response<MusicVideoPlaylistData>> getMusicVideoPlaylistData(@Header("authorization") String authorization, @Header("guest-secret-key") String key, @Url String url);

    /**
     * The int movie id is converted to text and substituted into the {movie_id} segment of the
     * path.
     */
    @GET("movies/{movie_id}/detail")
    Observable<Response<MoviesData>> getMovieDetailsData(@Header("authorization") String authorization, @Header("guest-secret-key") String key, @Path("movie_id") int movieId);


}
