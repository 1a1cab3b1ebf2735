/*
 * Declares the Retrofit endpoints for live TV: the channel list, a playable stream link for one
 * channel, the default ad units and a channel's programme guide. Each call returns an RxJava
 * Observable around the full Response, so a subscriber gets the HTTP status as well as the parsed
 * body. The nested interfaces set out a callback contract for the channel list and for playback.
 * Request methods (getChannelList, getChannelPlaying, askChannelPlaying, askChannelEpg) are paired
 * with result callbacks (setChannelList, takeChannelList, setChannelPlaying, onError, onEpgError)
 * that carry either parsed data or an error string.
 */
package com.caltelix.movienmasti.livetv;

import com.caltelix.movienmasti.entity.ads.AdUnits;
import com.caltelix.movienmasti.entity.livetv.ChannelsData;
import com.caltelix.movienmasti.entity.livetv.Epg;
import com.caltelix.movienmasti.entity.livetv.Streaming;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ChannelApiInterface {

    @GET("channels/nettv")
    Observable<Response<ChannelsData>> getChannelData(@Header("Authorization") String data);

    /**
     * channelId fills the {channel_id} path segment, and linkType is sent as the "with" query
     * parameter.
     */
    @GET("channels/{channel_id}/playable")
    Observable<Response<Streaming>> getStreamUrl(@Header("Authorization") String data, @Path("channel_id") int channelId, @Query("with") String linkType);

    /**
     * The platform filter is fixed in the path, so every ad request asks for the android set.
     */
    @GET("ads?platform=android")
    Observable<Response<AdUnits>> getDefaultAdUnits(@Header("Authorization") String data);

    @GET
    Observable<Response<List<Epg>>> getChannelEpg(@Url String path);

    interface ChannelView {
        void onError(String error);
        void setChannelList(ChannelsData data);
    }

    interface ChannelPres {
        void getChannelList(String token);
    }

    interface ChannelListener {
        void onError(String error);
        void takeChannelList(ChannelsData data);
    }

    interface ChannelInteractor {
        void getChannelList(String token);
    }

    interface ChannelPlayingView {
        void onPlayError(String error);
        void setChannelPlaying(Streaming data);
        void setChannelEpg(List<Epg> data);
        void onEpgError(String error);
    }

    interface ChannelPlayingPres {
        void getChannelPlaying(String token, int channelId, String s);
        void getChannelEpg(String url);
    }

    interface ChannelPlayingListener {
        void onPlayError(String error);
        void takeChannelPlaying(Streaming data);
        void takeChannelEpg(List<Epg> data);
        void onEpgError(String error);
    }

    interface ChannelPlayingInteractor {
        void askChannelPlaying(String token, int channelId, String s);
        void askChannelEpg(String url);
    }

    interface UpdateChannelData {
        void getUpdate();
    }
}
