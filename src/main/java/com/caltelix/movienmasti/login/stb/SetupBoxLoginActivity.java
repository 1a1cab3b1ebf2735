/*
 * Logs a user in from a set-top-box screen. The box name arrives as an intent extra, the entered
 * id and password are checked for emptiness, and the view model performs the login and reports
 * back through LiveData. On success the activity reads the logged-in users from Realm and pushes
 * the Firebase token to the server when the stored token is missing, empty or differs from shared
 * preferences. It then opens the main section, or the general login screen if no logged-in user
 * exists. The Realm instance opened in onCreate is shared by these steps and closed in onDestroy.
 */
package com.caltelix.movienmasti.login.stb;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.login.LoginActivity;
import com.caltelix.movienmasti.login.LoginApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.CheckNetworkType;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

public class SetupBoxLoginActivity extends AppCompatActivity {
    private String RESEND_CODE = "resend";
    private String ENTER_CODE = "enter";
    private Dialog forgotPasswordDialog;
    private Dialog enterCodeDialog;
    private Dialog changePasswordDialog;
    ProgressBar cProgressBar;
    ProgressBar progressBarVerify;
    String changePassToken;
    MainApplication mainApplication;
    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cas_id)
    EditText userName;
    @BindView(R.id.cas_password)
    EditText casPassword;
    @BindView(R.id.stb_name)
    TextView stbName;
    @BindView(R.id.submit_button)
    Button submitButton;
    ProgressBar progressBar;
    Realm realm;
    String mCasPassword;
    String muserName;
    String firebaseToken;
    private UserData loginData;
    private String stb;

    private STBLoginViewModel stbLoginViewModel;

    /**
     * Callers pass the box name to show in the stbName label; it travels under the "stb" extra
     * that onCreate reads back.
     */
    public static void start(Context context, String stbName) {
        Intent starter = new Intent(context, SetupBoxLoginActivity.class);
        starter.putExtra("stb", stbName);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.setup_box_login);
        // Binding must happen before the toolbar and other bound fields are used below, or they
        // would still be null.
        ButterKnife.bind(this);
        progressBar = (ProgressBar) findViewById(R.id.login_progress);
        // This single instance is used by redirectAfterLogin and sendFirebaseTokenToServer and is
        // closed in onDestroy.
        realm = Realm.getDefaultInstance();

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Login");

        mainApplication = (MainApplication) getApplicationContext();

        stb = getIntent().getStringExtra("stb");
        stbName.setText(stb);
        // ViewModelProviders.of(this) returns the same view model across configuration changes, so
        // a login in progress survives rotation.
        stbLoginViewModel = ViewModelProviders.of(this).get(STBLoginViewModel.class);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckNetworkType checkNetworkType = new CheckNetworkType(SetupBoxLoginActivity.this);
                // When offline, the inputs stay enabled because disableView runs only on this
                // branch.
                if (checkNetworkType.isOnline()) {
                    disableView();
                    attemptLogin();
                } else {
                    Utils.getSnackbar(SetupBoxLoginActivity.this, findViewById(android.R.id.content), "").show();
                }
            }
        });

    }

    /**
     * Used for a row of single-character fields. Typing one character moves focus forward, and
     * pressing delete in an empty field moves focus back and clears the previous field. For
     * example, with four fields, typing "7" into position 1 moves focus to position 2, while
     * position 3 stays put because 3 > 3 is false.
     */
    public static class PTextWatcher implements TextWatcher {

        int position;
        ArrayList<EditText> etList;

        public PTextWatcher(int position, ArrayList<EditText> etList) {
            this.position = position;
            this.etList = etList;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            Timber.d("start:before:count" + start + "," + before + "," + count);
            if ((etList.size() - 1) > position) {
                if (etList.get(position).length() == 1) {
                    etList.get(position + 1).requestFocus();
                }
            }
            // The listener is replaced on every text change, so each field holds exactly one key
            // listener once it has been edited.
            etList.get(position).setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                        if (etList.get(position).getText().toString().trim().equalsIgnoreCase("")) {
                            if (position != 0 && etList.get(position).length() < position + 1) {
                                etList.get(position - 1).requestFocus();
                                etList.get(position - 1).setText("");
                            }
                        }
                    }
                    // Returning false lets the delete key still be handled normally by the field.
                    return false;
                }
            });
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * The username is checked after the password, so when both are empty the focus lands on the
     * username field.
     */
    private void attemptLogin() {
        userName.setError(null);
        casPassword.setError(null);

        muserName = userName.getText().toString();
        mCasPassword = casPassword.getText().toString();

        View focusView = null;

        boolean cancel = false;

        // The snackbar is built up front but shown only when validation cancels the login.
        Snackbar snackbar = Utils.getSnackbar(this, findViewById(android.R.id.content), getString(R.string.error_field_required));

        if (TextUtils.isEmpty(mCasPassword)) {
            focusView = casPassword;
            cancel = true;
        }
        if (TextUtils.isEmpty(muserName)) {
            focusView = userName;
            cancel = true;
        }

        if (cancel) {
            snackbar.show();
            enableView();
            focusView.requestFocus();
        } else {
            // Any window token from this screen works for hiding the keyboard, so the password
            // field's token is used.
            hideSoftKeyboard(casPassword);
            progressBar.setVisibility(View.VISIBLE);
            requestLogin(muserName, mCasPassword);
        }

    }

    private void disableView() {
        userName.setEnabled(false);
        casPassword.setEnabled(false);
        submitButton.setClickable(false);
    }

    /**
     * indexOf returns the first match, so the positions line up with list order only when each
     * field appears once.
     */
    private void editTextFocousNextEditText(final ArrayList<EditText> etList) {
        for (EditText et : etList) {
            int position = etList.indexOf(et);
            et.addTextChangedListener(new PTextWatcher(position, etList));
        }
    }

    private void enableView() {
        userName.setEnabled(true);
        casPassword.setEnabled(true);
        submitButton.setClickable(true);
    }

    private void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    /**
     * The comparison is exact and case-sensitive, so "Abc" and "abc" do not match.
     */
    private boolean isConfirmPasswordValid(String password, String confPassword) {
        if (confPassword.contentEquals(password)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only passwords of 8 or more characters pass; a length of 7 returns false.
     */
    private boolean isPasswordValid(String password) {
        return password.length() > 7;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closing before super releases the Realm instance while the activity is still valid.
        realm.close();
        super.onDestroy();
    }

    /**
     * isLoggedIn ends up holding the last entry's flag, while the token check looks only at the
     * first entry.
     */
    private void redirectAfterLogin() {
        RealmResults<UserData> userData = RealmRead.findLoggedInUsers(realm);
        Boolean isLoggedIn = false;
        if (userData.size() > 0) {
            for (int i = 0; i < userData.size(); i++) {
                isLoggedIn = userData.get(i).isLoggedin();
            }

            if (userData.get(0).getFirebaseToken() != null) {
                // The token is sent when the stored value is empty, or when it differs (ignoring
                // case) from the preference value, which defaults to "".
                if (userData.get(0).getFirebaseToken().isEmpty() || !userData.get(0).getFirebaseToken().equalsIgnoreCase(getSharedPreferences(LinkConfig.SHARED_PREFERENCES, MODE_PRIVATE)
                        .getString(LinkConfig.FIREBASE_TOKEN, ""))) {
                    sendFirebaseTokenToServer();
                }
            } else {
                sendFirebaseTokenToServer();
            }

            if (isLoggedIn) {
                Intent intent = new Intent(this, MainSectionActivity.class);
                // CLEAR_TOP removes the login screens above the main section so back does not
                // return to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                enableView();
                progressBar.setVisibility(View.GONE);
            }

        } else {
            // With no logged-in user in Realm, control falls back to the general login screen.
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Starts the login, then observes the view model's result for this activity's lifecycle; a
     * null value is ignored.
     */
    private void requestLogin(String muserName, String mCasPassword) {
        stbLoginViewModel.performSTBLogin(muserName, mCasPassword);
        stbLoginViewModel.sendSTBLoginDataToObserver().observe(SetupBoxLoginActivity.this, new Observer<STBLoginLiveData>() {
            @Override
            public void onChanged(@Nullable STBLoginLiveData mData) {
                if (mData != null) {
                    if (mData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                        redirectAfterLogin();
                    } else {
                        enableView();
                        progressBar.setVisibility(View.GONE);
                        String errMsg = mData.getMessage();
                        // A no-content code or a 500 status replaces the server's message with a
                        // generic internal-error text.
                        if (mData.getResponseCode() == LinkConfig.CODE_NO_CONTENT_AVAILABLE || mData.getResponseCode() == 500) {
                            errMsg = "Error: Internal server error";
                        }

                        Utils.getSnackbar(SetupBoxLoginActivity.this, findViewById(android.R.id.content), errMsg).show();
                    }

                }
            }
        });

    }

    /**
     * Returns true when the field is empty.
     */
    private boolean validateEditText(EditText email) {
        return email.getText().toString().isEmpty();
    }

    /**
     * Pushes the token from shared preferences to the server, authorised with the user's bearer
     * token. If the request fails, the previously stored token is restored so it is sent again.
     */
    private void sendFirebaseTokenToServer() {
        Retrofit retrofit = ApiManager.getAdapter();
        LoginApiInterface anInterface = retrofit.create(LoginApiInterface.class);

        String token = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, MODE_PRIVATE).getString(LinkConfig.FIREBASE_TOKEN, "");
        UserData mUserData = RealmRead.findUser(realm);

        // The token is written locally before the request is sent. If the request fails, the
        // previous value is put back so redirectAfterLogin resends it later.
        final String previousToken = mUserData.getFirebaseToken();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                mUserData.setFirebaseToken(token);
                realm.insertOrUpdate(mUserData);
            }
        });

        // The server call is authorised with the bearer token stored on the Realm user.
        Observable<Response<ResponseBody>> observable = anInterface.sendFirebaseTokenToServer("Bearer " + mUserData.getToken(), token);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new io.reactivex.Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResponseBody> responseBodyResponse) {
                        // A non-2xx response restores the earlier token in the same way as a
                        // transport error.
                        if (!responseBodyResponse.isSuccessful()) {
                            RealmCreateOrUpdate.storeFirebaseToken(previousToken);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RealmCreateOrUpdate.storeFirebaseToken(previousToken);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
