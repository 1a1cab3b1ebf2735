/*
 * Presenter joining a ValidateLoginView to a ValidateLoginModel. View requests go to the model
 * unchanged. The model's three outcomes come back through this object as listener and are passed
 * straight on: success with its body, a region change, or an error message.
 */
package com.caltelix.movienmasti.validatelogin.validate;

import com.caltelix.movienmasti.entity.RegionChangedResponse;
import com.caltelix.movienmasti.entity.login.ValidateLogin;
import com.caltelix.movienmasti.validatelogin.ValidateLoginApiInterface;

public class ValidateLoginPresImpl implements  ValidateLoginApiInterface.ValidateLoginPresenter,  ValidateLoginApiInterface.ValidateLoginListener{

    private ValidateLoginApiInterface.ValidateLoginView validateLoginView;
    private ValidateLoginApiInterface.ValidateLoginInteractor validateLoginDataModel;

    public ValidateLoginPresImpl(ValidateLoginApiInterface.ValidateLoginView validateLoginView) {
        this.validateLoginView = validateLoginView;
        // The model holds this presenter as its listener, so results go to the view held at
        // construction.
        validateLoginDataModel = new ValidateLoginModel(ValidateLoginPresImpl.this);
    }

    @Override
    public void onFinishedGettingValidateLoginData(ValidateLogin validateLoginResponse) {
        validateLoginView.onFinishedGettingValidateLoginData(validateLoginResponse);
    }

    /**
     * Passes on the parsed 413 body, which arrives by a path separate from the error messages.
     */
    @Override
    public void onRegionChanged(RegionChangedResponse response) {
        validateLoginView.onRegionChanged(response);
    }

    /**
     * Messages include server text, LinkConfig constants and the "cleardata" marker, all passed on
     * unchanged.
     */
    @Override
    public void onErrorGettingValidateLoginData(String message) {
        validateLoginView.onErrorGettingValidateLoginData(message);
    }

    /**
     * Returns at once; the outcome arrives later on the main thread through one of the listener
     * methods above.
     */
    @Override
    public void getValidateLoginData(String authorization, String platform, String app_version) {
        validateLoginDataModel.getValidateLoginData(authorization, platform, app_version);

    }
}
