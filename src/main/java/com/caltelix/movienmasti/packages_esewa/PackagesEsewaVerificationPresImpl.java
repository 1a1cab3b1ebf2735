/*
 * Presenter for the payment verification flow. It passes the view's nine request arguments to its
 * own PackagesEsewaVerificationDataModel and, acting as that model's listener, hands each success
 * or error result straight to the view. Because the model observes on the main thread, the view
 * receives results there.
 */
package com.caltelix.movienmasti.packages_esewa;

import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;

public class PackagesEsewaVerificationPresImpl implements
        VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateListener, VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdatePresenter {
    VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView esewaVerificationAndBalanceUpdateView;
    VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateInteractor esewaVerificationAndBalanceUpdateModel;

    /**
     * Creates the model with this presenter as its listener, so the model's callbacks land in the
     * two methods below. The view is held for the presenter's whole lifetime.
     */
    public PackagesEsewaVerificationPresImpl(VerificationApiInterface.PackagesEsewaVerificationAndBalanceUpdateView esewaVerificationAndBalanceUpdateView) {
        this.esewaVerificationAndBalanceUpdateView = esewaVerificationAndBalanceUpdateView;
        esewaVerificationAndBalanceUpdateModel = new PackagesEsewaVerificationDataModel(this);
    }

    @Override
    public void getPackagesEsewaVerificationAndBalanceUpdateData(String token ,int packageId, String timeSpan, String duration, String type, String referenceId,String app,String app_id, String cpn_code) {
        // Arguments are passed in the same positional order the interactor and the service expect,
        // with no validation or transformation.
        esewaVerificationAndBalanceUpdateModel.getPackagesEsewaVerificationAndBalanceUpdateData(token ,packageId,timeSpan,duration,type,referenceId,app,app_id,cpn_code);
    }

    @Override
    public void onErrorPackagesEsewaVerificationAndBalanceUpdateData(String error_message) {
        esewaVerificationAndBalanceUpdateView.onErrorPackagesEsewaVerificationAndBalanceUpdateData(error_message);
    }

    @Override
    public void onFinishedPackagesEsewaVerificationAndBalanceUpdateData(NtcPackageSuccessResponse ntcPackageSuccessResponse) {
        esewaVerificationAndBalanceUpdateView.onFinishedPackagesEsewaVerificationAndBalanceUpdateData(ntcPackageSuccessResponse);
    }

}
