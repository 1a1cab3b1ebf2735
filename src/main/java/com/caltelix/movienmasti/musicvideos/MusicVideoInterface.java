/*
 * Declares the view, presenter, interactor and listener contracts for three flows: music video
 * home data, playback stream lookup and search. It also declares the Retrofit endpoints for those
 * flows. Within each flow, the view and listener interfaces declare matching data and error
 * callbacks, and each error callback takes a message string. Every endpoint takes an Authorization
 * header and returns an RxJava Observable of a Retrofit Response, so callers can read the status
 * code as well as the body.
 */
package com.caltelix.movienmasti.musicvideos;

import com.caltelix.movienmasti.entity.common.Streaming;
import com.caltelix.movienmasti.entity.common.StreamingFailure;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoList;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoPagination;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoSearch;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MusicVideoInterface {
    interface MusicVideoView{
        void setMusicVideoDataToView(MusicVideoData musicVideoData);
        void onErrorOccured(String errorMessage);
    }

    interface MusicVideoPresentor {
        void getMusicVideoData(String authorization);
    }

    interface MusicVideoInteractor {
        void requestMusicVideoDataWithModel(String authorization);
    }


    interface MusicVideoListener{
        void onMusicVideoDataFetched(MusicVideoData musicVideoData);
        void onErrorOccured(String errorMessage);
    }

    //Music Video Play

    interface MusicVideoPlayView{
        void onFinishedGettingMusicVideoPlayData(Streaming streaming);
        /**
         * Overloaded on the argument type, so a successful Streaming and a StreamingFailure reach
         * different implementations under the same callback name.
         */
        void onFinishedGettingMusicVideoPlayData(StreamingFailure streamingFailure);
        void onErrorGettingMusicVideoPlayData(String errorMessage);
    }

    interface MusicVideoPlayPresenter {
        void getMusicVideoPlayData(String authorization, String url);
    }

    interface MusicVideoPlayInteractor {
        void getMusicVideoPlayData(String authorization, String url);
    }


    interface MusicVideoPlayListener{
        void onFinishedGettingMusicVideoPlayData(Streaming streaming);
        void onFinishedGettingMusicVideoPlayData(StreamingFailure streamingFailure);
        void onErrorGettingMusicVideoPlayData(String errorMessage);
    }

    //Music Video Search
    interface MusicVideoSearchView {
        void setSearchMusicVideoData(MusicVideoSearch musicVideoSearch);
        void onError(String message);
    }

    interface MusicVideoSearchPresenter {
        void getSearchMusicVideoData(String authorization, String search);
    }

    interface MusicVideoSearchInteractor {
        void getSearchMusicVideoData(String authorization ,String query);
    }


    interface MusicVideoSearchListener {
        void takeSearchMusicVideoData(MusicVideoSearch musicVideoSearch);
        void onError(String message);
    }

    /**
     * The relative path is resolved against the Retrofit base URL, and the guest-secret-key header
     * is sent alongside the authorization.
     */
    @GET("music-videos")
    Observable<Response<MusicVideoData>> getMusicVideoData(@Header("Authorization") String authorization, @Header("guest-secret-key") String guestSecretKey);

    @GET
    Observable<Response<MusicVideoPagination>> getMusicVideoPaginationUrl(@Header("Authorization") String authorization, @Url String url);

    @GET
    Observable<Response<MusicVideoPagination>> getMusicVideoPlaylistPaginationUrl(@Header("Authorization") String authorization, @Url String url);

    @GET
    Observable<Response<MusicVideoList>> getMusicVideoPlaylistViewAllUrl(@Header("Authorization") String authorization, @Url String url);

    /**
     * The search text is sent as the "search" query parameter.
     */
    @GET("music-videos/video/search")
    Observable<Response<MusicVideoSearch>> getMusicVideoSearchData(@Header("Authorization") String authorization, @Header("guest-secret-key") String guestSecretKey, @Query("search") String search);

    //Music Video Play
    @GET
    Observable<Response<Streaming>> getStreamUrl(@Header("Authorization") String authorization, @Url String url);
}
