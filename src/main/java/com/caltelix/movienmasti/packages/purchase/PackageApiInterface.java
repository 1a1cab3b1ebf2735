/*
 * Declares the Retrofit endpoints for package listing and purchase. Each returns an RxJava
 * Observable of the full Response, so callers can read the status code and headers as well as the
 * body. Form-posting endpoints use @FormUrlEncoded with @Field parameters, while auth tokens and
 * the guest secret key travel as @Header values. The nested interfaces define callback contracts
 * among presenter, interactor, listener and view for the package and nettv data flows.
 */
package com.caltelix.movienmasti.packages.purchase;

import com.caltelix.movienmasti.entity.ntc.NtcPackageSuccessResponse;
import com.caltelix.movienmasti.entity.ntc.NtcPhoneNumberResponse;
import com.caltelix.movienmasti.entity.packagedata.PackageList;
import com.caltelix.movienmasti.entity.payment.NettvPackageData;
import com.caltelix.movienmasti.entity.payment.PackageData;
import com.caltelix.movienmasti.voting.entity.payment.CredentialResponseData;
import com.caltelix.movienmasti.wallet.WalletDataModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PackageApiInterface {

    /**
     * Adds the fixed X-Requested-With header to every call of this method; the raw ResponseBody
     * return leaves parsing to the caller.
     */
    @Headers({"X-Requested-With:XMLHttpRequest"})
    @GET("packages")
    Observable<Response<ResponseBody>> getPackageData(@Header("Authorization") String token);

    /**
     * Sends the same fixed header, and the body is converted straight into a list of
     * NettvPackageData.
     */
    @Headers({"X-Requested-With:XMLHttpRequest"})
    @GET("packages/nettv")
    Observable<Response<List<NettvPackageData>>> getPackageNettvData(@Header("Authorization") String token);

    /**
     * Posts the in-app productId and purchaseToken with the package details. Here duration and
     * packageId are ints, while the purchase endpoints below send duration as a String.
     */
    @FormUrlEncoded
    @POST("purchase/package/inapp")
    Observable<Response<NtcPackageSuccessResponse>> inAppPurchaseVerify(@Header("Authorization") String token, @Field("productId") String productId, @Field("purchaseToken") String purchaseToken, @Field("timeSpan") String timeSpan, @Field("duration") int duration, @Field("packageId") int packageId, @Field("type") String type, @Field("platform") String platform, @Field("packageName") String packageName, @Field("app") String appId);

    /**
     * Pairs with buyNtcPackage, which posts the same package and phone fields plus otpNumber to
     * the /verify path.
     */
    @FormUrlEncoded
    @POST("package/purchase")
    Observable<Response<NtcPhoneNumberResponse>> buyNtcPackageOtp(@Header("Authorization") String token, @Field("packageId") int packageId, @Field("phone") String phone, @Field("timeSpan") String timeSpan, @Field("duration") String duration, @Field("type") String type);

    /**
     * Sends both an "app" and an "app_id" field. The parameter appId fills "app", and the
     * parameter app fills "app_id".
     */
    @FormUrlEncoded
    @POST("package/purchase/verify")
    Observable<Response<NtcPackageSuccessResponse>> buyNtcPackage(@Header("Authorization") String token, @Field("otpNumber") String otpNumber, @Field("packageId") int packageId, @Field("phone") String phone, @Field("timeSpan") String timeSpan, @Field("duration") String duration, @Field("type") String type, @Field("app") String appId, @Field("app_id") String app);


    /**
     * amount is sent as a double and is_recurring as an int. Retrofit writes each as its string
     * form in the form body, so amount 99.0 becomes "99.0" and isRecurring 1 becomes "1".
     */
    @FormUrlEncoded
    @POST("wallet/purchase")
    Observable<Response<WalletDataModel.WalletPurchaseResponse>> buyPackageWallet(@Header("Authorization") String token,
                                                                                  @Field("packageId") int packageId,
                                                                                  @Field("timeSpan") String timeSpan,
                                                                                  @Field("duration") String duration,
                                                                                  @Field("type") String purchaseType,
                                                                                  @Field("amount") double amount,
                                                                                  @Field("is_recurring") int isRecurring,
                                                                                  @Field("paymentMethod") String paymentMethod,
                                                                                  @Field("app") String app,
                                                                                  @Field("platform") String platform,
                                                                                  @Field("coupon_code") String couponCode);

    /**
     * Called by PackageDataModel.getPaymentCredentials on the home adapter, with the guest secret
     * key as a header and platform and version as form fields.
     */
    @FormUrlEncoded
    @POST("payment/credentials")
    Observable<Response<CredentialResponseData>> getCredentialsData(@Header("Authorization") String token, @Header("guest-secret-key") String secretKey, @Field("platform") String platform, @Field("version") String version);


    /**
     * A GET that carries only the auth header; the raw body is returned unparsed.
     */
    @GET("disable/recurring/purchase")
    Observable<Response<ResponseBody>> unsubscribeRecurring(@Header("Authorization") String authToken);

    /**
     * Shares the "packages" path with getPackageData but adds the guest secret key header and the
     * app query, and lets the converter parse a PackageList list. PackageDataModel.getPackageData
     * calls this one.
     */
    @GET("packages")
    Observable<Response<List<PackageList>>> getPackageList(@Header("Authorization") String authToken, @Header("guest-secret-key") String secretKey, @Query("app") String appId);

    /**
     * Uses the field names productId and productType where buyNtcPackageOtp uses packageId and
     * type, and it also sends email.
     */
    @FormUrlEncoded
    @POST("purchase/package/ntc/otp")
    Observable<Response<NtcPhoneNumberResponse>> sendKoseliNtcOtp(@Header("Authorization") String token, @Field("productId") int productId, @Field("phone") String phone, @Field("timeSpan") String timeSpan, @Field("duration") String duration, @Field("productType") String type, @Field("email") String email);

    /**
     * Counterpart of sendKoseliNtcOtp: posts the same fields plus otpNumber to the path without
     * /otp.
     */
    @FormUrlEncoded
    @POST("purchase/package/ntc")
    Observable<Response<NtcPackageSuccessResponse>> buyKoseliNtc(@Header("Authorization") String token, @Field("otpNumber") String otpNumber, @Field("productId") int productId, @Field("phone") String phone, @Field("timeSpan") String timeSpan, @Field("duration") String duration, @Field("email") String email, @Field("productType") String type);

    /**
     * Presenter side of the package flow; PackageView receives either the parsed PackageData or an
     * error message.
     */
    interface PackagePresenter {
        void getPackageData(String authToken);
    }
    interface PackageView {
        void onFinishedGettingPackageData(PackageData packageData);

        void onErrorGettingPackageData(String msg);
    }



    interface PackageNettvPresenter {
        void getPackageNettvData(String authToken);
    }

    interface PackageNettvView {
        void onFinishedGettingPackageNettvData(List<NettvPackageData> packageData);

        void onErrorGettingPackageNettvData(String msg);
    }


    /**
     * PackageListener and PackageInteractor mirror the view and presenter signatures, so an
     * interactor can report back through the same two outcomes.
     */
    interface PackageListener {
        void onFinishedGettingPackageData(PackageData packageData);

        void onErrorGettingPackageData(String msg);
    }

    interface PackageInteractor {
        void getPackageData(String authToken);
    }

    /**
     * Nettv equivalents of the listener and interactor, carrying a NettvPackageData list instead
     * of PackageData.
     */
    interface PackageNettvListener {
        void onFinishedGettingPackageNettvData(List<NettvPackageData> packageData);

        void onErrorGettingPackageNettvData(String msg);
    }

    interface PackageNettvInteractor {
        void getPackageNettvData(String authToken);
    }


}
