/*
 * Connects the edit-profile view and ProfileModel in both directions. The presenter creates the
 * model and hands itself to it as listener. So each get call ends, later and on the main thread,
 * in exactly one of the take methods or onError here, and each of those calls the matching view
 * method.
 */
package com.caltelix.movienmasti.profile.show;

import com.caltelix.movienmasti.entity.Upload;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.setting.ChangePassword;
import com.caltelix.movienmasti.profile.ProfileApiInterface;

import java.io.File;

/**
 * Acts as both presenter and listener for the profile screens. It forwards the view's requests to
 * ProfileModel and passes the model's results back to the view unchanged.
 */
public class ProfilePresenterImpl implements ProfileApiInterface.EditProfilePresenter, ProfileApiInterface.EditProfileListener {

    private ProfileApiInterface.EditProfileView editProfileView;
    private ProfileApiInterface.EditProfileInteractor editProfileInteractor;

    public ProfilePresenterImpl(ProfileApiInterface.EditProfileView editProfileView) {
        this.editProfileView = editProfileView;
        // Passing this as the listener is what routes the model's callbacks into the take methods
        // below. There is one model per presenter.
        editProfileInteractor = new ProfileModel(this);
    }

    @Override
    public void getChangePassword(String authToken, String oldPassword, String password, String confirmpassword) {
        editProfileInteractor.askChangePassword(authToken, oldPassword, password, confirmpassword);
    }

    @Override
    public void getImageUpload(String authToken, File file) {
        editProfileInteractor.askImageUpload(authToken, file);
    }

    @Override
    public void getEditProfile(String authToken, String name, String email, String phone) {
        editProfileInteractor.askEditProfile(authToken, name, email, phone);
    }

    /**
     * ProfileModel.send calls this on the main thread, so the view may update its widgets
     * directly. The body may be null.
     */
    @Override
    public void takeChangedPassword(ChangePassword changePassword) {
        editProfileView.setChangePassword(changePassword);
    }

    @Override
    public void takeImageUpload(Upload upload) {
        editProfileView.setImageUpload(upload);
    }

    @Override
    public void takeEditProfile(UserData userData) {
        editProfileView.setEditProfile(userData);
    }

    /**
     * Every failure, whether an HTTP status or a network exception, arrives here as one
     * ready-to-show text.
     */
    @Override
    public void onError(String message) {
        editProfileView.onError(message);
    }
}
