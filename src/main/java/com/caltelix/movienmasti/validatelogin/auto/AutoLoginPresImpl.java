/*
 * Presenter that sits between an AutoLoginView and an AutoLoginModel. Requests from the view go
 * straight to the model. Results come back through this object, acting as listener, and are passed
 * to the view unchanged.
 */
package com.caltelix.movienmasti.validatelogin.auto;

import com.caltelix.movienmasti.entity.login.ValidateLogin;
import com.caltelix.movienmasti.validatelogin.ValidateLoginApiInterface;

public class AutoLoginPresImpl implements  ValidateLoginApiInterface.AutoLoginPresenter,  ValidateLoginApiInterface.AutoLoginListener{

    private ValidateLoginApiInterface.AutoLoginView autoLoginView;
    private ValidateLoginApiInterface.AutoLoginInteractor autoLoginDataModel;

    public AutoLoginPresImpl(ValidateLoginApiInterface.AutoLoginView autoLoginView) {
        this.autoLoginView = autoLoginView;
        // The model is given this presenter as its listener, so every result comes back here
        // before it reaches the view.
        autoLoginDataModel = new AutoLoginModel(AutoLoginPresImpl.this);
    }

    @Override
    public void onFinishedGettingAutoLoginData(ValidateLogin validateLoginResponse) {
        autoLoginView.onFinishedGettingAutoLoginData(validateLoginResponse);
    }

    @Override
    public void onErrorGettingAutoLoginData(String message) {
        autoLoginView.onErrorGettingAutoLoginData(message);
    }

    /**
     * Returns at once; the result arrives later through the listener methods above, on the main
     * thread.
     */
    @Override
    public void getAutoLoginData(String authorization, String param) {
        autoLoginDataModel.getAutoLoginData(authorization, param);

    }
}
