/*
 * Screen that scans a QR code with the camera and registers the device id it contains against the
 * logged-in user. onCreate reads the stored user from Realm to build a Bearer header, obtains the
 * view model and adds the scanner view. The camera starts only after the user taps the scan area
 * and camera permission is granted. handleResult pulls the device_id query parameter and passes it
 * to registerProcess, which blocks with a progress dialog, sends the request and observes the
 * result. On success the screen finishes; otherwise the error message is shown.
 */
package com.caltelix.movienmasti.devicelogin;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.Result;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.LinkConfig;

import io.realm.Realm;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class DeviceRegisterActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.click_to_scan)
    FrameLayout clickToScan;

    DeviceNetworkModel deviceDataModel;
    ProgressDialog progressDialog;
    String AUTHORIZATION;
    int userId;
    Realm realm;
    private ZXingScannerView scannerView;
    UserData userInfo;
    private boolean mAutoFocus;
    boolean isRokuLinked = false;
    boolean cameraAccess = false;

    /**
     * Without permission, the request (code 1) is answered in onRequestPermissionsResult; below
     * API 23 nothing is requested here.
     */
    private void checkForPermission(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        }else {
            // cameraAccess lets onResume restart the camera after the screen returns from a pause.
            cameraAccess = true;
            scannerView.startCamera();
        }
    }

    @Override
    public void handleResult(Result result) {
        String code = result.getText();
        Log.e("handleResult: ", code);
        if (!code.equalsIgnoreCase("") && Uri.parse(code).isHierarchical()){
            Uri uri = Uri.parse(code);
            String deviceId = uri.getQueryParameter("device_id");
            registerProcess(deviceId);
        }else{
            Snackbar.make(findViewById(android.R.id.content), "Invalid QR Code", Snackbar.LENGTH_SHORT)
                    .show();
        }
        // The scanner delivers no further results until the preview is resumed, so the 1500 ms
        // delay keeps the same code from being read again at once.
        new Handler().postDelayed(()-> scannerView.resumeCameraPreview(DeviceRegisterActivity.this), 1500);
    }

    @BindView(R.id.code_submit)
    Button submitButton;

    @BindView(R.id.enter_code)
    EditText codeText;

    @BindView(com.dordevex.R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.register_layout)
    LinearLayout registerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Auto focus is applied to the scanner in onResume, not here.
        mAutoFocus = true;
        setContentView(R.layout.activity_device_register);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        realm = Realm.getDefaultInstance();

        progressBar.setVisibility(View.GONE);

        // A stored user is required: its id and token are read immediately.
        userInfo = RealmRead.findUser(realm);
        userId = userInfo.getUserId();
        AUTHORIZATION = "Bearer " + userInfo.getToken();

        // The view model outlives configuration changes, so a pending request's LiveData is kept
        // across them.
        deviceDataModel = ViewModelProviders.of(this).get(DeviceNetworkModel.class);

        scannerView = new ZXingScannerView(this);
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.scanner_frame);
        contentFrame.addView(scannerView);

        clickToScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkForPermission();
                // The tap overlay is hidden whatever the permission outcome is.
                clickToScan.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home)
            return super.onOptionsItemSelected(item);

        finish();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released while the screen is not visible and is restarted in onResume only
        // if access was granted.
        scannerView.stopCameraPreview();
        scannerView.stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 matches the code used in checkForPermission and in the dialog below.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cameraAccess = true;
                scannerView.startCamera();
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setMessage("Camera access is required for the app to scan the QR Code of app from ROKU devices.");

                // Pressing OK asks again, so a refusal leads back here until the user grants
                // access.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                        (dialog, which) -> ActivityCompat.requestPermissions(DeviceRegisterActivity.this, new String[]{Manifest.permission.CAMERA}, 1));

                alertDialog.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result handler and focus setting are applied on every resume before the camera is
        // started.
        scannerView.setResultHandler(this);
        scannerView.setAutoFocus(mAutoFocus);
        // start camera immediately if permission is already given

        if (cameraAccess) scannerView.startCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in onCreate.
        realm.close();
    }

    public void registerProcess(String code) {
        // While a request is pending, later scans are ignored, so a code read again after the
        // preview resumes sends nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Registering. Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Sending must come first because observeRegisterData returns the LiveData this call
        // creates.
        deviceDataModel.sendDeviceRegistration(AUTHORIZATION, code);

        // The observer is bound to this activity's lifecycle and attached to the new LiveData, so
        // it sees only this request's result.
        deviceDataModel.observeRegisterData().observe(this, new Observer<DeviceRegister>() {
            @Override
            public void onChanged(DeviceRegister deviceRegister) {

                if (progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

                // A null value arrives when a success response had no body; then the dialog is
                // only dismissed.
                if (deviceRegister != null){
                    if (deviceRegister.getResponseCode() == LinkConfig.CODE_SUCCESS){
                        Toast.makeText(DeviceRegisterActivity.this, "Device Registered Successfully", Toast.LENGTH_LONG).show();
                        finish();
                    }else{
                        Snackbar.make(findViewById(android.R.id.content), deviceRegister.getMessage(), Snackbar.LENGTH_LONG)
                                .show();
                    }
                }
            }
        });
    }
}
