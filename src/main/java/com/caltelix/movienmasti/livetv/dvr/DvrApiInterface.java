/*
 * Declares the Retrofit calls for DVR playback, a channel's DVR stream link and its DVR guide,
 * along with a callback contract. In that contract, request methods (getDvrPlaying, getDvrEpg,
 * askDvrPlaying, askDvrEpg) are paired with callbacks (setDvrPlaying, takeDvrPlaying, setDvrEpg,
 * takeDvrEpg, onError) that return either parsed data or an error string.
 */
package com.caltelix.movienmasti.livetv.dvr;

import com.caltelix.movienmasti.entity.livetv.Epg;
import com.caltelix.movienmasti.entity.livetv.Streaming;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface DvrApiInterface {

    /**
     * Both calls send a fixed X-Requested-With: XMLHttpRequest header; here the channel id fills
     * the {channel_id} path segment.
     */
    @GET("dvr/{channel_id}/playable")
    @Headers(value = {"X-Requested-With:XMLHttpRequest"})
    Observable<Response<Streaming>> getDvrUrl(@Header("Authorization") String data, @Path("channel_id") int id);

    @GET
    @Headers(value = {"X-Requested-With:XMLHttpRequest"})
    Observable<Response<List<Epg>>> getDvrEpg(@Url String channels);

    interface DvrView {
        void onError(String string);

        void setDvrPlaying(Streaming data);

        void setDvrEpg(List<Epg> epg);
    }

    interface DvrPresenter {
        void getDvrPlaying(String token, int channelId);

        void getDvrEpg(String channels);
    }

    interface DvrDataListener {
        void onError(String error);

        void takeDvrPlaying(Streaming dvr);

        void takeDvrEpg(List<Epg> epg);
    }

    interface DvrDataInteractor {
        void askDvrPlaying(String token, int channelId);

        void askDvrEpg(String channel);
    }
}
