package com.caltelix.movienmasti.publicawareness.list;

import com.caltelix.movienmasti.entity.awareness.AwarenessData;
import com.caltelix.movienmasti.publicawareness.PublicAwarenessApiInterface;

import java.util.ArrayList;

/**
 * Public Awareness Presenter class for setting data to views
 */
public class PublicAwarenessPresImpl implements PublicAwarenessApiInterface.PublicAwarenessPresenter, PublicAwarenessApiInterface.PublicAwarenessListener {

    PublicAwarenessApiInterface.PublicAwarenessView publicAwarenessView;
    /**
     * Created in the constructor with this presenter as its listener, so every model result passes
     * back through here.
     */
    PublicAwarenessModel publicAwarenessInteractor;


    public PublicAwarenessPresImpl(PublicAwarenessApiInterface.PublicAwarenessView publicAwarenessView) {
        this.publicAwarenessView = publicAwarenessView;
        // Passing this routes model callbacks to the presenter, which forwards them to the view.
        publicAwarenessInteractor = new PublicAwarenessModel(this);
    }

    @Override
    public void onError(String message) {

        // The message goes to the view unchanged.
        publicAwarenessView.onError(message);
    }

    /**
     * Sending data to views
     */
    @Override
    public void takePublicAwarenessDataToView(AwarenessData awarenessData, String sortBy) {
        publicAwarenessView.setPublicAwarenessData(awarenessData, sortBy);
    }

    @Override
    public void takePublicAwarenessSort(AwarenessData awarenessData, String sortBy) {

        publicAwarenessView.setPublicAwarenessSort(awarenessData, sortBy);
    }

    /**
     * Get Public Awareness Data api call
     */
    @Override
    public void getPublicAwarenessData(String AUTHORIZATION, String sortBy) {
        // Pure delegation. The presenter keeps no request state, so overlapping calls each report
        // back separately.
        publicAwarenessInteractor.getPublicAwarenessDataFromModel(AUTHORIZATION, sortBy);

    }

    /**
     * Get Data by sorting according to Vendor api call
     */

    @Override
    public void getPublicAwarenessSort(String AUTHORIZATION, ArrayList<String> vendorList, String sortBy) {

        publicAwarenessInteractor.askPublicAwarenessSort(AUTHORIZATION,vendorList,sortBy);
    }

    /**
     * For a view that goes: the requests in flight are dropped and never call back into it.
     */
    public void dispose() {
        publicAwarenessInteractor.dispose();
    }
}
