package com.caltelix.movienmasti.ntc.network_check;

import com.caltelix.movienmasti.entity.RegionChangedResponse;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.ntc.NtcApiInterface;

/**
 * Forwards each data-model callback unchanged to the view. Each presenter builds its own
 * NTCDataModel with itself as listener, so each has its own model.
 */
public class NTCPresImpl implements  NtcApiInterface.NTCDataListener, NtcApiInterface.NTCPresenter {
    NtcApiInterface.NTCView ntcView;
    NtcApiInterface.NTCDataInteractor ntcDataInteractor;

    public NTCPresImpl(NtcApiInterface.NTCView ntcView) {

        this.ntcView = ntcView;
        ntcDataInteractor = new NTCDataModel(this);

    }

    @Override
    public void getNTCUpdateData() {

        ntcDataInteractor.getNTCData();

    }

    @Override
    public void onFinishedGettingNTCUpdateData(UserData userData) {
        ntcView.onFinishedGettingNTCData(userData);
    }

    @Override
    public void onErrorGettingNTCUpdateData(String errorMessage) {
        ntcView.onErrorGettingNTCData(errorMessage);
    }

    @Override
    public void onRegionChanged(RegionChangedResponse regionChangedResponse) {
        ntcView.onRegionChanged(regionChangedResponse);
    }
}
