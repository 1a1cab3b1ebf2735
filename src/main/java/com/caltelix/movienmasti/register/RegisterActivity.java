/*
 * Registration screen for email sign-up, run as a two-step exchange with the server. The form is
 * checked locally, then NormalEmailOTPViewModel requests a one-time code; on success an NtcDialog
 * asks for that code and reports back through the two listener methods, either to resend it or to
 * submit it. Submission goes through RegisterEmailViewModel, and a successful user is written to
 * Realm before redirectAfterLogin reads it back to choose the next screen. While a request runs
 * the window ignores touches, and both observers lift that block before they look at the response.
 */
package com.caltelix.movienmasti.register;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.login.NormalEmailOTPSuccessResponse;
import com.caltelix.movienmasti.entity.login.NormalOTP;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.login.LoginActivity;
import com.caltelix.movienmasti.login.LoginMainActivity;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.register.otp_email.NormalEmailOTPViewModel;
import com.caltelix.movienmasti.register.register.RegisterEmailViewModel;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import timber.log.Timber;

/**
 * Implements both NtcDialog listener interfaces so the OTP dialog opened on success can call back
 * into this activity for a resend or a code submission.
 */
public class RegisterActivity extends AppCompatActivity implements NtcDialog.OtpEmailVerifyConfirmListener,
        NtcDialog.EmailVerifyToGenerateOtpConfirmListener {

    private static final String TAG = RegisterActivity.class.getSimpleName();

    @BindView(R.id.first_name)
    EditText mFirstnameView;
    @BindView(R.id.last_name)
    EditText mLastnameView;
    @BindView(R.id.email)
    EditText mEmailView;
    @BindView(R.id.phone)
    EditText mPhoneView;
    @BindView(R.id.password)
    EditText mPasswordView;
    @BindView(R.id.confirmpassword)
    EditText mConfirmPasswordView;

    @BindView(R.id.register_progress)
    ProgressBar mProgressView;
    @BindView(R.id.register_button)
    Button mRegisterButton;

    @BindView(R.id.sign_in_button)
    TextView mSignInButton;

    /**
     * Kept as fields rather than locals because the dialog callbacks run after the form has been
     * cleared and still need the values captured by attemptRegister.
     */
    String firstname, lastname, email, phone, password, confirmPassword;
    /**
     * Opened in onCreate and closed in onDestroy; used to store the registered user and to read it
     * back for the redirect.
     */
    Realm realm;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Must follow setContentView, since binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);

        realm = Realm.getDefaultInstance();

        mRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Any view's window token closes the keyboard for the whole window; the first-name
                // field serves only as a handle.
                imm.hideSoftInputFromWindow(mFirstnameView.getWindowToken(), 0);
                attemptRegister();
            }
        });

        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this,
                        LoginActivity.class);
                startActivity(intent);
                // Finishing removes this screen, so Back from the login screen does not return to
                // the registration form.
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    /**
     * Every check runs even after one fails, so all invalid fields show their error at once. Each
     * failure overwrites focusView: an empty first name plus a five-character password ends with
     * focus on the password field.
     */
    private void attemptRegister() {
        // Reset errors.
        mFirstnameView.setError(null);
        mLastnameView.setError(null);
        mEmailView.setError(null);
        mPhoneView.setError(null);
        mPasswordView.setError(null);
        mConfirmPasswordView.setError(null);

        // Store values at the time of the register attempt.
        firstname = mFirstnameView.getText().toString();
        lastname = mLastnameView.getText().toString();
        email = mEmailView.getText().toString();
        phone = mPhoneView.getText().toString();
        password = mPasswordView.getText().toString();
        confirmPassword = mConfirmPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(firstname)) {
            mFirstnameView.setError(getString(R.string.error_field_required));
            focusView = mFirstnameView;
            cancel = true;
        }

        if (TextUtils.isEmpty(lastname)) {
            mLastnameView.setError(getString(R.string.error_field_required));
            focusView = mLastnameView;
            cancel = true;
        }

        if (TextUtils.isEmpty(email)) {
            mEmailView.setError(getString(R.string.error_field_required));
            focusView = mEmailView;
            cancel = true;
        } else if (!isEmailValid(email)) {
            mEmailView.setError(getString(R.string.error_invalid_email));
            focusView = mEmailView;
            cancel = true;
        }

        // Phone is optional: an empty value passes, while any other value must be exactly ten
        // characters, so 98410 fails and 9841012345 passes.
        if (!TextUtils.isEmpty(phone) && !isPhoneValid(phone)) {
            mPhoneView.setError(getString(R.string.error_invalid_phone_length));
            focusView = mPhoneView;
            cancel = true;
        }

        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            focusView = mPasswordView;
            cancel = true;
        } else if (!isPasswordValid(password)) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            focusView = mPasswordView;
            cancel = true;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            mConfirmPasswordView.setError(getString(R.string.error_field_required));
            focusView = mConfirmPasswordView;
            cancel = true;
        } else if (!isConfirmPasswordValid(password, confirmPassword)) {
            mConfirmPasswordView.setError(getString(R.string.error_invalid_confirm_password));
            focusView = mConfirmPasswordView;
            cancel = true;
        }

        // focusView is non-null here because every branch that sets cancel also sets focusView.
        if (cancel) {
            // There was an error; don't attempt register and focus the last
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner and request the email OTP.
            mProgressView.setVisibility(View.VISIBLE);
            // Touches stay blocked until the OTP observer clears this flag, so the form cannot be
            // submitted again while the request is running.
            getWindow().
                    setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            NormalEmailOTPViewModel normalEmailOTPViewModel =
                    ViewModelProviders.of(this).get(NormalEmailOTPViewModel.class);

            normalEmailOTPViewModel.sendNormalEmailOTP(firstname, lastname, email, phone, password, confirmPassword);
            // The request is started and then observed with a null dialog, which tells the
            // observer the call came from the form rather than from the OTP dialog.
            observeNormalEmailOTPViewModel(normalEmailOTPViewModel, findViewById(android.R.id.content),
                    email, mProgressView, null);

        }
    }

    private boolean isPhoneValid(String phone) {
        // Only the length is checked; any ten characters pass.
        return (phone.length() == 10);
    }

    private boolean isEmailValid(String email) {
        // Only the presence of an @ is checked, so a@ passes and ab.c fails.
        return email.contains("@");
    }

    private boolean isPasswordValid(String password) {
        // Six characters is the minimum: abcde fails, abcdef passes.
        return (password.length() >= 6);
    }

    private boolean isConfirmPasswordValid(String password, String confirmPassword) {
        String finalPassword = password;
        String finalConfirmPassword = confirmPassword;

        // contentEquals compares exactly, case included, so Secret1 and secret1 do not match.
        return (finalConfirmPassword.contentEquals(finalPassword));
    }

    /**
     * Chooses the next screen from the users Realm marks as logged in. With no such rows it opens
     * LoginMainActivity; otherwise the loop leaves isLoggedin holding the flag of the last row,
     * and only a true flag opens MainSectionActivity. A non-empty result whose last row is false
     * leaves this screen open.
     */
    private void redirectAfterLogin() {

        RealmResults<UserData> userDataRealmResults = RealmRead.findLoggedInUsers(realm);
        if (userDataRealmResults.size() > 0) {
            Timber.d("redirectAfterLogin: ");
            boolean isLoggedin = false;
            for (int i = 0; i < userDataRealmResults.size(); i++) {
                isLoggedin = userDataRealmResults.get(i).isLoggedin();
            }
            if (isLoggedin) {
                Intent intent = new Intent(this, MainSectionActivity.class);
                // Clearing the task drops the registration and login screens, so Back from the
                // main section leaves the app instead of returning here.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        } else {
            Timber.d("redirectAfterLogin: else");
            Intent intent = new Intent(this, LoginMainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Shared by the form path and the resend path from the OTP dialog; dialog is null on the form
     * path. The response code arrives as a string and is compared without case against
     * SelfErrorCode, the success code, and 400, 401 and 422.
     */
    public void observeNormalEmailOTPViewModel(NormalEmailOTPViewModel normalEmailOTPViewModel,
                                               View view, String email, ProgressBar progressBar, Dialog dialog) {

        normalEmailOTPViewModel.sendNormalEmailOTPObservable().observe(this, new Observer<NormalEmailOTPSuccessResponse>() {
            @Override
            public void onChanged(@Nullable NormalEmailOTPSuccessResponse normalEmailOTPSuccessResponse) {

                // The spinner and touch block are undone before the response is examined, so every
                // outcome, a null response included, leaves the screen usable.
                progressBar.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (dialog != null) {
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }

                if (normalEmailOTPSuccessResponse != null) {
                    // SelfErrorCode and any unlisted code show the getError text, while 400, 401
                    // and 422 show getMessage.
                    if (normalEmailOTPSuccessResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        Snackbar.make(view, normalEmailOTPSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    } else if (normalEmailOTPSuccessResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {

                        if (dialog != null) {
                            // On a resend the old dialog is dismissed before a fresh one is shown,
                            // so only one OTP dialog stays open.
                            dialog.dismiss();
                        }

                        NtcDialog ntcDialog = new NtcDialog();
                        // The server's message is handed to the dialog together with the email the
                        // code was sent to.
                        ntcDialog.showOtpDialog(RegisterActivity.this,
                                email,
                                normalEmailOTPSuccessResponse.getMessage(),
                                progressBar,
                                "normal_email_verify");
                        ntcDialog.setOnOtpEmailVerifyConfirmListner(RegisterActivity.this);
                        // Registering both listeners on the new dialog is what lets it reach the
                        // two callback methods below.
                        ntcDialog.setOnEmailVerifyToGenerateOtpConfirmListner(RegisterActivity.this);

                        // Only the input views are cleared; the field values from attemptRegister
                        // stay set for the callbacks.
                        mFirstnameView.setText("");
                        mLastnameView.setText("");
                        mEmailView.setText("");
                        mPhoneView.setText("");
                        mPasswordView.setText("");
                        mConfirmPasswordView.setText("");

                    } else if (normalEmailOTPSuccessResponse.getResponseCode().equalsIgnoreCase("400")) {
                        try {
                            Snackbar.make(view, normalEmailOTPSuccessResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (normalEmailOTPSuccessResponse.getResponseCode().equalsIgnoreCase("401")) {
                        try {
                            Snackbar.make(view, normalEmailOTPSuccessResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (normalEmailOTPSuccessResponse.getResponseCode().equalsIgnoreCase("422")) {
                        try {
                            Snackbar.make(view, normalEmailOTPSuccessResponse.getMessage(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //Normal Error
                        try {
                            Snackbar.make(view, normalEmailOTPSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    /**
     * Handles the step after the code is submitted. On success the form is cleared, the returned
     * user is saved to Realm and redirectAfterLogin picks the next screen; other codes show their
     * error.
     */
    public void observeRegisterEmailViewModel(RegisterEmailViewModel registerEmailViewModel,
                                              View view, ProgressBar progressBar, Dialog dialog) {

        registerEmailViewModel.sendRegisterEmailObservable().observe(this, new Observer<UserData>() {
            @Override
            public void onChanged(@Nullable UserData userData) {

                progressBar.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (dialog != null) {
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }

                if (userData != null) {
                    // Unlike the OTP observer, SelfErrorCode here is reported on the activity's
                    // content view instead of the passed view.
                    if (userData.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        Snackbar.make(findViewById(android.R.id.content), userData.getError(),
                                Snackbar.LENGTH_SHORT).show();
                    } else if (userData.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        mFirstnameView.setText("");
                        mLastnameView.setText("");
                        mEmailView.setText("");
                        mPhoneView.setText("");
                        mPasswordView.setText("");
                        mConfirmPasswordView.setText("");

                        Snackbar.make(view, userData.getError(), Snackbar.LENGTH_LONG).show();
                        // The user must be written before redirectAfterLogin runs, because that
                        // method reads the logged-in users back from the same Realm.
                        RealmCreateOrUpdate.addUserDataInfo(userData, realm);
                        redirectAfterLogin();
                    } else {
                        //Normal Error
                        try {
                            // Errors are shown inside the dialog's content view; any exception
                            // raised while doing so is printed and ignored.
                            Snackbar.make(dialog.findViewById(android.R.id.content), userData.getError(), Snackbar.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    /**
     * Resend request from the OTP dialog: the email comes from the dialog, every other value from
     * the fields saved by attemptRegister. The dialog's touches are blocked here, and the observer
     * clears the flag on both the activity and the dialog windows.
     */
    @Override
    public void onEmailVerifyToGenerateOtpConfirm(View view, String email, ProgressBar progressBar, Dialog dialog) {
        progressBar.setVisibility(View.VISIBLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        NormalEmailOTPViewModel normalEmailOTPViewModel =
                ViewModelProviders.of(this).get(NormalEmailOTPViewModel.class);
        normalEmailOTPViewModel.sendNormalEmailOTP(firstname, lastname, email, phone, password, confirmPassword);
        observeNormalEmailOTPViewModel(normalEmailOTPViewModel, view, email, progressBar, dialog);
    }

    @Override
    public void onOtpEmailVerifyConfirm(View view, NormalOTP normalOTP, ProgressBar progressBar, Dialog dialog) {
        // ViewModelProviders returns the same ViewModel for this activity each time, so repeated
        // submissions reuse one RegisterEmailViewModel.
        RegisterEmailViewModel registerEmailViewModel =
                ViewModelProviders.of(this).get(RegisterEmailViewModel.class);
        // The OTP code comes from the dialog and the rest from the saved fields; the login type is
        // always LinkConfig.LOGIN_NORMAL.
        registerEmailViewModel.sendRegisterEmail(firstname, lastname, email, phone, password, confirmPassword,
                normalOTP.getCode(), LinkConfig.LOGIN_NORMAL);
        observeRegisterEmailViewModel(registerEmailViewModel, view, progressBar, dialog);
    }

    /**
     * Scales a bitmap resource to a fixed pixel size chosen by screen density: a 120 dpi screen
     * gets 70x70, 280 and 320 dpi get 30x32, and the other listed densities get 32x32. The
     * resource must be a BitmapDrawable or the cast throws.
     */
    public Drawable reScaleTheEditTextImage(int id) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(id);
        Bitmap bitmap = bitmapDrawable.getBitmap();
        Drawable drawable = null;

        int screenDensity = getResources().getDisplayMetrics().densityDpi;
        // densityDpi must equal one of the listed values exactly; any other, such as 213, matches
        // no case and the method returns null.
        switch (screenDensity) {
            case DisplayMetrics.DENSITY_LOW: //120
                drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 70, 70, true));
                break;
            case DisplayMetrics.DENSITY_MEDIUM: //160
                drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 32, 32, true));
                break;
            case DisplayMetrics.DENSITY_HIGH: //240
                drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 32, 32, true));
                break;
            case DisplayMetrics.DENSITY_280: //280
            case DisplayMetrics.DENSITY_XHIGH: //320
                drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 30, 32, true));
                break;
            case DisplayMetrics.DENSITY_XHIGH + 40: //360
            case DisplayMetrics.DENSITY_400: //400
            case DisplayMetrics.DENSITY_400 + 20: //420
                drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 32, 32, true));
                break;
            case DisplayMetrics.DENSITY_XXHIGH: //480
                drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 32, 32, true));
                break;
            case DisplayMetrics.DENSITY_XXHIGH + 80: //560
            case DisplayMetrics.DENSITY_XXXHIGH: //640
                drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 32, 32, true));
                break;
        }

        return drawable;
    }
}
