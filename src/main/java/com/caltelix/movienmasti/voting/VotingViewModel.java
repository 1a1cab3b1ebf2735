package com.caltelix.movienmasti.voting;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.caltelix.movienmasti.paytm.PaytmTokenResponseData;
import com.caltelix.movienmasti.voting.entity.EpisodeData;
import com.caltelix.movienmasti.voting.entity.NICResponse;
import com.caltelix.movienmasti.voting.entity.PaymentResponseData;
import com.caltelix.movienmasti.voting.entity.VotingDataResponse;

/**
 * Each request method replaces its LiveData field with a new instance from VotingDataModel.
 * Observers on the old instance never see the new result, so call the request first and then
 * observe what the matching getter returns.
 */
public class VotingViewModel extends AndroidViewModel {
    private LiveData<PaytmTokenResponseData> paytmTokenData;
    private LiveData<PaymentResponseData> paytmVerificationData;
    private LiveData<PaymentResponseData> stripeVerificationData;
    private LiveData<PaymentResponseData> esewaVerificationData;
    private LiveData<PaymentResponseData> khaltiVerificationData;
    private LiveData<PaymentResponseData> imePayVerificationData;
    private LiveData<PaymentResponseData> freeResponseData;
    private LiveData<VotingDataResponse> votingDataResponseLiveData;
    private LiveData<EpisodeData> episodeDataLiveData;
    private LiveData<NICResponse> nicResponseLiveData;

    public VotingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns null until getEpisodePaginatedData has run.
     */
    public LiveData<EpisodeData> getEpisodeDataLiveData() {
        return episodeDataLiveData;
    }

    public void getEpisodePaginatedData(String pageToken, String id){
        // The model takes id before pageToken, the reverse of this method's order.
        episodeDataLiveData= VotingDataModel.getInstance().getPaginatedVideoData(id, pageToken);

    }

    //for esewa verifications
    public LiveData<PaymentResponseData> getEsewaDataFromModel() {
        // Returns null until getEsewaVerification has run; each new call makes this return a new
        // LiveData.
        return esewaVerificationData;
    }

    public void getEsewaVerification(String custId, int pkgId, final int quantity, final int amount, final String voterName, final String voterPhone, final int contestantId, final int episodeId, final String voterEmail, final String isAuth, final String authToken) {
        esewaVerificationData = VotingDataModel.getInstance().getEsewaVerification(custId, pkgId, quantity, amount, voterName, voterPhone, contestantId, episodeId, voterEmail, isAuth, authToken);
    }

    public LiveData<PaymentResponseData> getStripeDataFromModel() {
        // Returns null until getStripeVerification has run.
        return stripeVerificationData;
    }

    public void getStripeVerification(String custId, String stripeToken, final int pkgId, final int quantity, final int amount, final String voterName, final String voterPhone, final int contestantId, final int episodeId, final String voterEmail, final String isAuth) {
        stripeVerificationData = VotingDataModel.getInstance().getStripeVerification(custId, stripeToken, pkgId, quantity, amount, voterName, voterPhone, contestantId, episodeId, voterEmail, isAuth);
    }

    public LiveData<PaytmTokenResponseData> getPaytmTokenDataFromModel() {
        // Returns null until getPaytmToken has run.
        return paytmTokenData;
    }

    public void getPaytmToken(String custId, int pkgId, int quantity, String voterName, String voterPhone, String voterEmail, int amount, int contestantId, int episodeId, String industryType, String isAuth, String authToken) {
        // The model receives voterEmail before voterPhone, the reverse of this method's parameter
        // order.
        paytmTokenData = VotingDataModel.getInstance().getPaytmToken(custId, pkgId, quantity, voterName, voterEmail, voterPhone, amount, contestantId, episodeId, industryType, isAuth, authToken);
    }

    public LiveData<PaymentResponseData> getPaytmDataFromModel() {
        // Returns null until getPaytmVerification has run.
        return paytmVerificationData;
    }

    public void getPaytmVerification(final String txnId, final String isAuth) {
        paytmVerificationData = VotingDataModel.getInstance().getPaytmVerification(txnId, isAuth);
    }

    public LiveData<PaymentResponseData> getKhaltiDataFromModel() {
        // Returns null until getKhaltiVerification has run.
        return khaltiVerificationData;
    }

    public void getKhaltiVerification(final String custId, final int amount, final int quantity, final String authToken, final String voterEmail, final String voterPhone, final int pkgId, final String token, final int episodeId, final int contestantId, final String voterName, final String msisdn, final String isAuth, final String notApplied) {
        khaltiVerificationData = VotingDataModel.getInstance().getKhaltiVerification(custId, amount, quantity, authToken, voterEmail, voterPhone, pkgId, token, episodeId, contestantId, voterName, msisdn, isAuth, notApplied);
    }

    public LiveData<PaymentResponseData> getImePayDataFromModel() {
        // Returns null until getImePayVerification has run.
        return imePayVerificationData;
    }

    public void getImePayVerification(final String refId, final int amount, final int quantity, final String voterName, final String voterPhone, final int packagId, final int contestantId, final int episodeId, final String voterEmail, final String isAuth, final String authToken) {
        imePayVerificationData = VotingDataModel.getInstance().getImePayVerification(refId, amount, quantity, voterName, voterPhone, packagId, contestantId, episodeId, voterEmail, isAuth, authToken);
    }

    public LiveData<PaymentResponseData> getFreeDataFromModel() {
        // Returns null until getFreeVerification has run.
        return freeResponseData;
    }

    public void getFreeVerification(String empId, int packageId, int contestantId, String ip, String authToken, int platform, int productId, String refId) {
        freeResponseData = VotingDataModel.getInstance().getFreeVerification(empId, packageId, contestantId, ip, authToken, platform, productId, refId);
    }

    public void getVotingData(String id, String authToken) {
        votingDataResponseLiveData = VotingDataModel.getInstance().getVotingData(id, authToken);
    }

    /**
     * Returns the LiveData from the last getVotingData call, or null before the first call.
     */
    public LiveData<VotingDataResponse> sendDataToObserver() {
        return votingDataResponseLiveData;
    }

}
