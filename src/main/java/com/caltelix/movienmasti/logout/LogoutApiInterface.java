/*
 * Declares the Retrofit GET that logs the user out using the token in the Authorization header. It
 * also declares the listener, interactor, presenter and view contracts that carry the Logout body
 * or an error message from the model to the screen.
 */
package com.caltelix.movienmasti.logout;

import com.caltelix.movienmasti.entity.login.Logout;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface LogoutApiInterface {

    @GET("user/logout")
    Observable<Response<Logout>> getLogoutUrl(
            @Header("Authorization") String token);

    interface LogoutListener{
        void takeLogout(Logout body);
        void onError(String errorMsg);
    }

    interface LogoutInteractor{
        void askLogout(String token);
    }


    interface LogoutPresenter{
        void getLogout(String token);
    }

    interface LogoutView{
        void setLogout(Logout body);
        void onError(String errorMsg);
    }

}
