/*
 * Declares the Retrofit GET for the featured banner, authorised by the token in the Authorization
 * header. It also declares the interactor, listener, presenter and view contracts that carry the
 * MainBanner or an error message from the model through the presenter to the screen.
 */
package com.caltelix.movienmasti.main;

import com.caltelix.movienmasti.entity.main.MainBanner;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface MainApiInterface {

    @GET("featuredBanner")
    Observable<Response<MainBanner>> getMainBannerUrl(
            @Header("Authorization") String token);

    interface MainInteractor {
        void askMainBannerData(String token);
    }

    interface MainListener {
        void takeMainBannerData(MainBanner mainBanner);

        void onError(String errorMsg);
    }

    interface MainPresenter {
        void getMainBannerData(String token);
    }

    interface MainView {
        void setMainBannerData(MainBanner mainBanner);

        void onError(String errorMsg);
    }
}
