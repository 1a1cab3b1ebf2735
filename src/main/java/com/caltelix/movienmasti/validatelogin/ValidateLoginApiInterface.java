/*
 * Declares Retrofit calls for the validate-login GET endpoint, plus the callback contracts for two
 * view, presenter, interactor and listener chains. A view asks its presenter. The presenter
 * delegates to an interactor, which makes the request and reports back through a listener. The
 * presenters implement that listener and pass each result on to the view. Only the validate chain
 * has a region-changed outcome.
 */
package com.caltelix.movienmasti.validatelogin;

import com.caltelix.movienmasti.entity.RegionChangedResponse;
import com.caltelix.movienmasti.entity.login.ValidateLogin;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Api calls and view/presenter contracts for login validation
 */
public interface ValidateLoginApiInterface {

    /**
     * Both calls use the same validate-login path.
     */
    @GET("validate-login")
    Observable<Response<ValidateLogin>> getValidateLoginData(
            @Header("Authorization") String authorization,
            @Query("platform") String platform,
            @Query("version") String app_version);

    /**
     * Sends a single param query instead of platform and version. Both calls return the raw
     * Response, so callers can read status codes and error bodies themselves.
     */
    @GET("validate-login")
    Observable<Response<ValidateLogin>> getAutoLoginData(
            @Header("Authorization") String authorization,
            @Query("param") String param);


    interface ValidateLoginView {
         void onFinishedGettingValidateLoginData(ValidateLogin validateLoginResponse);

         void onErrorGettingValidateLoginData(String message);

         /**
          * Fired for a 413 answer whose error body parses as RegionChangedResponse.
          */
         void onRegionChanged(RegionChangedResponse response);
    }

    interface ValidateLoginPresenter {
         void getValidateLoginData(String authorization, String platform, String app_version);
    }

    interface ValidateLoginInteractor {
         void getValidateLoginData(String authorization, String platform, String app_version);
    }

    /**
     * Implemented by the presenter, which receives the interactor's results on the main thread.
     */
    interface ValidateLoginListener {
         void onFinishedGettingValidateLoginData(ValidateLogin validateLoginResponse);

         void onRegionChanged(RegionChangedResponse response);

         void onErrorGettingValidateLoginData(String message);
    }

    interface AutoLoginView {
         void onFinishedGettingAutoLoginData(ValidateLogin validateLoginResponse);

         void onErrorGettingAutoLoginData(String message);
    }

    interface AutoLoginPresenter {
         void getAutoLoginData(String authorization, String param);
    }

    interface AutoLoginInteractor {
         void getAutoLoginData(String authorization, String param);
    }


    interface AutoLoginListener {
         void onFinishedGettingAutoLoginData(ValidateLogin validateLoginResponse);

         void onErrorGettingAutoLoginData(String message);
     }

}
