/*
 * Declares the voting backend's HTTP calls for Retrofit: fetching voting data, episode pages and
 * highlights, starting payments and verifying them afterwards. Every method returns an RxJava
 * Observable of a Retrofit Response, so a non-2xx status arrives as a value whose code the caller
 * must check rather than as an error; only transport or conversion failures reach onError. Paths
 * are relative to the base URL of the Retrofit instance, while the two @Url calls take their
 * address from the caller. Each call sends an auth token header, and most also send a guest secret
 * key.
 */
package com.caltelix.movienmasti.voting;

import com.caltelix.movienmasti.paytm.PaytmTokenResponseData;
import com.caltelix.movienmasti.voting.entity.EpisodeData;
import com.caltelix.movienmasti.voting.entity.HighlightLiveData;
import com.caltelix.movienmasti.voting.entity.PaymentResponseData;
import com.caltelix.movienmasti.voting.entity.VotingDataResponse;
import com.caltelix.movienmasti.voting.entity.payment.CredentialResponseData;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface VotingApiInterface {

    /**
     * GET votes with device_id as a query; a null deviceId or secret key is left out of the
     * request, since Retrofit omits null query and header values.
     */
    @GET("votes")
    Observable<Response<VotingDataResponse>> getVotingData(@Header("authorization") String token, @Header("guest-secret-key") String secretKey,
                                                           @Query("device_id") String deviceId);

    /**
     * Checks a payment by reference_id alone; the header is spelled Authorization here, but HTTP
     * header names are case-insensitive, so it matches the lowercase form used elsewhere.
     */
    @GET("votes/fonepay/payment/status")
    Observable<Response<PaymentResponseData>> getFonePayVerification(@Header("Authorization") String token,
                                                                     @Header("guest-secret-key") String secSecretKey,
                                                                     @Query("reference_id") String referenceId);

    /**
     * Starts a payment with all order details as query parameters and returns the raw body
     * undecoded, so the caller reads it and should close it. Java names differ from wire names, so
     * the annotations define the request: for example pkgId 3, contestId 12 and price 100 go out
     * as vote_id=3, contestant_id=12 and amount=100.
     */
    @GET("votes/fonepay/payment")
    Observable<Response<ResponseBody>> getFonepay(@Header("Authorization") String token,
                                                  @Header("guest-secret-key") String secSecretKey,
                                                  @Query("vote_id") int pkgId,
                                                  @Query("contestant_id") int contestId,
                                                  @Query("reference_id") String referenceId,
                                                  @Query("product_id") String productId,
                                                  @Query("contestant_no") int contestantNo,
                                                  @Query("product_name") String productName,
                                                  @Query("no_of_votes") String noOfVotes,
                                                  @Query("amount") int price,
                                                  @Query("round_id") int roundId,
                                                  @Query("email") String email,
                                                  @Query("contestant_name") String contestantName,
                                                  @Query("round_name") String roundName);

    @FormUrlEncoded
    @POST("votes/imepay/verify")
    Observable<Response<PaymentResponseData>> getImePayVerification(@Header("Authorization") String token,
                                                                    @Header("guest-secret-key") String secretKey,
                                                                    @Field("vote_id") int pkgId,
                                                                    @Field("contestant_id") int contestId,
                                                                    @Field("referenceId") String referenceId,
                                                                    @Field("no_of_votes") String noOfVotes,
                                                                    @Field("amount") int price,
                                                                    @Field("contestant_no") int contestantNo,
                                                                    @Field("round_id") int roundId,
                                                                    @Field("email") String email,
                                                                    @Field("contestant_name") String contestantName,
                                                                    @Field("round_name") String roundName);

    /**
     * Sent with the Authorization header only: there is no guest-secret-key, amount, email or
     * names, and device_id is included instead, the same value getVotingData sends as a query.
     */
    @FormUrlEncoded
    @POST("votes/free/vote")
    Observable<Response<PaymentResponseData>> getFreeVerification(@Header("Authorization") String token,
                                                                 @Field("vote_id") int pkgId,
                                                                 @Field("contestant_id") int contestId,
                                                                 @Field("referenceId") String referenceId,
                                                                 @Field("no_of_votes") String noOfVotes,
                                                                 @Field("contestant_no") int contestantNo,
                                                                 @Field("round_id") int roundId,
                                                                 @Field("device_id") String deviceId);


    /**
     * Same field set as the imepay verify call, with amount placed first.
     */
    @FormUrlEncoded
    @POST("votes/esewa/verify")
    Observable<Response<PaymentResponseData>> getEsewaVerification(@Header("Authorization") String token,
                                                                   @Header("guest-secret-key") String secretKey,
                                                                   @Field("amount") int amount,
                                                                   @Field("vote_id") int pkgId,
                                                                   @Field("contestant_id") int contestId,
                                                                   @Field("referenceId") String referenceId,
                                                                   @Field("no_of_votes") String noOfVotes,
                                                                   @Field("contestant_no") int contestantNo,
                                                                   @Field("round_id") int roundId,
                                                                   @Field("email") String email,
                                                                   @Field("contestant_name") String contestantName,
                                                                   @Field("round_name") String roundName);

    /**
     * Carries the gateway-issued token in the token field alongside product_id and product_name,
     * with the reference last as referenceId.
     */
    @FormUrlEncoded
    @POST("votes/khalti/verify")
    Observable<Response<PaymentResponseData>> getKhaltiVerification(@Header("Authorization") String token,
                                                                    @Header("guest-secret-key") String secretKey,
                                                                    @Field("vote_id") int pkgId,
                                                                    @Field("contestant_id") int contestId,
                                                                    @Field("no_of_votes") String noOfVotes,
                                                                    @Field("product_name") String productName,
                                                                    @Field("product_id") String productId,
                                                                    @Field("amount") int price,
                                                                    @Field("token") String khaltiToken,
                                                                    @Field("contestant_no") int contestantNo,
                                                                    @Field("round_id") int roundId,
                                                                    @Field("email") String email,
                                                                    @Field("contestant_name") String contestantName,
                                                                    @Field("round_name") String roundName,
                                                                    @Field("referenceId") String referenceId);

    /**
     * POST with no body or fields, so only the three headers are sent, the credential key
     * travelling in the cred header; the reply is decoded as CredentialResponseData.
     */
    @POST("votes/payment/credentials")
    Observable<Response<CredentialResponseData>> getPaymentCredentials(@Header("authorization") String token,
                                                                       @Header("cred") String credentialKey,
                                                                       @Header("guest-secret-key") String secretKey);

    /**
     * Requests a payment token as a form POST carrying the same order details as the query-based
     * payment start, with reference_id spelled with an underscore.
     */
    @FormUrlEncoded
    @POST("votes/paytm/payment")
    Observable<Response<PaytmTokenResponseData>> getPaytmToken(@Header("Authorization") String authentication,
                                                               @Header("guest-secret-key") String secretKey,
                                                               @Field("vote_id") int pkgId,
                                                               @Field("contestant_id") int contestantId,
                                                               @Field("reference_id") String referenceId,
                                                               @Field("contestant_no") int contestantNo,
                                                               @Field("product_name") String productName,
                                                               @Field("no_of_votes") String noOfVotes,
                                                               @Field("amount") int price,
                                                               @Field("round_id") int roundId,
                                                               @Field("email") String email,
                                                               @Field("contestant_name") String contestantName,
                                                               @Field("round_name") String roundName);


    /**
     * Verifies by reference_id only, like the query-based status check but as a form POST.
     */
    @FormUrlEncoded
    @POST("votes/paytm/verify")
    Observable<Response<PaymentResponseData>> getPaytmVerification(@Header("Authorization") String authentication,
                                                                   @Header("guest-secret-key") String secretKey,
                                                                   @Field("reference_id") String referenceId);

    /**
     * Sends the card token with the order; no reference id field is included, unlike the other
     * verify calls here.
     */
    @FormUrlEncoded
    @POST("votes/payment/stripe")
    Observable<Response<PaymentResponseData>> getStripeVerification(@Header("Authorization") String token,
                                                                   @Header("guest-secret-key") String secretKey,
                                                                   @Field("token") String stpToken,
                                                                   @Field("vote_id") int voteId,
                                                                   @Field("contestant_id") int contestantId,
                                                                   @Field("amount") int amount,
                                                                   @Field("no_of_votes") String voteQnty,
                                                                   @Field("email") String email,
                                                                   @Field("contestant_no") int contestantNo,
                                                                   @Field("round_id") int roundId,
                                                                   @Field("contestant_name") String contestantName,
                                                                   @Field("round_name") String roundName);


    /**
     * Returns the raw response body rather than a decoded object, and sends no guest-secret-key
     * header.
     */
    @FormUrlEncoded
    @POST("votes/nicasia/payment")
    Observable<Response<ResponseBody>> getNabilWeb(@Header("Authorization") String authentication,
                                                   @Field("vote_id") int pkgId,
                                                   @Field("contestant_id") int contestantId,
                                                   @Field("reference_id") String referenceId,
                                                   @Field("product_id") String productId,
                                                   @Field("contestant_no") int contestantNo,
                                                   @Field("contestant_name") String contestantName,
                                                   @Field("no_of_votes") String noOfVotes,
                                                   @Field("amount") int price,
                                                   @Field("round_id") int roundId,
                                                   @Field("round_name") String roundName,
                                                   @Field("email") String email
    );

    @GET
    Observable<Response<HighlightLiveData>> getHighlightData(@Header("authorization") String token, @Header("guest-secret-key") String secretKey,
                                                             @Url String url);

    /**
     * Same pattern for episode pages: the caller passes the URL of each page, so which page is
     * fetched depends entirely on the URL given.
     */
    @GET
    Observable<Response<EpisodeData>> getPaginatedEpisodeData(@Header("authorization") String token, @Header("guest-secret-key") String secretKey,
                                                              @Url String url);

}
