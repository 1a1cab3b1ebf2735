/*
 * Sits between a LogoutView and a LogoutModel: it forwards the token to the model and relays the
 * model's success or error callbacks to the view unchanged. It passes itself to the model as the
 * listener, so results come back through this class.
 */
package com.caltelix.movienmasti.logout;

import com.caltelix.movienmasti.entity.login.Logout;

public class LogoutPresenterImpl implements LogoutApiInterface.LogoutListener, LogoutApiInterface.LogoutPresenter{
    private LogoutApiInterface.LogoutView logoutView;
    private LogoutApiInterface.LogoutInteractor loginInteractor;

    public LogoutPresenterImpl(LogoutApiInterface.LogoutView logoutView)
    {
        this.logoutView = logoutView;
        loginInteractor = new LogoutModel(this);
    }

    @Override
    public void getLogout(String token) {
        loginInteractor.askLogout(token);
    }

    @Override
    public void onError(String errorMsg) {
        logoutView.onError(errorMsg);
    }

    @Override
    public void takeLogout(Logout body) {
        logoutView.setLogout(body);
    }
}
