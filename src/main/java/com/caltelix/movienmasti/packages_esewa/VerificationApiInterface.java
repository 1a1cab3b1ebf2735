/*
 * Declares the Retrofit service for two eSewa calls and the contracts that carry each call's
 * result. A view calls its presenter, the presenter's interactor performs the HTTP call, and the
 * interactor reports to a listener, which the presenter implements and relays to the view. The
 * purchase flow yields KoseliSend, and the verification flow yields NtcPackageSuccessResponse.
 */
package com.caltelix.movienmasti.packages_esewa;

import com.caltelix.movienmasti.entity.koseli.KoseliSend;
import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface VerificationApiInterface {

    @FormUrlEncoded
    @POST("purchase/package/esewa")
    @Headers("X-Requested-With:XMLHttpRequest")
    Observable<Response<KoseliSend>> getPackagesEsewaVerification(@Header("Authorization") String token ,
                                                                     @Field("productId") int product_id,
                                                                     @Field("timeSpan") String time_span,
                                                                     @Field("duration") String duration,
                                                                     @Field("productType") String product_type,
                                                                     @Field("email") String email,
                                                                     @Field("referenceId") String ref_id

    );

    /**
     * cpn_code goes out as coupon_code and the package id as packageId. The int id is always sent,
     * while any null String field is left out of the form.
     */
    @FormUrlEncoded
    @POST("payment/esewa/verify")
    @Headers("X-Requested-With:XMLHttpRequest")
    Observable<Response<NtcPackageSuccessResponse>> getPackagesEsewaVerificationAndBalanceUpdateData(@Header("Authorization") String token ,
                                                                                                          @Field("packageId") int id_of_package_purchased_by_customer,
                                                                                                          @Field("timeSpan") String time_span,
                                                                                                          @Field("duration") String duration,
                                                                                                          @Field("type") String type,
                                                                                                          @Field("referenceId") String reference_id,
                                                                                                          @Field("app") String app,
                                                                                                          @Field("app_id") String app_id,
                                                                                                          @Field("coupon_code") String cpn_code
    );






    //encapsulate View
    interface PackagesEsewaVerificationView {
        /**
         * Implemented by the screen. Through the presenter, it receives one of these two calls per
         * response, on the main thread.
         */
        void onErrorPackagesEsewaVerificationData(String error_message);
        void onFinishedPackagesEsewaVerificationData(KoseliSend koseliSendResponse);
    }

    //encapsulate Presenter
    interface PackagesEsewaVerificationKoseliPresenter {
        /**
         * Has the same parameters as the interactor, so the presenter passes them through
         * unchanged.
         */
        void getPackagesEsewaVerificationData( String token ,int productId, String timeSpan, String duration, String productType, String email, String referenceId);
    }

    //encapsulate Interactor
    interface PackagesEsewaVerificationInteractor {
        void getPackagesEsewaVerificationData( String token ,int productId, String timeSpan, String duration, String productType, String email, String referenceId);
    }

    //encapsulate Listener
    interface PackagesEsewaVerificationListener {
        /**
         * PackagesEsewaVerificationKoseliPresImpl implements this, and
         * KoseliEswaVerificationDataModel calls it with the result of each purchase request.
         */
        void onErrorPackagesEsewaVerificationData(String error_message);
        void onFinishedPackagesEsewaVerificationData(KoseliSend koseliSendResponse);
    }

    //encapsulate View
    interface  PackagesEsewaVerificationAndBalanceUpdateView {
        /**
         * Receives the verification result that PackagesEsewaVerificationPresImpl relays from its
         * data model.
         */
        void onErrorPackagesEsewaVerificationAndBalanceUpdateData(String error_message);
        void onFinishedPackagesEsewaVerificationAndBalanceUpdateData(NtcPackageSuccessResponse ntcPackageSuccessResponse);
    }

    //encapsulate Presenter
    interface PackagesEsewaVerificationAndBalanceUpdatePresenter {
        /**
         * The parameter order here matches the interactor and the service fields. The presenter
         * forwards them by position, so the order must stay in step across all three.
         */
        void getPackagesEsewaVerificationAndBalanceUpdateData(String token ,int id_of_package_purchased_by_customer, String time_span, String duration, String type, String reference_id,String app,String app_id, String cpn_code);
    }

    //encapsulate Interactor
    interface PackagesEsewaVerificationAndBalanceUpdateInteractor {
        void getPackagesEsewaVerificationAndBalanceUpdateData(String token ,int id_of_package_purchased_by_customer, String time_span, String duration, String type, String reference_id,String app,String app_id, String cpn_code);
    }

    //encapsulate Listener
    interface PackagesEsewaVerificationAndBalanceUpdateListener {
        /**
         * PackagesEsewaVerificationDataModel calls these methods, choosing the error text from the
         * status code or exception type.
         */
        void onErrorPackagesEsewaVerificationAndBalanceUpdateData(String error_message);
        void onFinishedPackagesEsewaVerificationAndBalanceUpdateData(NtcPackageSuccessResponse ntcPackageSuccessResponse);
    }
}
