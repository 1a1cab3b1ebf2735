package com.caltelix.movienmasti.login.login;

import com.caltelix.movienmasti.entity.RegionChangedResponse;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.login.LoginApiInterface;

/**
 * Acts as both presenter and listener. It forwards view requests to LoginModel and passes the
 * model's callbacks back to the view unchanged.
 */
public class LoginPresenterImpl implements LoginApiInterface.LoginPresenter, LoginApiInterface.LoginListener {

    private LoginApiInterface.LoginView loginView;
    private LoginApiInterface.LoginInteractor loginInteractor;

    /*
    Constructor-here instantiated LoginView interface and LoginInteractor
    interface
     */
    public LoginPresenterImpl(LoginApiInterface.LoginView loginView) {
        this.loginView = loginView;
        // The presenter passes itself as the listener, so model results return through the
        // callbacks below. LoginModel opens Realm in its constructor, so the presenter must be
        // built on the main thread.
        loginInteractor = new LoginModel(this);
    }

    @Override
    public void getLogin(String email, String password, String loginType) {

        loginInteractor.askLogin(email, password, loginType);
    }

    @Override
    public void getLoginSocial(String providerUserId, String firstName, String lastName, String email, String image, String phone, String provider) {
        loginInteractor.askLoginSocial(providerUserId, firstName, lastName, email, image, phone, provider);
    }


    /*
    callback from Interactor that an error has occured
     */
    @Override
    public void onError(String message) {

        loginView.onError(message);
    }

    /*
   callback from Interactor that a region has been changed
    */
    @Override
    public void onRegionChanged(RegionChangedResponse response) {
        loginView.onRegionChanged(response);
    }

    /*
    callback from Interactor after successful login
     */
    @Override
    public void takeLogin(UserData userData) {
        loginView.setLogin(userData);
    }

    /*
       callback from Interactor after successful login
        */
    @Override
    public void takeLoginSocial(UserData userData) {
        loginView.setLoginSocial(userData);
    }

}
