/*
 * Holds one LiveData per voting request, each obtained from the VotingDataModel singleton. Each
 * request is used in two steps. Calling the request method replaces the matching field with the
 * LiveData the model returns, and the screen then calls the paired getter and observes it. A
 * getter called before its request method returns null. Calling a request method again replaces
 * the field, so observers attached to the previous LiveData do not receive the new result.
 */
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

public class VotingViewModel extends AndroidViewModel {
    /**
     * paytmTokenData carries a token response, while the verification and free fields below all
     * carry PaymentResponseData.
     */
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
     * Returns null until getEpisodePaginatedData has run at least once.
     */
    public LiveData<EpisodeData> getEpisodeDataLiveData() {
        return episodeDataLiveData;
    }

    /**
     * Returns nothing; the page is read through getEpisodeDataLiveData after this call.
     */
    public void getEpisodePaginatedData(String nextPageUrl, String accessToken){
        // The model takes accessToken before nextPageUrl, the reverse of this method's order.
        episodeDataLiveData= VotingDataModel.getInstance().getPaginatedVideoData(accessToken, nextPageUrl);

    }

    //for esewa verifications
    public LiveData<PaymentResponseData> getEsewaDataFromModel() {
        // Null until getEsewaVerification is called; read it after that call, not before.
        return esewaVerificationData;
    }

    public void getEsewaVerification(String accessToken, int amount, final int voteId, final int contestantId, final String referenceId, final String noOfVotes, final int contestantNo, final int roundId, final String email, final String contestantName, final String roundName) {
        // Arguments reach the model in the same order this method receives them, with amount as an
        // int.
        esewaVerificationData = VotingDataModel.getInstance().getEsewaVerification(accessToken, amount, voteId, contestantId, referenceId, noOfVotes, contestantNo, roundId, email, contestantName, roundName);
    }

    public LiveData<PaymentResponseData> getStripeDataFromModel() {
        // Null until getStripeVerification has run.
        return stripeVerificationData;
    }

    public void getStripeVerification(String accessToken, String stripeToken, final int voteId, final int contestantId, final int amount, final String noOfVotes, final String email, final int contestantNo, final int roundId, final String contestantName, final String roundName) {
        // The Stripe path sends a stripeToken and no referenceId, unlike the eSewa and IME Pay
        // calls.
        stripeVerificationData = VotingDataModel.getInstance().getStripeVerification(accessToken, stripeToken, voteId, contestantId, amount, noOfVotes, email, contestantNo, roundId, contestantName, roundName);
    }

    public LiveData<PaytmTokenResponseData> getPaytmTokenDataFromModel() {
        // Null until getPaytmToken has run.
        return paytmTokenData;
    }

    public void getPaytmToken(String accessToken, int voteId, int contestantId, String noOfVotes, String referenceId, String productName, int amount, int contestantNo, int roundId, String email, String contestantName, String roundName) {
        // The model receives productName before referenceId, the reverse of this method's parameter
        // order.
        paytmTokenData = VotingDataModel.getInstance().getPaytmToken(accessToken, voteId, contestantId, noOfVotes, productName, referenceId, amount, contestantNo, roundId, email, contestantName, roundName);
    }

    public LiveData<PaymentResponseData> getPaytmDataFromModel() {
        // Paired with getPaytmVerification, which needs only the access token and reference id.
        return paytmVerificationData;
    }

    public void getPaytmVerification(final String accessToken, final String referenceId) {
        // Verification is a separate call from getPaytmToken, so the token request must come first
        // and its reference id is used here.
        paytmVerificationData = VotingDataModel.getInstance().getPaytmVerification(accessToken, referenceId);
    }

    public LiveData<PaymentResponseData> getKhaltiDataFromModel() {
        return khaltiVerificationData;
    }

    public void getKhaltiVerification(final String accessToken, final int voteId, final int contestantId, final String noOfVotes, final String productName, final String productId, final int amount, final String khaltiToken, final int contestantNo, final int roundId, final String email, final String contestantName, final String roundName, final String referenceId) {
        // Khalti passes productName, productId, khaltiToken and referenceId together, all in the
        // order received.
        khaltiVerificationData = VotingDataModel.getInstance().getKhaltiVerification(accessToken, voteId, contestantId, noOfVotes, productName, productId, amount, khaltiToken, contestantNo, roundId, email, contestantName, roundName, referenceId);
    }

    public LiveData<PaymentResponseData> getImePayDataFromModel() {
        // Null until getImePayVerification has run.
        return imePayVerificationData;
    }

    public void getImePayVerification(final String accessToken, final int voteId, final int contestantId, final String referenceId, final String noOfVotes, final int amount, final int contestantNo, final int roundId, final String email, final String contestantName, final String roundName) {
        imePayVerificationData = VotingDataModel.getInstance().getImePayVerification(accessToken, voteId, contestantId, referenceId, noOfVotes, amount, contestantNo, roundId, email, contestantName, roundName);
    }

    public LiveData<PaymentResponseData> getFreeDataFromModel() {
        return freeResponseData;
    }

    public void getFreeVerification(String accessToken, int voteId, int contestantId, String referenceId, String noOfVotes, int contestantNo, int roundId, String deviceId) {
        // The free vote request sends a deviceId and carries no amount, email or contestant and
        // round names.
        freeResponseData = VotingDataModel.getInstance().getFreeVerification(accessToken, voteId, contestantId, referenceId, noOfVotes, contestantNo, roundId, deviceId);
    }

    public void getVotingData(String accessToken, String deviceId) {
        // Fills the field that sendDataToObserver returns; call this first.
        votingDataResponseLiveData = VotingDataModel.getInstance().getVotingData(accessToken, deviceId);
    }

    /**
     * Returns null before getVotingData has been called.
     */
    public LiveData<VotingDataResponse> sendDataToObserver() {
        return votingDataResponseLiveData;
    }

}
