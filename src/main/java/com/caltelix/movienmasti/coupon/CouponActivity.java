/*
 * Lets the signed-in user type a coupon code and redeem it. onCreate reads the stored user from
 * Realm to build a Bearer token. The redeem button checks the input, shows the progress bar, asks
 * CouponViewModel to start the request and observes its LiveData. On a success code, a full-screen
 * dialog shows the server message and leads back to MainSectionActivity with the task cleared; any
 * other code shows the message in a snackbar.
 */
package com.caltelix.movienmasti.coupon;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltelix.movienmasti.MainApplication;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.coupon.CouponRedeemData;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.Utils;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.realm.Realm;

public class CouponActivity extends AppCompatActivity {


    /**
     * Opened in onCreate and closed in onDestroy.
     */
    Realm realm;
    UserData user;
    MainApplication mainApplication;
    /**
     * Built once in onCreate as "Bearer " plus the stored token, and sent with each redeem
     * request.
     */
    String AUTHORIZATION;

    @BindView(R.id.ham_menu_coupon)
    ImageView hamImage;
    @BindView(R.id.btn_redeem_offer)
    Button btnReddemOffer;
    @BindView(R.id.coupon_edittext)
    EditText editCoupon;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Hides the progress bar on any result, including null. It then branches on responseCode,
     * which CouponDataModel sets from the HTTP status, or to 800 when the request fails without a
     * response.
     */
    private void observeRedemCouponViewModel(final CouponViewModel couponViewModel){
        couponViewModel.couponRedemLiveData().observe(this, new Observer<CouponRedeemData>() {
            @Override
            public void onChanged(@Nullable CouponRedeemData couponRedeemData) {
                progressBar.setVisibility(View.GONE);
                if (couponRedeemData != null){
                    if (couponRedeemData.getResponseCode()==LinkConfig.CODE_SUCCESS){
                        final Dialog dialog = new Dialog(CouponActivity.this);
                        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_redeem_coupon);
                        // Together these keep the dialog open until the user presses its home
                        // button or Back, and both of those lead to redirectToHome.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        TextView redeemDes=dialog.findViewById(R.id.redeem_description);
                        TextView redeemExpiry=dialog.findViewById(R.id.redeem_expiry_date);
                        Button btnGotoHomeScreen=dialog.findViewById(R.id.btn_go_home_back);

                        // The success text comes from the nested data object, while the failure
                        // branch reads the top-level message.
                        redeemDes.setText(couponRedeemData.getData().getMessage());
                        btnGotoHomeScreen.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                redirectToHome();
                                dialog.dismiss();
                            }
                        });
                        // Back dismisses the dialog and navigates home. Returning true for every
                        // key consumes all key events, so none reach the dialog's default
                        // handling.
                        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event){
                                if (keyCode==KeyEvent.KEYCODE_BACK){
                                    redirectToHome();
                                    dialog.dismiss();
                                }
                                return true;
                            }
                        });
                        dialog.show();

                    }else {
                        // For a non-success code, message holds the header text, error-body text
                        // or fallback text that CouponDataModel chose.
                        Utils.getSnackbar(CouponActivity.this,findViewById(android.R.id.content),
                                couponRedeemData.getMessage()).show();
                    }
                }
            }
        });
    }

    /**
     * The three flags start MainSectionActivity in a fresh task, removing this screen and
     * everything under it; finish() also ends this activity.
     */
    private void redirectToHome(){
        final Intent mainIntent = new Intent(this, MainSectionActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mainIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_fragment);

        ButterKnife.bind(this);
        mainApplication = (MainApplication) getApplicationContext();
        realm = Realm.getDefaultInstance();
        // A stored user is needed here, because the next line reads its token.
        user = RealmRead.findUser(realm);
        AUTHORIZATION = "Bearer " + user.getToken();
        btnReddemOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty field only shows an inline error and sends nothing; input made only of
                // spaces passes this check.
                if (editCoupon.getText().toString().isEmpty()){
                    editCoupon.setError("Coupon can't be blank");
                }
                else {
                    progressBar.setVisibility(View.VISIBLE);
                    // ViewModelProviders returns the same CouponViewModel for this activity on
                    // every click, and setRedeemCoupon swaps in a new LiveData for each request.
                    CouponViewModel couponViewModel= ViewModelProviders.of(CouponActivity.this)
                            .get(CouponViewModel.class);
                    couponViewModel.setRedeemCoupon(AUTHORIZATION,editCoupon.getText().toString());
                    observeRedemCouponViewModel(couponViewModel);
                }
            }
        });
        hamImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu icon acts as a Back press.
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Closes the Realm opened in onCreate before the activity is torn down.
        realm.close();
        super.onDestroy();
    }

}
