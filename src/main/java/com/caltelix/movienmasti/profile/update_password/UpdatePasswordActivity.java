/*
 * Screen for changing the signed-in user's password, with one of two back-end paths chosen by the
 * "type" extra given to start. onCreate reads the stored user from Realm to build a Bearer header,
 * and the send button shows the progress bar, blocks touches with FLAG_NOT_TOUCHABLE and runs
 * Saripaar validation. On success, onValidationSucceeded sends the three field values either to
 * ProfilePresenterImpl (reply in setChangePassword or onError) or to MpinUpdateViewModel (reply in
 * observeMpinUpdateViewModel). Both success paths save the returned token on the Realm user and
 * restart the app at the splash screen. The Realm instance opened in onCreate is closed in
 * onDestroy.
 */
package com.caltelix.movienmasti.profile.update_password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.SplashScreenActivity;
import com.caltelix.movienmasti.entity.Upload;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.ntc.NtcPasswordChangeResponse;
import com.caltelix.movienmasti.entity.setting.ChangePassword;
import com.caltelix.movienmasti.ntcpassword.update.MpinUpdateViewModel;
import com.caltelix.movienmasti.profile.ProfileApiInterface;
import com.caltelix.movienmasti.profile.show.ProfilePresenterImpl;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.realm.Realm;

import java.util.List;

public class UpdatePasswordActivity extends AppCompatActivity implements Validator.ValidationListener, ProfileApiInterface.EditProfileView {

    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_opsd)
    @NotEmpty
    EditText edit_oldpsd;
    @BindView(R.id.edit_npsd)
    @NotEmpty
    @Password(min = 6, message = "Password length must be greater than 6.")
    EditText edit_newpsd;
    @BindView(R.id.edit_cnpsd)
    @NotEmpty
    @ConfirmPassword
    EditText edit_confirmpsd;
    @BindView(R.id.dbtn_send_change)
    Button send;
    @BindView(R.id.update_password_progress)
    ProgressBar update_password_progress;
    /**
     * Created in onCreate with this activity as its listener, so validation results arrive in
     * onValidationFailed or onValidationSucceeded.
     */
    private Validator validator;
    ProfilePresenterImpl userUpdatedPresenter;
    Realm realm;
    UserData userInfo;
    /**
     * Built once in onCreate from the token stored at that moment; a token "abc" gives "Bearer
     * abc", used for both request paths.
     */
    String AUTHORIZATION;
    int id;
    /**
     * Value of the "type" extra, compared case-insensitively with LinkConfig.LOGIN_NORMAL and
     * LinkConfig.LOGIN_NTC to pick the request path.
     */
    String type;

    /**
     * The caller must pass the type that selects the password path; it is the only extra this
     * screen reads.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, UpdatePasswordActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public void observeMpinUpdateViewModel(MpinUpdateViewModel mpinUpdateViewModel, ProgressBar view) {


        mpinUpdateViewModel.sendUpdateMpinObservable().observe(this, new Observer<NtcPasswordChangeResponse>() {
            @Override
            public void onChanged(@Nullable NtcPasswordChangeResponse userSuccess) {
                // Progress is hidden and touches are unblocked before any check, so even a null
                // reply leaves the form usable again.
                view.setVisibility(View.GONE);


                getWindow().clearFlags(WindowManager.LayoutParams
                        .FLAG_NOT_TOUCHABLE);
                if (userSuccess == null)
                    return;

                // A "SelfErrorCode" reply only shows its error and keeps the typed passwords in
                // the fields.
                if (userSuccess.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                    Snackbar.make(findViewById(android.R.id.content), userSuccess.getError(), Snackbar.LENGTH_SHORT).show();
                    return;
                }

                // For any other code, success or server error, the three fields are emptied.
                edit_oldpsd.setText("");
                edit_newpsd.setText("");
                edit_confirmpsd.setText("");
                // The code arrives as a string, so the numeric success constant is turned into
                // text before the case-insensitive comparison.
                if (userSuccess.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                    view.setVisibility(View.GONE);
                    Toast.makeText(UpdatePasswordActivity.this, userSuccess.getSuccess() + " Please wait we are refreshing.....", Toast.LENGTH_LONG).show();

                    // userInfo is a Realm-managed object from this activity's realm, so changing
                    // its token has to happen inside a write transaction.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            userInfo.setToken(userSuccess.getToken());
                            realm.insertOrUpdate(userInfo);
                        }
                    });

                    Intent intent = new Intent(UpdatePasswordActivity.this, SplashScreenActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Adds to the flag above and clears the old task so the app restarts.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();


                } else {
                    // Any exception from building or showing the Snackbar is caught and printed
                    // rather than crashing the screen.
                    try {
                        Snackbar.make(findViewById(android.R.id.content), userSuccess.getError(), Snackbar.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Password Update");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        validator = new Validator(this);
        validator.setValidationListener(this);
        userUpdatedPresenter = new ProfilePresenterImpl(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        update_password_progress.setVisibility(View.GONE);
        // Clears any touch block left on the window so the form starts usable.
        getWindow().clearFlags(WindowManager.LayoutParams
                .FLAG_NOT_TOUCHABLE);
        // Assumes a user is already stored, since its id and token are read straight away.
        realm = Realm.getDefaultInstance();
        userInfo = RealmRead.findUser(realm);
        id = userInfo.getUserId();
        AUTHORIZATION = "Bearer " + userInfo.getToken();
        type = getIntent().getStringExtra("type");

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                update_password_progress.setVisibility(View.VISIBLE);
                // The whole window ignores touches from here until a validation, error or reply
                // callback clears the flag.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                validator.validate();
            }
        });


    }

    /**
     * Failure callback from the presenter path; it undoes the busy state set by the send button
     * and shows the message.
     */
    @Override
    public void onError(String message) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        update_password_progress.setVisibility(View.GONE);
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {

        update_password_progress.setVisibility(View.GONE);

        getWindow().clearFlags(WindowManager.LayoutParams
                .FLAG_NOT_TOUCHABLE);
        // Each error is shown inline on its EditText; an error on any other view falls back to a
        // Snackbar.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);

            // Display error messages
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void onValidationSucceeded() {
        String oldpsd = edit_oldpsd.getText().toString();
        String newpsd = edit_newpsd.getText().toString();
        String confpsd = edit_confirmpsd.getText().toString();

        // Only these two type values start a request.
        if (type.equalsIgnoreCase(LinkConfig.LOGIN_NORMAL)) {
            userUpdatedPresenter.getChangePassword(AUTHORIZATION, oldpsd, newpsd, confpsd);

        } else if (type.equalsIgnoreCase(LinkConfig.LOGIN_NTC)) {

            // ViewModelProviders.of(this) returns the same MpinUpdateViewModel for this activity
            // on each call, so the request and the observer share one instance.
            MpinUpdateViewModel mpinUpdateViewModel = ViewModelProviders.of(this).get(MpinUpdateViewModel.class);

            mpinUpdateViewModel.sendUpdateMpin(AUTHORIZATION, oldpsd, newpsd, confpsd);
            observeMpinUpdateViewModel(mpinUpdateViewModel, update_password_progress);
        }


        //Hide keyboard
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view's window token works here; the old-password field is used to hide the keyboard
        // for the whole window.
        inputManager.hideSoftInputFromWindow(edit_oldpsd.getWindowToken(), 0);

    }

    /**
     * Success callback from the presenter path; unlike the view-model path it checks no response
     * code before saving the token and restarting at the splash screen.
     */
    @Override
    public void setChangePassword(ChangePassword userSuccess) {
        edit_oldpsd.setText("");
        edit_newpsd.setText("");
        edit_confirmpsd.setText("");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        update_password_progress.setVisibility(View.GONE);
        Toast.makeText(UpdatePasswordActivity.this, userSuccess.getMessage() + " Please wait we are refreshing.....", Toast.LENGTH_LONG).show();

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                userInfo.setToken(userSuccess.getToken());
                realm.insertOrUpdate(userInfo);
            }
        });

        Intent intent = new Intent(UpdatePasswordActivity.this, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; userInfo cannot be read after this.
        realm.close();
    }

    /**
     * Profile-editing and image-upload callbacks are required by EditProfileView but have no use
     * on this screen.
     */
    @Override
    public void setEditProfile(UserData editProfileSuccess) {

    }

    @Override
    public void setImageUpload(Upload userSuccess) {

    }
}
