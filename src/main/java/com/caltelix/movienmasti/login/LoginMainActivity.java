/*
 * Runs the app's login screen, which offers Facebook, Google, phone-number (NTC) and set-top-box
 * sign-in, guest skip, and the phone and email forgot-password flows. Social logins collect a
 * profile into shared fields and send it through LoginPresenterImpl, which calls back into
 * setLoginSocial or onRegionChanged. The NTC and OTP steps chain NtcDialog listener callbacks into
 * ViewModel requests whose observers open the next dialog or MpinActivity. Each successful login
 * stores the UserData in Realm, wiping stored data first when the user id differs from the one
 * read in onCreate, then calls redirectAfterLogin. Before most network calls the window is made
 * untouchable, and the response handlers clear that flag again.
 */
package com.caltelix.movienmasti.login;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.SplashScreenActivity;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.LoginLiveData;
import com.caltelix.movienmasti.entity.RegionChangedResponse;
import com.caltelix.movienmasti.entity.common.OtpEvent;
import com.caltelix.movienmasti.entity.home.HomePageData;
import com.caltelix.movienmasti.entity.login.ForgetPasswordResponse;
import com.caltelix.movienmasti.entity.login.NormalOTP;
import com.caltelix.movienmasti.entity.login.NormalOTPSuccessResponse;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.login.Users;
import com.caltelix.movienmasti.entity.movies.MovieData;
import com.caltelix.movienmasti.entity.musicvideo.MusicVideoData;
import com.caltelix.movienmasti.entity.ntc.NtcOTP;
import com.caltelix.movienmasti.entity.ntc.NtcOTPSuccessResponse;
import com.caltelix.movienmasti.entity.ntc.NtcPhoneNumberResponse;
import com.caltelix.movienmasti.login.forget_password_email.NormalForgotPasswordWithEmailViewModel;
import com.caltelix.movienmasti.login.login.LoginPresenterImpl;
import com.caltelix.movienmasti.login.otp_verify.NormalOTPViewModel;
import com.caltelix.movienmasti.login.stb.SetupBoxLoginActivity;
import com.caltelix.movienmasti.ntc.NtcApiInterface;
import com.caltelix.movienmasti.ntc.forgetpassword.NtcForgotPasswordWithNumberViewModel;
import com.caltelix.movienmasti.ntc.login.NtcLoginWithNumberViewModel;
import com.caltelix.movienmasti.ntc.network_check.NTCPresImpl;
import com.caltelix.movienmasti.ntc.otp.NtcOTPViewModel;
import com.caltelix.movienmasti.ntcpassword.set.MpinActivity;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmDelete;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.regionchange.RegionChangeViewModel;
import com.caltelix.movienmasti.register.RegisterActivity;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.dialog.NtcDialog;
import com.caltelix.movienmasti.utils.dialog.SendOtpToDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Arrays;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Implements the NtcDialog, NTC, login-view and Google connection listener interfaces, so dialogs
 * and presenters report results straight back to this activity, and each dialog step moves on by
 * calling one of its methods.
 */
public class LoginMainActivity extends AppCompatActivity implements NtcApiInterface.NTCView,
        NtcDialog.PhoneNumberConfirmListener,
        NtcDialog.PhoneNumberToGenerateOtpConfirmListener,
        NtcDialog.OtpConfirmListener,NtcDialog.EmailToGenerateOtpConfirmListener,NtcDialog.OtpEmailConfirmListener, LoginApiInterface.LoginView, GoogleApiClient.OnConnectionFailedListener{

    /**
     * Opened in onCreate with Realm.getDefaultInstance and used by every read, delete and store
     * step below. Realm instances belong to their thread, so all uses here run on the main thread.
     */
    Realm realm;
    /**
     * Created only when the user taps Agree in the region-change terms dialog, and dismissed by
     * the observer in regionChangeApiCall.
     */
    private ProgressDialog mRegionChangeProgressDialog;
    /************************************************************
     *   NTC
     * **********************************************************/
    NTCPresImpl ntcPres;

    /**
     * Shown while a request is running, together with FLAG_NOT_TOUCHABLE on the window. The
     * response handlers hide it again.
     */
    @BindView(R.id.login_progress)
    ProgressBar login_progress;

    @BindView(R.id.sign_in_button)
    TextView sign_in_button;
    @BindView(R.id.sign_up_button)
    TextView sign_up_button;

    @BindView(R.id.login_fb)
    LinearLayout login_fb;

    @BindView(R.id.login_google)
    LinearLayout login_google;

    @BindView(R.id.login_ntc)
    LinearLayout login_ntc;

    /**
     * Only shows a "Coming soon!" toast when tapped.
     */
    @BindView(R.id.prabhu_login)
    ImageView prabhuLogin;

    /**
     * Opens SetupBoxLoginActivity with the "vianet" argument.
     */
    @BindView(R.id.vianet_login)
    ImageView vianetLogin;

    @BindView(R.id.skip_login)
    TextView skipLogin;

    /******************************************************************************************
     *  FACEBOOK
     ******************************************************************************************/
    CallbackManager callbackManager;

    /**
     * Built from the Facebook Graph response. Only id, email, name and avatar are set here.
     */
    Users user;

    /**
     * Target for OTP codes posted on EventBus. It stays null until sendOtp is called, and
     * onMessageEvent uses it without a null check, so sendOtp must run before any OtpEvent is
     * delivered.
     */
    SendOtpToDialog sendOtpToDialog;

    /******************************************************************************************
     *  GOOGLE
     ******************************************************************************************/
    private static final int RC_SIGN_IN = 9001;
    /**
     * Built in onCreate with email scope. Its sign-in intent is started by attemptGmailLogin.
     */
    GoogleSignInClient googleSignInClient;
    /**
     * Profile of the last Facebook or Google login. regionChangeApiCall sends these fields again,
     * so they must be filled by a social login before a region change can complete.
     */
    String firstname, lastname, email, socialID, avatar;
    /**
     * Id of the user stored in Realm when onCreate ran, or 0 when none was stored. It is compared
     * with each new login's id to decide whether all stored data is wiped.
     */
    private int userId;
    /**
     * Set by the Facebook and Google buttons before each attempt. regionChangeApiCall calls
     * equalsIgnoreCase on it, so it must be non-null by then.
     */
    String loginType;

    //Presenter
    LoginPresenterImpl loginPresenterImpl;

    //MY_PERMISSIONS_REQUEST_SMS_RECEIVE
    private int MY_PERMISSIONS_REQUEST_SMS_RECEIVE = 10;

    /**
     * Wires the screen. Views are bound before listeners are attached, the Facebook SDK is
     * initialised before its CallbackManager is created, and the stored user is read before the
     * skip listener captures it. Any "from" extra starts a forgot-password flow straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_main);
        ButterKnife.bind(this);

        // The SDK must be initialised before CallbackManager.Factory.create and before any
        // LoginManager call in attemptFbLogin.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();

        //Google init
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // The email scope requested above is what lets handleSignInResult read acct.getEmail().
        googleSignInClient = GoogleSignIn.getClient(this, gso);

        //Realm Init
        realm = Realm.getDefaultInstance();
        // Read once and declared final so the skip listener can capture it. Later logins compare
        // against this snapshot through userId, not against a fresh read.
        final UserData userData = RealmRead.findUser(realm);

        // With no stored user, userId keeps the int default 0, so any new login id other than 0
        // triggers a full wipe in setLoginSocial, onFinishedGettingNTCData and
        // regionChangeApiCall.
        if (userData!=null)
            userId = userData.getUserId();

        ntcPres = new NTCPresImpl(this);

        loginPresenterImpl = new LoginPresenterImpl(this);

        // Requested on every creation. The result is only logged in onRequestPermissionsResult,
        // and no flow here waits for it.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS},
                MY_PERMISSIONS_REQUEST_SMS_RECEIVE);


        // "from" picks a forgot-password flow to start on launch. "phoneno" is used only by the
        // "ntc_password_forgot_yes" branch.
        String from = getIntent().getStringExtra("from");
        String phoneNo = getIntent().getStringExtra("phoneno");
        String videoType = getIntent().getStringExtra("redirect");
        String videoId = getIntent().getStringExtra("id");


        skipLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest session is created and MainSectionActivity started only when no user was
                // stored at onCreate. Otherwise the activity just finishes, which returns to
                // whatever screen lies beneath it.
                if (userData == null){
                    SplashScreenActivity.performGuestLogin(realm);

                    Intent intent = new Intent(LoginMainActivity.this, MainSectionActivity.class);
                    // These flags clear the whole task, so MainSectionActivity becomes the only
                    // activity and back does not return to login.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                finish();
            }
        });

        // With no "from" extra this is a normal launch, and only the button listeners below apply.
        if (from!=null) {
            if (from.equalsIgnoreCase("ntc_password_forgot_yes")) {

                // The whole window is blocked here. The forgot-password observer clears both the
                // progress bar and the flag when a response arrives.
                login_progress.setVisibility(View.VISIBLE);
                this.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                NtcForgotPasswordWithNumberViewModel model = ViewModelProviders.of(this).get(NtcForgotPasswordWithNumberViewModel.class);
                model.sendNtcPhoneNumberForOTPToForgotPassword(phoneNo);
                // No dialog exists on this path, so null is passed. The observer checks mDialog
                // before using it, and Snackbars attach to the root content view.
                observeNTCForgotPasswordWithNumberViewModel(model, this.findViewById(android.R.id.content), phoneNo, login_progress, null);

            } else if (from.equalsIgnoreCase("ntc_password_forgot_no")) {
                // The user types the number in a dialog. Confirming it calls
                // onPhoneNumberToGenerateOtpConfirm, which runs the same request as the branch
                // above.
                NtcDialog ntcDialog = new NtcDialog();
                ntcDialog.showPhoneNumberToGenerateOtpDialog(this);
                ntcDialog.setOnPhoneNumberToGenerateOtpConfirmListner(this);

            } else if (from.equalsIgnoreCase("normal_password_forgot")) {
                // The user types an email in a dialog. Confirming it calls
                // onEmailToGenerateOtpConfirm.
                NtcDialog ntcDialog = new NtcDialog();
                ntcDialog.showEmailToGenerateOtpDialog(this);
                ntcDialog.setOnEmailToGenerateOtpConfirmListner(this);
            }
        }

        if (videoType!=null) {
            if (videoType.equalsIgnoreCase("movie")) {
            } else if (videoType.equalsIgnoreCase("musicvideo")) {
            }
        }

        vianetLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetupBoxLoginActivity.start(LoginMainActivity.this, "vianet");
            }
        });

        prabhuLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(LoginMainActivity.this, "Coming soon!", Toast.LENGTH_SHORT).show();
            }
        });

        login_ntc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the window until NTCPresImpl answers through onFinishedGettingNTCData or
                // onErrorGettingNTCData, and both of those clear the flag.
                login_progress.setVisibility(View.VISIBLE);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                ntcPres.getNTCUpdateData();
            }
        });

        login_fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the attempt because regionChangeApiCall later needs to know
                // which provider produced the saved profile.
                loginType = LinkConfig.LOGIN_FACEBOOK;

                attemptFbLogin();
            }
        });

        login_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same role as the Facebook branch. LOGIN_GOOGLE later decides the user type set
                // in regionChangeApiCall.
                loginType = LinkConfig.LOGIN_GOOGLE;

                attemptGmailLogin();
            }
        });

        sign_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This activity is not finished here, so back from LoginActivity returns to it.
                Intent intent = new Intent(LoginMainActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        sign_up_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginMainActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });

    }

    /********************************************************************************
     *    Facebook Login API
     *******************************************************************************/
    private FacebookCallback<LoginResult> mCallBack = new FacebookCallback<LoginResult>() {
        // Runs after Facebook login succeeds. The backend login is not sent yet; a Graph "me"
        // request first fetches the profile, and the backend call happens in that request's
        // callback.
        @Override
        public void onSuccess(LoginResult loginResult) {
            // This callback runs after executeAsync at the end of onSuccess has fetched the fields
            // set in the bundle.
            GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    Timber.e("Response facebook: %s", response + "");

                    try {
                        // Facebook's only progress indicator appears here. attemptFbLogin blocks
                        // touch but does not show the bar.
                        login_progress.setVisibility(View.VISIBLE);
                        getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        user = new Users();

                        // getString throws JSONException when a field is absent, and a null object
                        // throws NullPointerException. Both land in the catch below, which shows
                        // the failure Snackbar.
                        user.id = object.getString("id");
                        if(object.has("email")){
                            user.email = object.getString("email");
                        }else{
                            user.email = user.id+"@users.example";
                        }
                        user.name = object.getString("name");
                        // Reads picture.data.url, the nesting produced by the
                        // "picture.type(large)" field requested below.
                        user.avatar = object.getJSONObject("picture").getJSONObject("data").getString("url");
                        // Splits on runs of whitespace. For example, "Ann  Bea Cole" gives ["Ann",
                        // "Bea", "Cole"].
                        String[] nameArray = user.name.split("\\s+");

                        socialID = user.id;

                        email = user.email;

                        avatar = user.avatar;

                        /********************************************************************************
                         * **** Name cases
                         * 1. Single word name
                         * 2. Name with two or more words
                         *******************************************************************************/
                        if (nameArray.length<2) {
                            // A one-word name fills both parts. For example, "Ann" gives firstname
                            // "Ann" and lastname "Ann", and the same word is sent twice.
                            firstname = nameArray[0];
                            lastname = nameArray[0];

                            loginPresenterImpl.getLoginSocial(user.id, nameArray[0], nameArray[0], user.email, user.avatar,  "", LinkConfig.LOGIN_FACEBOOK);

                        } else {
                            // Two words map directly. For example, "Ann Cole" gives firstname
                            // "Ann" and lastname "Cole".
                            firstname = nameArray[0];
                            lastname = nameArray[1];

                            // With three words, "Ann Bea Cole" gives firstname "Ann Bea" and
                            // lastname "Cole" in the fields, while the call below still sends
                            // "Ann" and "Bea". Words after the third are dropped from the fields.
                            if(nameArray.length > 2) {
                                firstname = nameArray[0]+" "+nameArray[1];
                                lastname = nameArray[2];
                            }

                            // The saved fields firstname and lastname are what regionChangeApiCall
                            // sends later. This call uses the first two words directly.
                            loginPresenterImpl.getLoginSocial(user.id, nameArray[0], nameArray[1], user.email, user.avatar, "", LinkConfig.LOGIN_FACEBOOK);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Snackbar.make(findViewById(android.R.id.content), ""+"User Authentication Failed. Please try again !!", Snackbar.LENGTH_SHORT).show();
                    }
                }
            });

            Bundle bundle = new Bundle();
            // Limits the Graph response to these fields. "picture.type(large)" yields the nested
            // picture URL read above.
            bundle.putString("fields", "id, name, email, picture.type(large)");
            graphRequest.setParameters(bundle);
            graphRequest.executeAsync();
        }

        // The user backed out of the Facebook dialog. The window is unblocked so the buttons work
        // again.
        @Override
        public void onCancel() {
            Timber.e("onCancel: ");
            login_progress.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        @Override
        public void onError(FacebookException e) {
            Timber.e("onError: ");
            login_progress.setVisibility(View.GONE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            Snackbar.make(findViewById(android.R.id.content), "User Authentication Failed. Please try again !!", Snackbar.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    };

    /**
     * Blocks touch and starts the Facebook login. The result comes back through onActivityResult,
     * which forwards it to callbackManager and then to mCallBack.
     */
    private void attemptFbLogin() {
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Registered again on every attempt, and before logInWithReadPermissions, so the result
        // reaches mCallBack.
        LoginManager.getInstance().registerCallback(callbackManager, mCallBack);

        /** Facebook permission for email and public_profile **/
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /************************************************************************************
     *  Google Login API
     ************************************************************************************/

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

        // Connection failures go to the same handler as presenter errors, which hides the progress
        // bar and shows the message.
        onError(connectionResult.getErrorMessage());
    }

    /**
     * Turns a finished Google sign-in task into a backend social login. Name and avatar are
     * cleaned into empty strings when missing, and failures are routed to onError, which unblocks
     * the screen.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        Timber.e("handleSignInResult:" + completedTask.isSuccessful());

        try {
            if (completedTask.isSuccessful()) {
                // getResult with ApiException.class rethrows a failed task's error as
                // ApiException, which the catch below turns into a message.
                GoogleSignInAccount acct = completedTask.getResult(ApiException.class);

                Log.d("", "handleSignInResult: "+ acct.toString());

                /**** Google user Name ****/
                if(acct.getGivenName() != null && !acct.getGivenName().equalsIgnoreCase("null") && !acct.getGivenName().equalsIgnoreCase("")){
                    firstname = acct.getGivenName();
                }else{
                    firstname = "";
                }

                /**** Google user last Name ****/
                if(acct.getFamilyName() != null && !acct.getFamilyName().equalsIgnoreCase("null") && !acct.getFamilyName().equalsIgnoreCase("")){
                    lastname = acct.getFamilyName();
                }else{
                    lastname = "";
                }

                /**** Google user avatar ****/
                if(acct.getPhotoUrl() != null && !acct.getPhotoUrl().toString().equalsIgnoreCase("null") && !acct.getPhotoUrl().toString().equalsIgnoreCase("")){
                    avatar = acct.getPhotoUrl().toString();
                }else{
                    avatar = "";
                }

                /**** Google user email ****/
                email = acct.getEmail();

                /**** Google user ID ****/
                socialID = acct.getId();

                // Sends the same shape of call as the Facebook path, with an empty sixth argument
                // and the provider constant last. setLoginSocial or onRegionChanged receives the
                // result.
                loginPresenterImpl.getLoginSocial(socialID, firstname, lastname, email, avatar, "", LinkConfig.LOGIN_GOOGLE);
            } else {
                onError("User cancelled or server couldn't respond while login. Please try again !!");
            }

        } catch (ApiException e) {

            // The status code is put in front of the text. For example, code 10 gives "10: User
            // Authentication Failed. Please try again !!".
            onError(e.getStatusCode()+": "+"User Authentication Failed. Please try again !!");

            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.

        }
    }

    /**
     * Shows progress and blocks the window, then starts Google's sign-in screen. The outcome
     * returns to onActivityResult under RC_SIGN_IN.
     */
    public void attemptGmailLogin() {
        login_progress.setVisibility(View.VISIBLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RC_SIGN_IN (9001) marks Google results. Every other request code is handed to the
        // Facebook CallbackManager.
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Called by NtcDialog when the user submits an email for a password reset. It sends the
     * request and attaches the observer that handles the reply.
     */
    @Override
    public void onEmailToGenerateOtpConfirm(View view, String emailStr, ProgressBar progressBar, Dialog mDialog){
        // ViewModelProviders.of(this) returns the same instance for this activity each time, so
        // repeated submissions reuse one ViewModel and its LiveData.
        NormalForgotPasswordWithEmailViewModel model = ViewModelProviders.of(this).get(NormalForgotPasswordWithEmailViewModel.class);
        model.sendEmailForOTPToForgotPassword(emailStr);
        observeNormalForgotPasswordWithEmailViewModel(model, view, emailStr, progressBar, mDialog);
    }

    /**
     * Handles the reply to the email reset request. "SelfErrorCode" and any other failure show the
     * error text. CODE_SUCCESS closes the email dialog and opens an OTP dialog tagged
     * "normal_password_forgot", whose code is confirmed through onOtpEmailConfirm.
     */
    public void observeNormalForgotPasswordWithEmailViewModel(NormalForgotPasswordWithEmailViewModel model, final View mView, final String email, final ProgressBar progressBarNtc, final Dialog mDialog){
        model.sendEmailToForgotPasswordObservable().observe(this, new Observer<ForgetPasswordResponse>() {
            @Override
            public void onChanged(@Nullable ForgetPasswordResponse forgetPasswordResponse) {
                // The progress bar and window flag are cleared before the response is checked, so
                // the screen is unblocked even when the response is null.
                progressBarNtc.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                if(mDialog!=null) {
                    mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                // A null response is ignored after unblocking, and no message is shown.
                if(forgetPasswordResponse!=null) {
                    if (forgetPasswordResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        Snackbar.make(mView, forgetPasswordResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    }else if(forgetPasswordResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))){
                        if (mDialog != null)
                            mDialog.dismiss();

                        NtcDialog ntcDialog = new NtcDialog();
                        ntcDialog.showOtpDialog(LoginMainActivity.this, email, forgetPasswordResponse.getSuccess(), progressBarNtc, "normal_password_forgot");
                        ntcDialog.setOnOtpEmailConfirmListner(LoginMainActivity.this);
                        // Also registers this activity for the dialog's email-submit callback, so
                        // an email submitted from the OTP dialog goes through
                        // onEmailToGenerateOtpConfirm again.
                        ntcDialog.setOnEmailToGenerateOtpConfirmListner(LoginMainActivity.this);
                    }else{
                        // The server's error text goes straight into the Snackbar. Any exception
                        // raised while building it is only printed.
                        try {
                            Snackbar.make(mView, forgetPasswordResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Called by the OTP dialog opened for the email reset. It submits the code and observes the
     * verification reply.
     */
    @Override
    public void onOtpEmailConfirm(View view, NormalOTP normalOTP, ProgressBar progressBar, Dialog mDialog){
        NormalOTPViewModel model = ViewModelProviders.of(this).get(NormalOTPViewModel.class);
        model.sendNormalOTP(normalOTP);
        observeNormalOTPViewModel(model, view, progressBar, mDialog);
    }


    /**
     * Handles the email-OTP verification reply. Only CODE_SUCCESS moves on: it closes the dialog
     * and opens MpinActivity in "forgot_password" mode with the returned hash value. Every other
     * code shows the server's error text.
     */
    private void observeNormalOTPViewModel(NormalOTPViewModel model, final View mView, final ProgressBar progressBarNtc, final Dialog mDialog){
        model.sendNormalOTPObservable().observe(this, new Observer<NormalOTPSuccessResponse>() {
            @Override
            public void onChanged(@Nullable NormalOTPSuccessResponse normalSuccessResponse) {
                // Only the dialog's touch flag is cleared here, not the activity window's.
                progressBarNtc.setVisibility(View.GONE);

                if(mDialog!=null) {
                    mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                if(normalSuccessResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")){
                    Snackbar.make(mView, normalSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();

                }else if(normalSuccessResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))){
                    if (mDialog != null)
                        mDialog.dismiss();
                    // The phone argument is empty on this path. The hash value from the
                    // verification is passed as the last argument.
                    MpinActivity.start(LoginMainActivity.this, "forgot_password","", normalSuccessResponse.getHashvalue());

                } else if(normalSuccessResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_NOT_IN_NTC_NETWORK))){
                    Snackbar.make(mView, normalSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();
                }else{
                    Snackbar.make(mView, normalSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void setLoginSocial(UserData userData) {
        // Called by LoginPresenterImpl after a successful social login. It unblocks the screen,
        // stores the user and redirects.
        login_progress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Wipes every stored schema when the new id differs from the one read in onCreate. For
        // example, stored 0 (no user) versus new 57 wipes everything, while 57 versus 57 keeps the
        // existing data.
        if (userId != userData.getUserId())
            RealmDelete.deleteAllSchemas(realm);

        // The user must be stored before redirectAfterLogin, because that method looks for
        // logged-in users in Realm.
        RealmCreateOrUpdate.addUserDataInfo(userData,realm);

        redirectAfterLogin();
    }

    @Override
    public void setLogin(UserData userData) {

    }

    /**
     * NTC login part.
     *
     * In this section, first NTC user gives phone number
     * if given phone number exists in NTC server then next step is login with password.
     * However if given phone number doesn't exists in NTC server, we sends OTP to given phone number for registration.
     * Once they pass the OTP, they are redirected to set password activity.
     * **/

    // Api for Login with phone number
    public void observeNTCLoginWithNumberViewModel(NtcLoginWithNumberViewModel model, final View mView, final String phone_numbers, final ProgressBar progressBarNtc, final Dialog mDialog){
        // Handles the phone-number login reply. CODE_SUCCESS means an OTP was sent, so an OTP
        // dialog tagged "ntc_login" opens, and its code reaches onOtpConfirm and leads to
        // "register". CODE_ALREADY_REGISTER opens MpinActivity in "login" mode.
        // CODE_ALREADY_REGISTER_NTC_NUMBER_IN_NETTV explains this in an alert first. Any other
        // code shows the error text.
        model.sendNtcPhoneNumberObservable().observe(this, new Observer<NtcPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable NtcPhoneNumberResponse ntcPhoneNumberResponse) {
                progressBarNtc.setVisibility(View.GONE);

                if(mDialog!=null) {
                    mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                if(ntcPhoneNumberResponse!=null) {
                    // "SelfErrorCode" is compared as plain text, while the other codes are numeric
                    // constants compared through String.valueOf.
                    if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        Snackbar.make(mView, ntcPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    } else if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                        if (mDialog != null)
                            mDialog.dismiss();

                        NtcDialog ntcDialog = new NtcDialog();
                        // The "ntc_login" tag flows to observeNTCOTPViewModel. Any tag other than
                        // "ntc_password_forgot" sends the user to "register" after OTP
                        // verification.
                        ntcDialog.showOtpDialog(LoginMainActivity.this, phone_numbers, ntcPhoneNumberResponse.getSuccess(), progressBarNtc, "ntc_login");
                        ntcDialog.setOnOtpConfirmListner(LoginMainActivity.this);
                        ntcDialog.setOnPhoneNumberConfirmListner(LoginMainActivity.this);

                    } else if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_ALREADY_REGISTER))) {
                        if (mDialog != null)
                            mDialog.dismiss();

                        MpinActivity.start(LoginMainActivity.this, "login", phone_numbers, "");

                    } else if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_ALREADY_REGISTER_NTC_NUMBER_IN_NETTV))) {
                        if (mDialog != null)
                            mDialog.dismiss();

                        // The alert is cancelable, so back or an outside tap closes it with no
                        // further action. Only "Ok" continues to the NET TV login.
                        final Dialog dialog = new Dialog(LoginMainActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom_alert_dialog);
                        dialog.setCancelable(true);
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();

                        TextView title = (TextView) dialog.findViewById(R.id.title);
                        TextView message = (TextView) dialog.findViewById(R.id.message);
                        TextView ok_button = (TextView) dialog.findViewById(R.id.ok_button);
                        TextView cancel_button = (TextView) dialog.findViewById(R.id.cancel_button);

                        title.setText("Already Registered !!");
                        message.setText("'"+ phone_numbers +"' is already registered as a NET TV User. Please continue login with your NET TV password.");
                        ok_button.setText("Ok");
                        cancel_button.setText("Cancel");

                        ok_button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // The NET TV password is checked by the NET TV login.
                                MpinActivity.start(LoginMainActivity.this, LinkConfig.LOGIN_NETTV, phone_numbers, "");
                            }
                        });

                    } else {
                        try {
                            Snackbar.make(mView, ntcPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    // Api for OTP verification
    private void observeNTCOTPViewModel(NtcOTPViewModel model, final View mView, final ProgressBar progressBarNtc, final Dialog mDialog, final String from){
        // Handles OTP verification for both phone flows. On CODE_SUCCESS, the "from" tag picks the
        // next step: "ntc_password_forgot" opens MpinActivity in "forgot_password_ntc" mode, and
        // any other tag opens "register". Both pass the returned hash value. Every other code
        // shows the server's error text.
        model.sendNtcOTPObservable().observe(this, new Observer<NtcOTPSuccessResponse>() {
            @Override
            public void onChanged(@Nullable NtcOTPSuccessResponse ntcSuccessResponse) {
                progressBarNtc.setVisibility(View.GONE);

                if(mDialog!=null) {
                    mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                if(ntcSuccessResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")){
                    Snackbar.make(mView, ntcSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();

                }else if(ntcSuccessResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))){
                    if (mDialog != null)
                        mDialog.dismiss();

                    // from must be non-null, since equalsIgnoreCase is called on it. The dialogs
                    // opened above always pass a literal tag.
                    if (from.equalsIgnoreCase("ntc_password_forgot")) {
                        MpinActivity.start(LoginMainActivity.this, "forgot_password_ntc", "", ntcSuccessResponse.getHashvalue());
                    }else {
                        MpinActivity.start(LoginMainActivity.this, "register","", ntcSuccessResponse.getHashvalue());
                    }
                } else if(ntcSuccessResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_NOT_IN_NTC_NETWORK))){
                    Snackbar.make(mView, ntcSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();
                }else{
                    Snackbar.make(mView, ntcSuccessResponse.getError(), Snackbar.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * EventBus delivers this on the main thread, and only between onStart and onStop while this
     * activity is registered. The code is passed on to the dialog set through sendOtp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OtpEvent event) {
        Timber.e("OTP code for dialog: "+ event.getOtp());

        sendOtpToDialog.sendOtp(event);
    }

    /**
     * Lets an OTP dialog register itself to receive codes delivered by onMessageEvent. A later
     * call replaces the earlier target.
     */
    public void sendOtp(SendOtpToDialog sendOtpToDialog) {
        this.sendOtpToDialog = sendOtpToDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so events arrive only while the
        // activity is visible. EventBus throws if the same subscriber registers twice, and this
        // pairing avoids that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    // Api for forgot password with phone number
    public void observeNTCForgotPasswordWithNumberViewModel(NtcForgotPasswordWithNumberViewModel model, final View mView, final String phone_numbers, final ProgressBar progressBarNtc, final Dialog mDialog){
        // Handles the phone forgot-password reply. It also clears the activity window flag because
        // the "ntc_password_forgot_yes" launch path blocked the whole window. On CODE_SUCCESS it
        // opens an OTP dialog tagged "ntc_password_forgot", and any other non-self code shows the
        // error text.
        model.sendNtcPhoneNumberToForgotPasswordObservable().observe(this, new Observer<NtcPhoneNumberResponse>() {
            @Override
            public void onChanged(@Nullable NtcPhoneNumberResponse ntcPhoneNumberResponse) {
                progressBarNtc.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                if(mDialog!=null) {
                    mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                if(ntcPhoneNumberResponse!=null) {
                    if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                        Snackbar.make(mView, ntcPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                    } else if (ntcPhoneNumberResponse.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                        if (mDialog != null)
                            mDialog.dismiss();

                        NtcDialog ntcDialog = new NtcDialog();
                        // The "ntc_password_forgot" tag makes observeNTCOTPViewModel open
                        // MpinActivity in "forgot_password_ntc" mode after verification.
                        ntcDialog.showOtpDialog(LoginMainActivity.this, phone_numbers, ntcPhoneNumberResponse.getSuccess(), progressBarNtc, "ntc_password_forgot");
                        ntcDialog.setOnOtpConfirmListner(LoginMainActivity.this);
                        // Registers the number-submit callback so a number entered again from the
                        // OTP dialog is routed through onPhoneNumberToGenerateOtpConfirm.
                        ntcDialog.setOnPhoneNumberToGenerateOtpConfirmListner(LoginMainActivity.this);

                    }else {
                        try {
                            Snackbar.make(mView, ntcPhoneNumberResponse.getError(), Snackbar.LENGTH_SHORT).show();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onErrorGettingNTCData(String code) {

        // Called by NTCPresImpl when automatic NTC login fails. Unblocking comes first, so every
        // branch below leaves the screen usable.
        login_progress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        // Not being on the NTC network falls back to manual entry. The phone dialog's confirm goes
        // to onPhoneNumberConfirm. Any other code is shown as raw text.
        if (code.equalsIgnoreCase(String.valueOf(LinkConfig.CODE_NOT_IN_NTC_NETWORK))) {
            NtcDialog ntcDialog = new NtcDialog();
            ntcDialog.showPhoneNumberDialog(LoginMainActivity.this);
            ntcDialog.setOnPhoneNumberConfirmListner(LoginMainActivity.this);
        }else{
            try{
                Snackbar.make(findViewById(android.R.id.content), code, Snackbar.LENGTH_SHORT).show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onFinishedGettingNTCData(final UserData userData) {
        // Automatic NTC login succeeded. It follows the same unblock, optional wipe, store and
        // redirect sequence as setLoginSocial.
        login_progress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        if (userId != userData.getUserId())
            RealmDelete.deleteAllSchemas(realm);

        RealmCreateOrUpdate.addUserDataInfo(userData, realm);

        redirectAfterLogin();
    }

    @Override
    public void onPhoneNumberConfirm(View view, String phoneNumber, ProgressBar progressBar, Dialog mDialog) {
        // Called by the phone-number dialog. It sends the number and attaches the login observer,
        // which decides between OTP, MPIN login and the NET TV notice.
        NtcLoginWithNumberViewModel model = ViewModelProviders.of(this).get(NtcLoginWithNumberViewModel.class);
        model.sendNtcPhoneNumberForOTP(phoneNumber);
        observeNTCLoginWithNumberViewModel(model, view, phoneNumber, progressBar, mDialog);
    }

    @Override
    public void onPhoneNumberToGenerateOtpConfirm(View view, String phoneNumber, ProgressBar progressBar, Dialog mDialog) {
        // Same request as the "ntc_password_forgot_yes" launch path, but started from a dialog, so
        // that dialog is passed on to have its touch flag cleared and to be dismissed.
        NtcForgotPasswordWithNumberViewModel model = ViewModelProviders.of(this).get(NtcForgotPasswordWithNumberViewModel.class);
        model.sendNtcPhoneNumberForOTPToForgotPassword(phoneNumber);
        observeNTCForgotPasswordWithNumberViewModel(model, view, phoneNumber, progressBar, mDialog);
    }

    @Override
    public void onOtpConfirm(View view, NtcOTP ntcOTP, ProgressBar progressBar, Dialog mDialog, String from) {
        // Sends the code typed in an NTC OTP dialog. The dialog's "from" tag is carried through to
        // the observer to choose the next screen.
        NtcOTPViewModel model = ViewModelProviders.of(this).get(NtcOTPViewModel.class);
        model.sendNtcOTP(ntcOTP);
        observeNTCOTPViewModel(model, view, progressBar, mDialog, from);
    }

    @Override
    public void onError(String message) {
        // Shared error path for the presenter and the Google flow. It hides progress and unblocks
        // the window before showing the message.
        login_progress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        try {
            // The message can be null, for example from a ConnectionResult without text, so
            // building the Snackbar is guarded and failures are only printed.
            Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Handles a region change: shows the terms and, once the user agrees,
     * logs in again for the new region.
     * **/
    @Override
    public void onRegionChanged(RegionChangedResponse regionChangedResponse) {

        // The message is HTML terms text. It is shown in a full-screen dialog that cannot be
        // cancelled, and Agree stays disabled until the page has finished loading.
        login_progress.setVisibility(View.GONE);
        String message = regionChangedResponse.getMessage();

        Timber.d("value of agree url %s", message);

        final Dialog dialogTermsCondition = new Dialog(this);
        dialogTermsCondition.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogTermsCondition.setContentView(R.layout.layout_terms_and_condition);
        // Not cancelable, so the only way out of this dialog is tapping Agree.
        dialogTermsCondition.setCancelable(false);
        dialogTermsCondition.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialogTermsCondition.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogTermsCondition.show();

        final ProgressBar termsProgressBar = (ProgressBar) dialogTermsCondition.findViewById(R.id.termsProgress);
        final Button btnAgree = (Button)dialogTermsCondition.findViewById(R.id.btnAgree);
        // Enabled again in onPageFinished, so the user cannot agree before the terms have
        // rendered.
        btnAgree.setEnabled(false);

        final WebView webView = (WebView) dialogTermsCondition.findViewById(R.id.termsConditionWebView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        // The server's HTML is rendered directly from the string. A null base URL means no page
        // origin is supplied.
        webView.loadDataWithBaseURL(null, message, "text/html", "UTF-8", null);

        webView.setWebViewClient(new WebViewClient() {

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
                // Dismissing the terms and showing a progress dialog that cannot be cancelled
                // keeps the user from acting until regionChangeApiCall answers.
                dialogTermsCondition.dismiss();

                mRegionChangeProgressDialog = new ProgressDialog(LoginMainActivity.this);
                mRegionChangeProgressDialog.setMessage("Switching Region. Please wait...");
                mRegionChangeProgressDialog.setCancelable(false);
                mRegionChangeProgressDialog.show();

                regionChangeApiCall();
            }
        });
    }

    /**
     * Logs in again for the new region with the saved social profile and loginType. On success it
     * marks the user as logged in, sets the provider as user type, clears stored data and
     * redirects. On failure it only dismisses the progress dialog.
     */
    private void regionChangeApiCall() {
        RegionChangeViewModel model = ViewModelProviders.of(this).get(RegionChangeViewModel.class);
        // Empty strings fill the slots not used by a social login. All values come from the fields
        // set during the earlier Facebook or Google login.
        model.autoLogin(LinkConfig.LOGIN_SOCIAL, "", email, "", socialID, firstname, lastname, avatar, "", loginType);

        model.sendAutoLoginResponseToView().observe(this, new Observer<LoginLiveData>() {
            @Override
            public void onChanged(@Nullable LoginLiveData loginLiveData) {
                // Dismissed before the result is checked, so a null or failed response leaves the
                // user on this screen with the window unblocked.
                mRegionChangeProgressDialog.dismiss();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                if (loginLiveData != null && loginLiveData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                    // Marked as logged in because redirectAfterLogin only moves on when stored
                    // users report isLoggedin.
                    loginLiveData.getUserData().setLoggedin(true);
                    if (loginType.equalsIgnoreCase(LinkConfig.LOGIN_GOOGLE))
                        loginLiveData.getUserData().setUserType(LinkConfig.LOGIN_GOOGLE);
                    else if (loginType.equalsIgnoreCase(LinkConfig.LOGIN_FACEBOOK))
                        loginLiveData.getUserData().setUserType(LinkConfig.LOGIN_FACEBOOK);

                    // A different user wipes every schema. The same user keeps stored data except
                    // cached movie, music video and home page data, which is deleted in one
                    // transaction before the user is stored.
                    if (userId != loginLiveData.getUserData().getUserId()) {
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
                    RealmCreateOrUpdate.addUserDataInfo(loginLiveData.getUserData(), realm);

                    redirectAfterLogin();
                }
            }
        });
    }

    /**
     * Moves on from login based on Realm. If logged-in users exist, it syncs the push token and
     * opens MainSectionActivity when the login flag is set. With no logged-in user, it restarts
     * this activity.
     */
    private void redirectAfterLogin(){
        final RealmResults<UserData> results = RealmRead.findLoggedInUsers(realm);
        if(results.size() > 0){
            Timber.d("redirectAfterLogin: ");
            boolean is_login = false;
            // The loop leaves is_login holding the flag of the last result. For example, flags
            // [true, false] end with false, and no navigation happens.
            for(int val = 0;val < results.size();val++){
                is_login = results.get(val).isLoggedin();
            }

            // A token is sent when the first user's stored token is null, empty, or different from
            // the one in shared preferences. For example, stored "abc" with "abc" saved in
            // preferences sends nothing.
            if(results.get(0).getFirebaseToken() != null) {
                if (results.get(0).getFirebaseToken().isEmpty() || !results.get(0).getFirebaseToken().equalsIgnoreCase(getSharedPreferences(LinkConfig.SHARED_PREFERENCES, MODE_PRIVATE).getString(LinkConfig.FIREBASE_TOKEN, ""))) {
                    sendFirebaseTokenToServer(results.get(0));
                }
            }else{
                sendFirebaseTokenToServer(results.get(0));
            }

            if(is_login) {
                Intent intent = new Intent(LoginMainActivity.this, MainSectionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

        }else{
            Timber.d("redirectAfterLogin: else");
            // With no logged-in user stored, this activity restarts itself and finishes the
            // current instance.
            startActivity(new Intent(LoginMainActivity.this, LoginMainActivity.class));
            finish();
        }
    }

    /** Update firebase token to server which is linked to current login accesstoken **/
    private void sendFirebaseTokenToServer(final UserData userData){
        // Saves the token on the user before the request so the next redirectAfterLogin comparison
        // matches and does not resend. If the request fails, the token is reset to "" so the next
        // redirect sends it again.
        Retrofit retrofit = ApiManager.getAdapter();
        // Defaults to "" when no token has been saved. Comparing that with a stored "" does not
        // trigger a send, but a stored null still does.
        final String firebaseToken = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, MODE_PRIVATE).getString(LinkConfig.FIREBASE_TOKEN, "");

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                userData.setFirebaseToken(firebaseToken);
                realm.insertOrUpdate(userData);
            }
        });

        LoginApiInterface loginApiInterface = retrofit.create(LoginApiInterface.class);
        // Authenticates with the user's token as a Bearer header. The call runs on the io
        // scheduler and reports on the main thread, so the Realm transaction in onError runs on
        // the thread that owns realm.
        loginApiInterface.sendFirebaseTokenToServer("Bearer "+userData.getToken(), firebaseToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {

                    }

                    // Only transport or conversion failures reach here. With a
                    // Response<ResponseBody> type, HTTP error statuses arrive in onNext instead,
                    // and those keep the saved token.
                    @Override
                    public void onError(Throwable e) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                userData.setFirebaseToken("");
                                realm.insertOrUpdate(userData);
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs whenever this request code returns, whatever grantResults holds. No flow here
        // checks whether the SMS permission was granted.
        if (requestCode == MY_PERMISSIONS_REQUEST_SMS_RECEIVE){
            Log.i("TAG", "MY_PERMISSIONS_REQUEST_SMS_RECEIVE --> YES");
        }
    }
}
