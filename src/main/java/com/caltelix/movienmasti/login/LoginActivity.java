/*
 * Runs the email-or-phone login screen. attemptLogin checks the two fields and passes them to
 * LoginPresenterImpl, whose results come back through the LoginView methods this class implements.
 * A normal login ends in redirectAfterLogin, which looks up logged-in users in Realm, sends the
 * device token stored in shared preferences to the server when needed, and opens
 * MainSectionActivity. A region-change reply instead shows a terms dialog. Its Agree button logs
 * in again through RegionChangeViewModel with the username and password kept from attemptLogin,
 * then clears local data before redirecting. One Realm instance, opened in onCreate and closed in
 * onDestroy, serves the reads and writes here.
 */
package com.caltelix.movienmasti.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.LoginLiveData;
import com.caltelix.movienmasti.entity.RegionChangedResponse;
import com.caltelix.movienmasti.entity.home.HomePageData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.movies.MovieData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoData;
import com.caltelix.movienmasti.login.login.LoginPresenterImpl;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmDelete;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.regionchange.RegionChangeViewModel;
import com.caltelix.movienmasti.register.RegisterActivity;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class LoginActivity extends AppCompatActivity implements LoginApiInterface.LoginView {
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Built in onCreate with this activity as its view, so results arrive through onError,
     * setLogin, setLoginSocial and onRegionChanged.
     */
    LoginPresenterImpl loginPresenterImpl;


    @BindView(R.id.username)
    EditText mUsernameView;
    @BindView(R.id.password)
    EditText mPasswordView;
    @BindView(R.id.login_progress)
    View mProgressView;
    @BindView(R.id.sign_in_button)
    Button mSignInButton;
    @BindView(R.id.register_button)
    TextView mRegisterButton;
    @BindView(R.id.forget_password_button)
    TextView forget_password_button;
    /**
     * Opened in onCreate and used by the login, redirect and token code until onDestroy closes it.
     */
    Realm realm;

    /**
     * Id of the user stored before this login, or the int default 0 when none was found. The
     * region-change observer compares it with the returned user's id to decide how much local data
     * to delete.
     */
    private int userId;
    /**
     * Captured by attemptLogin and sent again by regionChangeApiCall, so a region change only has
     * credentials after an attemptLogin.
     */
    String password;
    String username;
    /**
     * Created when Agree is tapped and dismissed by the auto-login observer.
     */
    private ProgressDialog mRegionChangeProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.e(TAG, "onCreate: ");
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        realm = Realm.getDefaultInstance();
        // Read before any login so userId still holds the previous user's id when a region-change
        // login returns a new user.
        UserData userData = RealmRead.findUser(realm);
        if (userData != null) {
            userId = userData.getUserId();
        }
        loginPresenterImpl = new LoginPresenterImpl(this);

        // Set up the login form.
        mSignInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                attemptLogin();
            }
        });
        mRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                // Finishing removes the form from the back stack, so Back from registration does
                // not return here.
                finish();
            }
        });

        forget_password_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, LoginMainActivity.class);
                // CLEAR_TASK with CLEAR_TOP leaves the opened screen as the only one in the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("from", "normal_password_forgot");
                startActivity(intent);
                finish();
            }
        });

        Drawable draw_userBlack = reScaleTheEditTextImage(R.drawable.user_black);
        Drawable draw_blackLogin = reScaleTheEditTextImage(R.drawable.black_login);

        Drawable draw_userWhite = reScaleTheEditTextImage(R.drawable.white_user);
        Drawable draw_whitePassword = reScaleTheEditTextImage(R.drawable.white_password);

        // A StateListDrawable uses the first state set that matches, and the empty set matches
        // every state. The focused icon must be added first, or the unfocused icon would always be
        // shown.
        StateListDrawable userlistDrawable = new StateListDrawable();
        userlistDrawable.addState(new int[]{android.R.attr.state_focused}, draw_userBlack);
        userlistDrawable.addState(new int[]{}, draw_userWhite);

        StateListDrawable passlistDrawable = new StateListDrawable();
        passlistDrawable.addState(new int[]{android.R.attr.state_focused}, draw_blackLogin);
        passlistDrawable.addState(new int[]{}, draw_whitePassword);
        mUsernameView.setCompoundDrawablesWithIntrinsicBounds(userlistDrawable, null, null, null);
        mPasswordView.setCompoundDrawablesWithIntrinsicBounds(passlistDrawable, null, null, null);

    }

    /**
     * Hides the soft keyboard using the window token of the focused view. When nothing has focus,
     * it does nothing.
     */
    public void hideKeyboard() {
        // Check if no view has focus:
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Checks both fields and starts the login request only if all checks pass. For example,
     * "98765" is all digits, so it counts as a phone number and fails the 10-digit length check.
     * "abc" is not digits and not an email, so it gets the invalid-email error. A password shorter
     * than 6 characters gets the invalid-password error.
     */
    private void attemptLogin() {

        // Reset errors.
        mUsernameView.setError(null);
        mPasswordView.setError(null);

        // Store values at the time of the login attempt.
        username = mUsernameView.getText().toString();
        password = mPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid phone number or email.
        if (TextUtils.isEmpty(username)) {
            mUsernameView.setError(getString(R.string.error_field_required));
            focusView = mUsernameView;
            cancel = true;
        } else {
            // A username made only of digits is treated as a phone number and never checked as an
            // email.
            if (isPhoneValid(username)) {
                if (username.length() != 10) {
                    mUsernameView.setError(getString(R.string.error_invalid_phone_length));
                    focusView = mUsernameView;
                    cancel = true;
                }

            } else if (!isEmailValid(username)) {
                mUsernameView.setError(getString(R.string.error_invalid_email));
                focusView = mUsernameView;
                cancel = true;
            }
        }

        // The password checks run after the username checks, so when both fields fail, focusView
        // ends on the password field.
        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            focusView = mPasswordView;
            cancel = true;
        } else if (!isPasswordValid(password)) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            focusView = mPasswordView;
            cancel = true;
        }
        if (cancel) {
            // There was an error; don't attempt login and focus the
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, block touches and perform the login request.
            hideKeyboard();
            mProgressView.setVisibility(View.VISIBLE);
            // Touches on the activity window stay blocked until onError or the region-change
            // observer clears this flag, or until the redirect replaces the screen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // The login type tells the presenter this is a username/password login.
            loginPresenterImpl.getLogin(username, password, LinkConfig.LOGIN_NORMAL);
        }
    }

    /**
     * Requires the whole input to match the platform's email-address pattern.
     */
    boolean isEmailValid(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private boolean isUsernameValid(String username) {
        return username.contains("@");

    }

    /**
     * Pattern.matches checks the whole string, so one non-digit character makes this false.
     */
    private boolean isPhoneValid(String number) {
        return Pattern.matches("[0-9]+", number);
    }

    private boolean isPasswordValid(String password) {
        return password.length() >= 6;
    }

    /**
     * Undoes what attemptLogin set up before the request: it hides the spinner and unblocks
     * touches, then shows the message.
     */
    @Override
    public void onError(String errormessage) {
        mProgressView.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Snackbar.make(findViewById(android.R.id.content), errormessage, Snackbar.LENGTH_SHORT)
                .show();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setLogin(UserData userData) {
        redirectAfterLogin();

    }

    @Override
    public void setLoginSocial(UserData user) {
        redirectAfterLogin();

    }

    @Override
    public void onRegionChanged(RegionChangedResponse response) {
        mProgressView.setVisibility(View.GONE);
        final String message = response.getMessage();
        Timber.d("value of agree url %s", message);

        final Dialog dialogTermsCondition = new Dialog(LoginActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialogTermsCondition.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTermsCondition.setContentView(R.layout.layout_terms_and_condition);
        // The dialog cannot be cancelled, so Agree is the only way to close it.
        dialogTermsCondition.setCancelable(false);
        dialogTermsCondition.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        dialogTermsCondition.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogTermsCondition.show();
        final ProgressBar termsProgressBar = (ProgressBar) dialogTermsCondition.findViewById(R.id.termsProgress);
        final Button btnAgree = (Button) dialogTermsCondition.findViewById(R.id.btnAgree);
        // Agree stays disabled until onPageFinished, so the terms finish loading before they can
        // be accepted.
        btnAgree.setEnabled(false);
        WebView mreg_weboview = (WebView) dialogTermsCondition.findViewById(R.id.termsConditionWebView);
        mreg_weboview.getSettings().setJavaScriptEnabled(true);
        mreg_weboview.setVerticalScrollBarEnabled(true);
        mreg_weboview.setHorizontalScrollBarEnabled(true);
        // With a null base URL, the message is rendered as inline HTML with no origin of its own.
        mreg_weboview.loadDataWithBaseURL(null, message, "text/html", "UTF-8", null);
        mreg_weboview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                termsProgressBar.setVisibility(View.GONE);
                btnAgree.setEnabled(true);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                termsProgressBar.setVisibility(View.VISIBLE);
            }
        });


        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms dialog is closed before the blocking progress dialog opens.
                // regionChangeApiCall then sends the credentials kept from attemptLogin.
                dialogTermsCondition.dismiss();
                mRegionChangeProgressDialog = new ProgressDialog(LoginActivity.this);
                mRegionChangeProgressDialog.setMessage("Switching Region. Please wait...");
                mRegionChangeProgressDialog.setCancelable(false);
                mRegionChangeProgressDialog.show();
                regionChangeApiCall();
            }
        });


    }

    /**
     * Starts an auto-login and observes its LiveData result. The observer is tied to this
     * activity's lifecycle.
     */
    private void regionChangeApiCall() {
        // ViewModelProviders.of scoped to the activity returns the same RegionChangeViewModel on
        // every call while the activity lives.
        RegionChangeViewModel regionChangeViewModel = ViewModelProviders.of(LoginActivity.this).get(RegionChangeViewModel.class);

        // Only the login type, username and password are filled in. The other arguments are sent
        // as empty strings.
        regionChangeViewModel.autoLogin(LinkConfig.LOGIN_NORMAL,
                "",
                username,
                password,
                "",
                "",
                "",
                "",
                "",
                LinkConfig.LOGIN_NORMAL
        );

        regionChangeViewModel.sendAutoLoginResponseToView().observe(LoginActivity.this, new Observer<LoginLiveData>() {

            @Override
            public void onChanged(@Nullable LoginLiveData autoLoginData) {
                // The dialog is dismissed and touches are restored for every emitted value. When
                // the result is null or not a success, the user is simply left on the form.
                mRegionChangeProgressDialog.dismiss();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                if (autoLoginData != null) {
                    if (autoLoginData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        autoLoginData.getUserData().setLoggedin(true);
                        autoLoginData.getUserData().setUserType(LinkConfig.LOGIN_NORMAL);

                        // A different user wipes all local data; the same user only drops cached content.
                        if (userId != autoLoginData.getUserData().getUserId()) {
                            RealmDelete.deleteAllSchemas(realm);
                        } else {
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    realm.delete(MovieData.class);
                                    realm.delete(MusicVideoData.class);
                                    realm.delete(HomePageData.class);

                                }
                            });
                        }
                        // The user record is saved after the deletions, so a full wipe does not
                        // remove it before redirectAfterLogin looks for logged-in users.
                        RealmCreateOrUpdate.addUserDataInfo(autoLoginData.getUserData(), realm);

                        redirectAfterLogin();

                    }
                }
            }
        });
    }

    /**
     * Decides where to go once a login has been stored. If Realm has logged-in users, it syncs the
     * device token and opens the main screen. If there are none, it restarts this activity.
     */
    private void redirectAfterLogin() {
        RealmResults<UserData> userdata = RealmRead.findLoggedInUsers(realm);
        if (userdata.size() > 0) {
            Timber.e(TAG, "redirectAfterLogin: ");
            boolean isLoggdIn = false;
            // Each pass overwrites isLoggdIn, so it ends holding the flag of the last result.
            for (int i = 0; i < userdata.size(); i++) {
                isLoggdIn = userdata.get(i).isLoggedin();

            }

            // Send the firebase token to the server when the stored one is missing or differs from the device's.
            if (userdata.get(0).getFirebaseToken() != null) {
                // The stored token is compared, ignoring case, with the token in shared
                // preferences. A missing preference reads as "", so a stored non-empty token then
                // counts as different.
                if (userdata.get(0).getFirebaseToken().isEmpty() || !userdata.get(0)
                        .getFirebaseToken()
                        .equalsIgnoreCase(getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE)
                                .getString(LinkConfig.FIREBASE_TOKEN, ""))) {
                    sendFirebaseTokenToServer();
                }
            } else {
                sendFirebaseTokenToServer();
            }


            // MainSectionActivity is opened in a cleared task and this activity finishes, so Back
            // does not return to the login form.
            if (isLoggdIn) {
                Intent intent = new Intent(LoginActivity.this, MainSectionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }


        } else {
            Timber.e(TAG, "redirectAfterLogin: else");
            // Starts a fresh copy of this screen and finishes this one.
            startActivity(new Intent(LoginActivity.this, LoginActivity.class));
            finish();
        }
    }

    /**
     * Writes the device token into the local user record first, then posts it with the user's
     * bearer token. The server result is not read; a failed request clears the stored token.
     */
    private void sendFirebaseTokenToServer() {

        Retrofit retrofit = ApiManager.getAdapter();
        // If no token has been saved in shared preferences, an empty string is stored and sent.
        String firebaseToken = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, Context.MODE_PRIVATE)
                .getString(LinkConfig.FIREBASE_TOKEN, "");
        final UserData userData = RealmRead.findUser(realm);
        // The token is written to Realm before the request, so the next redirectAfterLogin
        // comparison sees it unless onError clears it.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                userData.setFirebaseToken(firebaseToken);
                realm.insertOrUpdate(userData);

            }
        });


        LoginApiInterface loginApiInterface = retrofit.create(LoginApiInterface.class);
        // Only the stored auth token is read from the user record. The "Bearer " prefix is added
        // here, not in LoginApiInterface.
        loginApiInterface.sendFirebaseTokenToServer("Bearer " + userData.getToken(), firebaseToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                    }

                    // The Response wrapper delivers HTTP error statuses to onNext. Only failures
                    // that produce no HTTP response reach this method.
                    @Override
                    public void onError(Throwable e) {
                        // The upload did not reach the server, so clear the saved token and the
                        // next login sends it again.
                        RealmCreateOrUpdate.storeFirebaseToken("");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // The check prevents closing a Realm that is already closed. Realm is closed before
        // super.onDestroy.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * Loads a drawable resource and resizes its bitmap to a fixed pixel size chosen by screen
     * density. The resource must be a BitmapDrawable, or the cast throws ClassCastException.
     */
    public Drawable reScaleTheEditTextImage(int drawable) {
        Drawable draw_logo = null;
        Bitmap b_logo = ((BitmapDrawable) getResources().getDrawable(drawable)).getBitmap();
        int density = getResources().getDisplayMetrics().densityDpi;

        // The sizes are in raw pixels and do not grow with density. For example, densityDpi 420
        // gives 32x32, and low density gives 70x70.
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                draw_logo = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b_logo, 70, 70, true));
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                draw_logo = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b_logo, 32, 32, true));
                break;
            case DisplayMetrics.DENSITY_HIGH:
                draw_logo = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b_logo, 32, 32, true));
                break;
            case 280:
            // Density 280 falls through to XHIGH, and both give a 30-pixel-wide, 32-pixel-high
            // bitmap.
            case DisplayMetrics.DENSITY_XHIGH:
                draw_logo = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b_logo, 30, 32, true));
                break;
            case 360:
            case 400:
            case 420:
                draw_logo = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b_logo, 32, 32, true));
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                draw_logo = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b_logo, 32, 32, true));
                break;
            case 560:
            case DisplayMetrics.DENSITY_XXXHIGH:
                draw_logo = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(b_logo, 32, 32, true));
                break;

        }

        return draw_logo;
    }

}
