/*
 * Connects the YouTube view to YoutubeModel. Requests from the view are forwarded to the model.
 * The model reports back through this class's listener methods, and each result is passed to the
 * matching view method. The presenter creates its own model with itself as the listener, so each
 * presenter drives exactly one model.
 */
package com.caltelix.movienmasti.tvshows;

import com.caltelix.movienmasti.entity.youtube.FeaturedPlaylist;
import com.caltelix.movienmasti.entity.youtube.Video;
import com.caltelix.movienmasti.entity.youtube.YoutubePlaylist;

import java.util.List;

public class YoutubePresImpl implements YoutubeApiInterface.YoutubeListener ,YoutubeApiInterface.YoutubePresenter {

    YoutubeApiInterface.YoutubeView youtubeView;
    YoutubeApiInterface.YoutubeInteractor youtubeInteractor;

    public YoutubePresImpl( YoutubeApiInterface.YoutubeView youtubeView) {

        this.youtubeView = youtubeView;
        // Passing this makes the model report back here; the view stored above is then called from
        // those callbacks on the main thread.
        this.youtubeInteractor=new YoutubeModel(this);

    }


    @Override
    public void onErrorOccured(String error) {

        // The error string is either the server's message or one of the LinkConfig constants
        // chosen by the model.
        youtubeView.errorMessage(error);

    }

    @Override
    public void onPlaylistDataFetched(FeaturedPlaylist featuredPlaylist) {
        youtubeView.setPlaylistDataToList(featuredPlaylist);

    }

    @Override
    public void onItemClick(List<Video> videos, int position) {

    }

    @Override
    public void onYoutubeDataFetched(YoutubePlaylist youtubePlaylist) {
        youtubeView.setYoutubeDataToList(youtubePlaylist);
    }

    @Override
    public void onNextPageYoutubeDataFetched(YoutubePlaylist youtubePlaylist) {

    }

    @Override
    public void sendPlaylistdata(String channelId, String nextToken) {
        youtubeInteractor.sendPlaylistDataToPresenter(channelId,nextToken);
    }

    @Override
    public void sendYoutubeData(String channelId, String nextToken, String uploadsPlaylist, String part, int key) {
        // All five arguments, including key, are passed through unchanged.
        youtubeInteractor.sendYoutubeDataToPresenter(channelId,nextToken,uploadsPlaylist,part,key);
    }
}
