/*
 * Presenter for the Nettv login, sitting between the view and the data model. It forwards the
 * credentials to a NettvLoginDataModel that it creates with itself as the listener. It relays the
 * model's success or error callback unchanged to the view.
 */
package com.caltelix.movienmasti.login.nettv;

import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.login.LoginApiInterface;

public class NettvLoginPresImpl implements LoginApiInterface.NettvLoginDataListener, LoginApiInterface.NettvLoginPresenter {
    LoginApiInterface.NettvLoginView loginView;
    LoginApiInterface.NettvLoginDataInteractor loginDataInteractor;

    public NettvLoginPresImpl(LoginApiInterface.NettvLoginView loginView) {
        this.loginView = loginView;
        this.loginDataInteractor = new NettvLoginDataModel(this);
    }

    @Override
    public void getNettvLoginUpdateData(String username, String password) {
        loginDataInteractor.getNettvLoginData(username, password);
    }

    @Override
    public void onFinishedGettingNettvLoginUpdateData(UserData userData) {
        loginView.onFinishedGettingNettvLoginData(userData);
    }

    @Override
    public void onErrorGettingNettvLoginUpdateData(String error) {
        loginView.onErrorGettingNettvLoginData(error);
    }
}
