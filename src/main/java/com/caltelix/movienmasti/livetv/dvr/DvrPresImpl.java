/*
 * Presenter that connects a DVR view to a DvrDataModel: requests from the view are forwarded to
 * the model, and the model's results and errors are passed back to the view unchanged.
 */
package com.caltelix.movienmasti.livetv.dvr;

import com.caltelix.movienmasti.entity.livetv.Epg;
import com.caltelix.movienmasti.entity.livetv.Streaming;

import java.util.List;

public class DvrPresImpl implements DvrApiInterface.DvrDataListener,DvrApiInterface.DvrPresenter {

    DvrApiInterface.DvrDataInteractor dvrDataModel;
    DvrApiInterface.DvrView dvrView;

    /**
     * Builds its own model with itself as the listener, so the model is ready before any get call
     * is made.
     */
    DvrPresImpl(DvrApiInterface.DvrView dvrView) {

        this.dvrView = dvrView;
        dvrDataModel = new DvrDataModel(this);
    }

    @Override
    public void getDvrEpg(String streamid) {
        dvrDataModel.askDvrEpg(streamid);
    }

    @Override
    public void getDvrPlaying(String streamId, int start) {
        dvrDataModel.askDvrPlaying(streamId,start);
    }

    @Override
    public void onError(String error) {
        dvrView.onError(error);

    }

    @Override
    public void takeDvrEpg(List<Epg> epgList) {
        dvrView.setDvrEpg(epgList);
    }

    @Override
    public void takeDvrPlaying(Streaming streaming) {
        dvrView.setDvrPlaying(streaming);
    }
}
