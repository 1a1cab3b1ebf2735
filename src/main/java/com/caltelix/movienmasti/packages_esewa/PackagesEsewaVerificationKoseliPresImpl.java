/*
 * Forwards the view's purchase request to a KoseliEswaVerificationDataModel that this presenter
 * creates, and relays that model's success or error result back to the view unchanged. It acts as
 * both presenter and listener, so the model calls back into this object on the main thread.
 */
package com.caltelix.movienmasti.packages_esewa;

import com.caltelix.movienmasti.entity.koseli.KoseliSend;

public class PackagesEsewaVerificationKoseliPresImpl implements
        VerificationApiInterface.PackagesEsewaVerificationListener, VerificationApiInterface.PackagesEsewaVerificationKoseliPresenter {
    VerificationApiInterface.PackagesEsewaVerificationView esewaVerificationView;
    VerificationApiInterface.PackagesEsewaVerificationInteractor esewaVerificationModel;

    /**
     * The model is built with this presenter as its listener, which routes results back here. One
     * model is reused for every request this presenter makes.
     */
    public PackagesEsewaVerificationKoseliPresImpl(VerificationApiInterface.PackagesEsewaVerificationView esewaVerificationView) {
        this.esewaVerificationView = esewaVerificationView;
        esewaVerificationModel = new KoseliEswaVerificationDataModel(this);
    }

    @Override
    public void getPackagesEsewaVerificationData(String token ,int productId, String timeSpan, String duration, String productType, String email, String referenceId) {
        esewaVerificationModel.getPackagesEsewaVerificationData(token ,productId,timeSpan,duration,productType,email,referenceId);
    }

    @Override
    public void onErrorPackagesEsewaVerificationData(String error_message) {
        esewaVerificationView.onErrorPackagesEsewaVerificationData(error_message);
    }

    @Override
    public void onFinishedPackagesEsewaVerificationData(KoseliSend koseliSendResponse) {
        esewaVerificationView.onFinishedPackagesEsewaVerificationData(koseliSendResponse);
    }

}
