/*
 * Shows the settings screen as an about list with three fixed rows and an account list whose rows
 * depend on the stored user, and handles unsubscribing from a recurring package. onCreate reads
 * the user from Realm and builds both adapters, registering itself as the account adapter's
 * UnsubscribeListener. onUnsubscribe confirms, calls the unsubscribe endpoint with the bearer
 * token, and on success clears the recurring flag and shrinks the account list. onDestroy disposes
 * any pending request before closing the Realm that its callback writes to.
 */
package com.caltelix.movienmasti.setting;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.adapter.settings.SettingAboutRecyclerAdapter;
import com.caltelix.movienmasti.adapter.settings.SettingAccountRecyclerAdapter;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.packages.purchase.PackageApiInterface;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class SettingActivity extends AppCompatActivity implements SettingAccountRecyclerAdapter.UnsubscribeListener {


    /**
     * Static so other classes can reach the bar; SettingFragment assigns this same field, so the
     * screen that set it last owns it.
     */
    public static ProgressBar setting_progress;
    String[] titlesAbout = {"Terms and Conditions", "Privacy Policy", "About Us"};

    /**
     * Rows for a user with a recurring package; icons and titles pair by index, so both arrays
     * must keep the same length and order.
     */
    String[] titlesAccount = {"Unsubscribe", "User Info", "Log Out"};

    int[] iconsAbout = {R.drawable.setting_terms,
            R.drawable.setting_privacy,
            R.drawable.setting_about};

    int[] iconsAccount = {R.drawable.unsubscribe,
            R.drawable.setting_userinfo,
            R.drawable.setting_signout};

    Realm realm;
    UserData userInfo;
    Disposable unsubscribeDisposable;

    SettingAboutRecyclerAdapter settingAboutRecyclerAdapter;
    SettingAccountRecyclerAdapter settingAccountRecyclerAdapter;
    int id;
    @BindView(R.id.list_about)
    RecyclerView list_about;

    @BindView(R.id.list_account)
    RecyclerView list_account;

    @BindView(R.id.back)
    ImageView backBtn;
    /**
     * Holds "Bearer " plus the stored token; stays null for guests, whose account list is hidden
     * in onCreate.
     */
    String AUTHORIZATION;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this);


        setting_progress = findViewById(R.id.setting_progress);

        realm = Realm.getDefaultInstance();
        userInfo = RealmRead.findUser(realm);
        id = userInfo.getUserId();

        if (!userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GUEST)) {
            AUTHORIZATION = "Bearer " + userInfo.getToken();
        } else {
             list_account.setVisibility(View.GONE);
        }

        // Without a recurring package there is nothing to unsubscribe from
        if (!userInfo.isRecurringPurchased()) {
            // Example: a recurring user sees Unsubscribe, User Info and Log Out; anyone else sees
            // only the last two, so both arrays drop their first item together.
            iconsAccount = new int[]{R.drawable.setting_userinfo,
                    R.drawable.setting_signout};

            titlesAccount = new String[]{"User Info", "Log Out"};
        }

        list_about.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        list_about.setLayoutManager(linearLayoutManager);
        settingAboutRecyclerAdapter = new SettingAboutRecyclerAdapter(SettingActivity.this, iconsAbout, titlesAbout);
        list_about.setAdapter(settingAboutRecyclerAdapter);

        list_account.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this);
        list_account.setLayoutManager(linearLayoutManager);
        // Passing this routes taps on the Unsubscribe row to onUnsubscribe.
        settingAccountRecyclerAdapter = new SettingAccountRecyclerAdapter(SettingActivity.this, iconsAccount, titlesAccount, this);
        list_account.setAdapter(settingAccountRecyclerAdapter);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }


    @Override
    protected void onDestroy() {
        // Disposing before realm.close keeps onNext from writing to a closed Realm or touching a
        // finished activity.
        if (unsubscribeDisposable != null) {
            unsubscribeDisposable.dispose();
        }
        // Cleared only while it still holds this activity's own bar; SettingFragment may have
        // stored its bar here, and that reference must stay.
        if (setting_progress == findViewById(R.id.setting_progress)) {
            setting_progress = null;
        }
        realm.close();
        super.onDestroy();
    }


    @Override
    public void onUnsubscribe() {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Unsubscribe Package");
        builder.setMessage("Are you sure you want to unsubscribe Auto Renewal of the package?");
        builder.setCancelable(false);

        // "Yes" is on the negative button and is the only choice that sends the request; "No" just
        // closes the dialog.
        builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

                // The non-cancelable progress dialog blocks repeat taps while the request runs;
                // onNext and onError both dismiss it.
                final ProgressDialog progressDialog = new ProgressDialog(SettingActivity.this);
                progressDialog.setMessage("Processing. Please wait...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The request runs on an io thread and results arrive on the main thread, where
                // the Realm was opened and the views live, so onNext can write and update the list
                // directly.
                ApiManager.getAdapter().create(PackageApiInterface.class)
                        .unsubscribeRecurring(AUTHORIZATION)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(new Observer<Response<ResponseBody>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Kept so onDestroy can cancel the request if the screen closes
                                // first.
                                unsubscribeDisposable = d;
                            }

                            @Override
                            public void onNext(Response<ResponseBody> responseBodyResponse) {

                                progressDialog.dismiss();
                                // Only a status equal to LinkConfig.CODE_SUCCESS counts; any other
                                // status shows the retry toast and leaves the flag and list
                                // unchanged.
                                if (responseBodyResponse.code() == LinkConfig.CODE_SUCCESS) {
                                    // The flag changes inside a write transaction on this
                                    // activity's Realm, so the next onCreate reads it and leaves
                                    // out the Unsubscribe row.
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm db) {
                                            userInfo.setRecurringPurchased(false);
                                        }
                                    });

                                    // These locals hide the fields of the same name; only the
                                    // adapter gets the two-row arrays, matching the non-recurring
                                    // case in onCreate.
                                    int iconsAccount[] = {R.drawable.setting_userinfo,
                                            R.drawable.setting_signout};

                                    String titlesAccount[] = {"User Info", "Log Out"};

                                    settingAccountRecyclerAdapter.notifyAdapter(iconsAccount, titlesAccount);

                                    Toast.makeText(SettingActivity.this, "Successfully unsubscribed!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(SettingActivity.this, "Something went wrong. Try again later!", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request only closes the progress dialog; no toast is
                                // shown.
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });

        builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = builder.create();


        alertDialog.show();


    }
}
