/*
 * Screen where a phone user either sets a new password (register and forgotten-password flows) or
 * signs in with an existing one, chosen by the "type" extra that start puts on the intent. Each
 * button hides the keyboard, shows the progress bar and blocks touches, then runs a Saripaar
 * validator. If validation passes, the matching ViewModel or presenter sends the request, and its
 * observer or NettvLoginView callback restores the UI. A successful set or reset is written to
 * Realm before redirectAfterLogin reads the logged-in user, re-sends the push token when it
 * differs from the one in shared preferences, and opens the main section if that user is logged
 * in. The Realm instance opened in onCreate is shared by all of these steps and closed in
 * onDestroy.
 */
package com.caltelix.movienmasti.ntcpassword.set;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.login.LoginApiInterface;
import com.caltelix.movienmasti.login.LoginMainActivity;
import com.caltelix.movienmasti.login.forgot_password.PasswordSetViewModel;
import com.caltelix.movienmasti.login.nettv.NettvLoginPresImpl;
import com.caltelix.movienmasti.login.stb.STBLoginLiveData;
import com.caltelix.movienmasti.ntcpassword.set.forgot.MpinForgotViewModel;
import com.caltelix.movienmasti.ntcpassword.set.login.MpinLoginViewModel;
import com.caltelix.movienmasti.ntcpassword.set.register.MpinSetViewModel;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

/**
 * Also acts as the view for NettvLoginPresImpl, which reports its result through the two
 * onXxxGettingNettvLoginData callbacks below.
 */
public class MpinActivity extends AppCompatActivity implements LoginApiInterface.NettvLoginView {
    @BindView(R.id.new_mpin_form)
    RelativeLayout new_mpin_form;
    @BindView(R.id.mpin_form)
    RelativeLayout mpin_form;
    @BindView(R.id.cross_mpin)
    ImageView cross_mpin;
    @BindView(R.id.new_mpin)
    EditText new_mpin;
    @BindView(R.id.new_confirm_mpin)
    EditText new_confirm_mpin;
    @BindView(R.id.new_send_mpin)
    Button new_send_mpin;
    @BindView(R.id.mpin)
    EditText mpin;
    @BindView(R.id.send_mpin)
    Button send_mpin;

    @BindView(R.id.forgot_mpin)
    TextView forgot_mpin;

    @BindView(R.id.progress_mpin)
    ProgressBar progress_mpin;

    /**
     * Opened in onCreate and closed in onDestroy; the observers and redirectAfterLogin read and
     * write through it.
     */
    Realm realm;
    AlertDialog alertDialog;

    /**
     * Read from the intent extras that start sets; type picks the form and the request, hashvalue
     * is passed to the set and reset calls, and phoneno is used for sign-in and the forgot dialog.
     */
    String type,hashvalue,phoneno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpin);
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The intent must carry a type extra, because type is dereferenced right below and again
        // in both validators.
        type=getIntent().getStringExtra("type");
        hashvalue=getIntent().getStringExtra("hashvalue");
        phoneno=getIntent().getStringExtra("phoneno");

        // The three set-password types show the two-field new-password form. Any other type, such
        // as the NET TV login type, shows the single sign-in field.
        if(type.equalsIgnoreCase("register")){
            new_mpin_form.setVisibility(View.VISIBLE);
            mpin_form.setVisibility(View.GONE);
        }else if(type.equalsIgnoreCase("forgot_password_ntc")){
            new_mpin_form.setVisibility(View.VISIBLE);
            mpin_form.setVisibility(View.GONE);
        }else if(type.equalsIgnoreCase("forgot_password")){
            new_mpin_form.setVisibility(View.VISIBLE);
            mpin_form.setVisibility(View.GONE);
        } else{
            new_mpin_form.setVisibility(View.GONE);
            mpin_form.setVisibility(View.VISIBLE);
        }

        cross_mpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        new_send_mpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before validation so it cannot cover field errors or the
                // progress bar.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(new_mpin.getWindowToken(), 0);

                progress_mpin.setVisibility(View.VISIBLE);
                // FLAG_NOT_TOUCHABLE blocks taps until validation fails or a response observer
                // clears it again. This stops a second submit while a request is in flight.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // registerValidator is only assigned further down in onCreate, but a click cannot
                // happen until onCreate has returned, so it is set by then.
                registerValidator.validate();
            }
        });

        send_mpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mpin.getWindowToken(), 0);

                progress_mpin.setVisibility(View.VISIBLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                loginValidator.validate();
            }
        });

        // Opens a confirmation dialog. Both answers restart LoginMainActivity and finish this
        // screen, and they differ only in the "from" value and whether the phone number is passed
        // on.
        forgot_mpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialogTermsCondition = new Dialog(MpinActivity.this);
                dialogTermsCondition.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogTermsCondition.setContentView(R.layout.custom_confirm_mpin_dialog);
                dialogTermsCondition.setCancelable(true);
                dialogTermsCondition.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogTermsCondition.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogTermsCondition.show();

                TextView phone = dialogTermsCondition.findViewById(R.id.phoneno);
                TextView message = dialogTermsCondition.findViewById(R.id.message);
                TextView yes_mpin = dialogTermsCondition.findViewById(R.id.yes_mpin);
                TextView no_mpin = dialogTermsCondition.findViewById(R.id.no_mpin);
                
                // The dialog layout is reused, so its title, message and button labels are all set
                // here in code.
                phone.setText("Forgot Password");
                message.setText("Do you wish to continue with phone no. '" + phoneno + "'? Press 'Yes' to continue and 'No' to continue with the another.");
                yes_mpin.setText("Yes");
                no_mpin.setText("No");
                yes_mpin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialogTermsCondition.dismiss();

                        // "Yes" passes the current phone number so the login screen can continue
                        // the reset for it.
                        Intent intent = new Intent(MpinActivity.this,LoginMainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("from","ntc_password_forgot_yes");
                        intent.putExtra("phoneno", phoneno);
                        startActivity(intent);
                        finish();
                    }
                });
                no_mpin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogTermsCondition.dismiss();

                        // "No" sends no phone number, so the user can go on with a different one.
                        Intent intent = new Intent(MpinActivity.this,LoginMainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("from","ntc_password_forgot_no");
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });

        // Runs once the new password and its confirmation pass the RegisterValidator rules. Each
        // type then selects its own request: "register" uses MpinSetViewModel,
        // "forgot_password_ntc" uses MpinForgotViewModel, and every other type, in practice
        // "forgot_password", uses PasswordSetViewModel.
        registerValidator = new RegisterValidator(new_mpin,new_confirm_mpin, new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                if(type.equalsIgnoreCase("register")) {
                    MpinSetViewModel mpinSetViewModel = ViewModelProviders.of(MpinActivity.this)
                            .get(MpinSetViewModel.class);
                    // Both fields are sent to the server as typed; the match between them has
                    // already been checked locally by @ConfirmPassword.
                    mpinSetViewModel.sendNewMpin(hashvalue,new_mpin.getText().toString(), new_confirm_mpin.getText().toString());
                    observeMpinSetViewModel(mpinSetViewModel,progress_mpin);
                }else if(type.equalsIgnoreCase("forgot_password_ntc")){
                    MpinForgotViewModel mpinForgotViewModel = ViewModelProviders.of(MpinActivity.this)
                            .get(MpinForgotViewModel.class);
                    mpinForgotViewModel.sendForgotMpin(hashvalue,new_mpin.getText().toString(), new_confirm_mpin.getText().toString());
                    observeMpinForgotViewModel(mpinForgotViewModel,progress_mpin);
                }
                else{
                    PasswordSetViewModel passwordSetViewModel = ViewModelProviders.of(MpinActivity.this)
                            .get(PasswordSetViewModel.class);
                    passwordSetViewModel.sendNewPassword(hashvalue,new_mpin.getText().toString(), new_confirm_mpin.getText().toString());
                    observePasswordSetViewModel(passwordSetViewModel,progress_mpin);
                }
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Validation failed, so no request will finish; the progress bar and touch block
                // are undone here instead of in an observer.
                progress_mpin.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                // Errors tied to an EditText appear inline on that field, and any other error
                // falls back to a short Snackbar.
                for (ValidationError error : errors) {
                    View view = error.getView();
                    String message = error.getCollatedErrorMessage(MpinActivity.this);

                    // Display error messages
                    if (view instanceof EditText) {
                        ((EditText) view).setError(message);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content),message,Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });

        loginValidator = new LoginValidator(mpin, new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // A NET TV user (type LOGIN_NETTV) logs in with the NET TV password.
                if (type.equalsIgnoreCase(LinkConfig.LOGIN_NETTV)) {
                    // The presenter reports back through onFinishedGettingNettvLoginData or
                    // onErrorGettingNettvLoginData, and the return keeps the ViewModel path below
                    // from also running.
                    new NettvLoginPresImpl(MpinActivity.this).getNettvLoginUpdateData(phoneno, mpin.getText().toString());
                    return;
                }

                // Every type other than the NET TV login type signs in through MpinLoginViewModel
                // with the phone number and the entered password.
                MpinLoginViewModel mpinLoginViewModel = ViewModelProviders.of(MpinActivity.this)
                        .get(MpinLoginViewModel.class);
                mpinLoginViewModel.sendLoginMpin(phoneno,mpin.getText().toString());
                observeMpinLoginViewModel(mpinLoginViewModel,progress_mpin);

            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Same recovery as the register validator: the UI is unblocked and errors are
                // shown on the field or in a Snackbar.
                progress_mpin.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                for (ValidationError error : errors) {
                    View view = error.getView();
                    String message = error.getCollatedErrorMessage(MpinActivity.this);

                    // Display error messages
                    if (view instanceof EditText) {
                        ((EditText) view).setError(message);
                    } else {
                        Snackbar.make(findViewById(android.R.id.content),message,Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    class RegisterValidator {

        private Validator validator;

        public RegisterValidator(@NonNull EditText new_mpin, @NonNull EditText new_confirm_mpin, @NonNull Validator.ValidationListener validationListener) {
            this.new_mpin = new_mpin;
            this.new_confirm_mpin = new_confirm_mpin;
            // The fields are assigned before the Validator is built on this object, so the rules
            // see the real views.
            validator = new Validator(this);
            validator.setValidationListener(validationListener);
        }

        @NotEmpty
        @Password(min = 6,message = "Password length must be greater than 6.")
        EditText new_mpin;
        @NotEmpty
        @ConfirmPassword
        EditText new_confirm_mpin;

        public void validate(){
            validator.validate();
        }
    }

    /**
     * Single-field holder for sign-in, with the same required and minimum-length 6 rules as the
     * new password.
     */
    class LoginValidator {

        private Validator validator;

        public LoginValidator(@NonNull EditText mpin, @NonNull Validator.ValidationListener validationListener) {
            this.mpin = mpin;
            validator = new Validator(this);
            validator.setValidationListener(validationListener);
        }

        @NotEmpty
        @Password(min = 6,message = "Password length must be greater than 6.")
        EditText mpin;


        public void validate(){
            validator.validate();
        }
    }

    /**
     * Puts the three extras that onCreate reads back. Note that the hashcode argument is stored
     * under the "hashvalue" key; for example, start(context, "register", phone, hash) opens the
     * new-password form and later sends hash as the hash-code.
     */
    public static void start(Context context, String type,String phoneno, String hashcode) {
        Intent starter = new Intent(context, MpinActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("phoneno", phoneno);
        starter.putExtra("hashvalue", hashcode);
        context.startActivity(starter);
    }

    /**
     * Declared here but created in onCreate, before any click listener can call them.
     */
    private LoginValidator loginValidator;
    private RegisterValidator registerValidator;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the shared Realm must not be used. That is why the NET TV callback checks
        // isDestroyed, and why the push-token failure path writes through its own instance.
        realm.close();
    }

    @Override
    public void onFinishedGettingNettvLoginData(UserData userData) {
        progress_mpin.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The answer can arrive after the screen was left and its Realm closed in onDestroy.
        if (!isDestroyed()) {
            redirectAfterLogin();
        }
    }

    @Override
    public void onErrorGettingNettvLoginData(String error) {
        progress_mpin.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The presenter's error text is shown as is.
        Snackbar.make(findViewById(android.R.id.content), error, Snackbar.LENGTH_SHORT).show();
    }

    public void observeMpinLoginViewModel(MpinLoginViewModel mpinLoginViewModel, ProgressBar progressBar) {
        // Tied to this activity's lifecycle, so results are only delivered while the screen is
        // started.
        mpinLoginViewModel.sendLoginMpinObservable().observe(this,
                new androidx.lifecycle.Observer<STBLoginLiveData>() {
                    @Override
                    public void onChanged(@Nullable STBLoginLiveData stbLoginLiveData) {
                        progressBar.setVisibility(View.GONE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        if (stbLoginLiveData != null) {
                            // Code 800 and any other non-success code both show the server
                            // message, and only CODE_SUCCESS redirects. Unlike the set and reset
                            // observers, this path writes nothing to Realm before redirecting.
                            if (stbLoginLiveData.getResponseCode() == 800) {
                                Snackbar.make(findViewById(android.R.id.content), stbLoginLiveData.getMessage(), Snackbar.LENGTH_SHORT).show();
                            } else if (stbLoginLiveData.getResponseCode() == LinkConfig.CODE_SUCCESS) {
                                redirectAfterLogin();

                            } else {
                                // Any exception from building or showing the Snackbar is printed
                                // and not rethrown.
                                try {
                                    Snackbar.make(findViewById(android.R.id.content), stbLoginLiveData.getMessage(), Snackbar.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    public void observeMpinSetViewModel(MpinSetViewModel mpinSetViewModel, ProgressBar progressBar) {
        mpinSetViewModel.sendNewMpinObservable().observe(this,
                new androidx.lifecycle.Observer<UserData>() {
                    @Override
                    public void onChanged(@Nullable UserData userData) {
                        progressBar.setVisibility(View.GONE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        if (userData != null) {
                            // Response codes are compared as strings, so getResponseCode must not
                            // be null. "SelfErrorCode" and any other non-success code both show
                            // getError.
                            if (userData.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                                Snackbar.make(findViewById(android.R.id.content), userData.getError(), Snackbar.LENGTH_SHORT).show();
                            } else if (userData.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                                // The user must be stored first, because redirectAfterLogin finds
                                // the logged-in user by reading Realm.
                                RealmCreateOrUpdate.addUserDataInfo(userData, realm);
                                redirectAfterLogin();
                            } else {
                                try {
                                    Snackbar.make(findViewById(android.R.id.content), userData.getError(), Snackbar.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    public void observeMpinForgotViewModel(MpinForgotViewModel mpinForgotViewModel, ProgressBar progressBar) {
        // Same handling as the register observer, but for the forgot_password_ntc reset result.
        mpinForgotViewModel.sendForgotMpinObservable().observe(this,
                new androidx.lifecycle.Observer<UserData>() {
                    @Override
                    public void onChanged(@Nullable UserData userData) {
                        progressBar.setVisibility(View.GONE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        if (userData != null) {
                            if (userData.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                                Snackbar.make(findViewById(android.R.id.content), userData.getError(), Snackbar.LENGTH_SHORT).show();
                            } else if (userData.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                                RealmCreateOrUpdate.addUserDataInfo(userData, realm);
                                redirectAfterLogin();
                            } else {
                                try {
                                    Snackbar.make(findViewById(android.R.id.content), userData.getError(), Snackbar.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    public void observePasswordSetViewModel(PasswordSetViewModel passwordSetViewModel, ProgressBar progressBar) {
        // Same handling again, for the remaining set-password type.
        passwordSetViewModel.sendNewPasswordObservable().observe(this,
                new androidx.lifecycle.Observer<UserData>() {
                    @Override
                    public void onChanged(@Nullable UserData userData) {
                        progressBar.setVisibility(View.GONE);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

                        if (userData != null) {
                            if (userData.getResponseCode().equalsIgnoreCase("SelfErrorCode")) {
                                Snackbar.make(findViewById(android.R.id.content), userData.getError(), Snackbar.LENGTH_SHORT).show();
                            } else if (userData.getResponseCode().equalsIgnoreCase(String.valueOf(LinkConfig.CODE_SUCCESS))) {
                                RealmCreateOrUpdate.addUserDataInfo(userData, realm);
                                redirectAfterLogin();
                            } else {
                                try {
                                    Snackbar.make(findViewById(android.R.id.content), userData.getError(), Snackbar.LENGTH_SHORT).show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Reads the logged-in users from Realm. If there are none it returns to LoginMainActivity, and
     * otherwise it syncs the push token of the first user and opens MainSectionActivity when the
     * login flag allows.
     */
    private void redirectAfterLogin() {
        RealmResults<UserData> users = RealmRead.findLoggedInUsers(realm);
        if (users.size() > 0) {
            Timber.d("redirectAfterLogin: ");
            boolean isLoggedIn = false;
            // isLoggedIn ends up as the flag of the last user in the list. For example, users
            // whose flags are [true, false] leave it false.
            for (int i = 0; i < users.size(); i++) {
                isLoggedIn = users.get(i).isLoggedin();
            }
            // The push token is re-sent when the stored one is null or empty, or differs (ignoring
            // case) from the one in shared preferences. Only the first user is checked.
            if (users.get(0).getFirebaseToken() != null) {
                if (users.get(0).getFirebaseToken().isEmpty() || !users.get(0).getFirebaseToken().equalsIgnoreCase(getSharedPreferences(LinkConfig.SHARED_PREFERENCES, MODE_PRIVATE).getString(LinkConfig.FIREBASE_TOKEN, ""))) {
                    sendFirebaseTokenToServer(users.get(0));
                }
            } else {
                sendFirebaseTokenToServer(users.get(0));
            }
            // If the flag is false, the screen stays open, with no navigation and no message.
            if (isLoggedIn) {
                Intent intent = new Intent(this, MainSectionActivity.class);
                // NEW_TASK together with CLEAR_TASK replaces the whole back stack, so Back from
                // the main section does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        } else {
            Timber.d("redirectAfterLogin: else");
            startActivity(new Intent(this, LoginMainActivity.class));
            finish();
        }

    }

    /**
     * First stores the device push token on the Realm user, then posts it with the user's bearer
     * token. For example, a token "abc" is sent as "Bearer abc". If the request fails, the previously
     * stored token is put back, so a later redirect sends it again.
     */
    private void sendFirebaseTokenToServer(final UserData userData) {
        Retrofit retrofit = ApiManager.getAdapter();
        final String token = "Bearer " + userData.getToken();
        // Falls back to an empty string if no push token has been saved in preferences yet.
        final String firebaseToken = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, MODE_PRIVATE).getString(LinkConfig.FIREBASE_TOKEN, "");

        // Read before the transaction overwrites it, so it holds the value to restore if sending
        // fails.
        final String previousToken = userData.getFirebaseToken();
        // executeTransaction commits synchronously, so the new token is stored before the request
        // is even built.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                userData.setFirebaseToken(firebaseToken);
                realm.insertOrUpdate(userData);
            }
        });

        LoginApiInterface apiInterface = retrofit.create(LoginApiInterface.class);
        Observable<Response<ResponseBody>> observable = apiInterface.sendFirebaseTokenToServer(token,firebaseToken);
        // The request runs on the io scheduler and results come back on the main thread, possibly
        // after this screen has closed its Realm, so a failure is written through a new instance.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        // Any non-2xx HTTP status counts as a failure, just like a network error.
                        if (!response.isSuccessful()) {
                            RealmCreateOrUpdate.storeFirebaseToken(previousToken);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors and parse errors also restore the earlier token.
                        RealmCreateOrUpdate.storeFirebaseToken(previousToken);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
