/*
 * Shows the signed-in user's profile from Realm and lets the user edit name, email and phone in a
 * dialog or replace the avatar with a gallery image. Both changes go to a ProfilePresenterImpl
 * built with this activity as its view. The presenter answers through setEditProfile,
 * setImageUpload or onError, and each of these hides the progress bar or shows a Snackbar.
 * onCreate opens the Realm instance that onDestroy closes and builds the authorization header that
 * both presenter calls use. An avatar change passes through requestPermission,
 * onRequestPermissionsResult, the gallery pick and onActivityResult, which compresses the image
 * and uploads it.
 */
package com.caltelix.movienmasti.profile.show;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.material.snackbar.Snackbar;
import com.iceteck.silicompressorr.SiliCompressor;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.Upload;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.setting.ChangePassword;
import com.caltelix.movienmasti.profile.ProfileApiInterface;
import com.caltelix.movienmasti.profile.update_password.UpdatePasswordActivity;
import com.caltelix.movienmasti.realmOperations.RealmRead;
import com.caltelix.movienmasti.utils.InternetConnectionDetector;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class ProfileActivity extends AppCompatActivity implements ProfileApiInterface.EditProfileView {
    private static final String TAG = "Profile Activity";
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Built in onCreate as "Bearer " plus the stored token and passed unchanged to getEditProfile
     * and getImageUpload; for example, a token abc gives "Bearer abc".
     */
    String AUTHORIZATION;

    /**
     * Static copy of the picked image after a JPEG round trip, set in onActivityResult before the
     * upload and put on the avatar view only when setImageUpload reports success.
     */
    public static Bitmap decoded;
    /**
     * Has the same value as PERMISSION_REQUEST_CODE; they cannot clash because one is matched in
     * onActivityResult and the other in onRequestPermissionsResult.
     */
    private static int LOAD_IMAGE_RESULTS = 1;
    /**
     * Set to true after a successful avatar upload and not reset anywhere in this class.
     */
    public static boolean fromFlag = false;
    /**
     * This id comes from com.dordevex.R while the other ids come from the app's R; the binding class
     * uses the same split.
     */
    @BindView(com.dordevex.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.setting_profile)
    CircleImageView setting_profile;
    @BindView(R.id.setting_edit_password)
    ImageView setting_edit_password;
    @BindView(R.id.setting_edit_user)
    Button setting_edit_user;
    @BindView(R.id.profile_name)
    TextView profile_name;
    @BindView(R.id.profile_email)
    TextView profile_email;
    @BindView(R.id.profile_phone)
    TextView profile_phone;
    @BindView(R.id.profile_progress)
    ProgressBar progressBar;
    Dialog dialog;
    Dialog dialog_password;
    Dialog dialog_mpin;
    /**
     * These views belong to the most recent edit dialog and are kept after it is dismissed,
     * because setEditProfile reads the submitted values back from them.
     */
    EditText edit_name;
    EditText edit_email;
    EditText edit_phone;
    EditText edit_oldpsd;
    EditText edit_newpsd;
    EditText edit_confirmpsd;

    /**
     * Holds the JPEG bytes of the last picked image, which are re-decoded into decoded.
     */
    ByteArrayOutputStream outputStream;

    Realm realm;
    UserData userInfo;
    ProfilePresenterImpl userUpdatedPresenter;
    BillingClient billingClient;
    Purchase.PurchasesResult purchasesResult;
    SkuDetailsParams skuDetailsParams;
    List<SkuDetails> skuDetailsList = new ArrayList<>();
    List<String> skuList = new ArrayList<>();
    int id;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        // This Realm instance lives for the whole activity and is closed in onDestroy; userInfo is
        // read through it, and setEditProfile changes it only inside a transaction on this
        // instance.
        realm = Realm.getDefaultInstance();
        userInfo = RealmRead.findUser(realm);

        // userInfo is dereferenced at once, so the rest of onCreate requires a stored user.
        id = userInfo.getUserId();
        AUTHORIZATION = "Bearer " + userInfo.getToken();

        userUpdatedPresenter = new ProfilePresenterImpl(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        profile_name.setText(userInfo.getName());
        profile_email.setText(userInfo.getUserEmail());
        profile_phone.setText(userInfo.getTelephone());

        // The first load uses Picasso's cache only (OFFLINE); if the image is not cached, onError
        // loads it again with the default policy, which may use the network. An empty avatar
        // string skips both loads, and the view keeps its layout image.
        if (userInfo != null && !userInfo.getAvatar().equalsIgnoreCase("")) {
            Picasso.get()
                    .load(userInfo.getAvatar())
                    .placeholder(R.drawable.placeholder_profile)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(setting_profile, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {
                            Picasso.get().load(userInfo.getAvatar())
                                    .placeholder(R.drawable.placeholder_profile)
                                    .into(setting_profile);

                        }
                    });
        }

        // The password button is hidden for these four login types and shown for all others.
        if (userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_FACEBOOK)
                || userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_GOOGLE)
                || userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_SMARTCELL)
                || userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NETTV)) {
            setting_edit_password.setVisibility(View.GONE);
        } else {
            setting_edit_password.setVisibility(View.VISIBLE);
        }

        setting_edit_user.setVisibility(View.VISIBLE);

        // A tap on the avatar asks for storage access; once granted, the gallery opens and the
        // picked image is uploaded in onActivityResult.
        setting_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        });

        setting_edit_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the NORMAL and NTC login types open the password screen; for any other type
                // the button is visible, but a tap does nothing.
                if (userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NORMAL)) {
                    UpdatePasswordActivity.start(ProfileActivity.this, LinkConfig.LOGIN_NORMAL);
                } else if (userInfo.getUserType().equalsIgnoreCase(LinkConfig.LOGIN_NTC)) {
                    UpdatePasswordActivity.start(ProfileActivity.this, LinkConfig.LOGIN_NTC);
                }
            }
        });

        setting_edit_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new dialog and reassigns dialog and the edit_* fields, so
                // setEditProfile sees the views of the latest dialog.
                dialog = new Dialog(ProfileActivity.this);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.profile_edit_layout);
                dialog.setTitle("Please enter your detail");
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

                edit_name = dialog.findViewById(R.id.edit_name);
                edit_name.setText(userInfo.getName());
                edit_email = dialog.findViewById(R.id.edit_email);
                edit_email.setText(userInfo.getUserEmail());
                edit_phone = dialog.findViewById(R.id.edit_phone);
                edit_phone.setText(userInfo.getTelephone());
                // Once an email is stored it cannot be edited; an empty stored email leaves the
                // field open to enter one.
                if (!userInfo.getUserEmail().equalsIgnoreCase("")) {
                    edit_email.setEnabled(false);
                }

                Button sendButton = (Button) dialog.findViewById(R.id.dbtn_send);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.cancel_action_edit);
                dialog.show();

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                        dialog.dismiss();
                    }
                });

                sendButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String e_name = edit_name.getText().toString();
                        String e_email = edit_email.getText().toString();
                        String e_phone = edit_phone.getText().toString();

                        // Every field is checked so that each error is shown, but view is
                        // overwritten each time, so focus goes to the last failing field. For
                        // example, an empty name with a 9-digit phone marks both fields and
                        // focuses the phone.
                        boolean is_error = false;
                        View view = null;

                        if (TextUtils.isEmpty(e_name)) {
                            edit_name.setError(getString(R.string.error_field_required));
                            view = edit_name;
                            is_error = true;
                        }
                        if (TextUtils.isEmpty(e_email) ) {
                            edit_email.setError(getString(R.string.error_field_required));
                            view = edit_email;
                            is_error = true;
                        }
                        if (TextUtils.isEmpty(e_phone)) {
                            edit_phone.setError(getString(R.string.error_field_required));
                            view = edit_phone;
                            is_error = true;
                        } else if (!isPhoneValid(e_phone)) {
                            edit_phone.setError("Phone number length must be of 10 characters.");
                            view = edit_phone;
                            is_error = true;
                        }

                        if (is_error) {
                            view.requestFocus();
                        } else {
                            // On success the dialog closes before the request is sent; the entered
                            // values still live in its EditTexts for setEditProfile to read.
                            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                            dialog.dismiss();
                            // Stays visible until setEditProfile or onError hides it.
                            progressBar.setVisibility(View.VISIBLE);
                            userUpdatedPresenter.getEditProfile(AUTHORIZATION, e_name, e_email, e_phone);
                            ((InputMethodManager) ProfileActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(edit_name.getWindowToken(), 0);
                        }

                    }
                });
            }
        });
    }

    @Override
    public void onError(String error) {
        // Used by the presenter for failures of either request, so it only clears the progress bar
        // and shows the text.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        progressBar.setVisibility(View.GONE);
        showMessage(error);
    }

    /**
     * Shows a long Snackbar anchored to the activity's content root.
     */
    public void showMessage(String msg) {
        int duration = Snackbar.LENGTH_LONG;
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), msg, duration);
        snackbar.show();

    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(ProfileActivity.this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The gallery opens only from onRequestPermissionsResult, so picking starts only after a
     * grant.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(ProfileActivity.this, new String[]{WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults array, which the platform returns when the request is
                // interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                            LOAD_IMAGE_RESULTS);
                } else {
                    showMessage("Permission Denied, Please allow to proceed !");
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing result intent changes nothing.
        if (requestCode == LOAD_IMAGE_RESULTS && resultCode == RESULT_OK
                && null != data) {
            Uri selectedImage = data.getData();
            // The MediaStore DATA column gives the picked image's file path, which BitmapFactory
            // and SiliCompressor both need as a path, not a Uri.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(
                    selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);

            Bitmap bm = BitmapFactory.decodeFile(picturePath);
            outputStream = new ByteArrayOutputStream();
            // The image is re-encoded at JPEG quality 80 and decoded at once, so decoded shows the
            // compressed result; it reaches the view only after the upload succeeds.
            bm.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);

            decoded = BitmapFactory.decodeStream(new ByteArrayInputStream(outputStream.toByteArray()));

            // A null here means the folder could not be created; the early return also closes the
            // cursor, and nothing is compressed, saved or uploaded.
            File mediaFile = getOutputMediaFile();
            if (mediaFile == null) {
                Timber.d(TAG + "Error creating media file, check storage permissions: ");
                cursor.close();
                return;
            }

            // The compressed copy is written next to mediaFile, and its returned path is what gets
            // saved and uploaded, not the original picturePath.
            String filePath = SiliCompressor.with(this).compress(picturePath, mediaFile);

            // commit writes the path synchronously before the upload starts.
            SharedPreferences mPrefs = getSharedPreferences(LinkConfig.SHARED_PREFERENCES, MODE_PRIVATE);
            SharedPreferences.Editor editor = mPrefs.edit();
            editor.putString("profile_path", filePath);
            editor.commit();
            cursor.close();

            //upload image
            InternetConnectionDetector connectionDetector = new InternetConnectionDetector(this);
            // With no connection the compressed file and the saved path stay in place, but nothing
            // is uploaded and decoded is not shown.
            if (connectionDetector.isConnectingToInternet()) {
                userUpdatedPresenter.getImageUpload(AUTHORIZATION, new File(filePath));
            } else {
                showMessage("Looks like you're not connected to internet. Please check your internet connection.");
            }

        }
    }

    /** Create a File for saving an image or video */
    private File getOutputMediaFile() {
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/Android/data/"
                + getApplicationContext().getPackageName()
                + "/Files");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // If mkdirs fails the method returns null, and onActivityResult stops before
            // compressing.
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                "MI_profile.jpg");

        // The name is fixed, so each pick targets the same path instead of piling up files.
        return mediaFile;
    }

    private boolean isMpinValid(String mpin) {
        return mpin.length() >= 6;
    }

    private boolean isPasswordValid(String password) {
        return password.length() >= 6;
    }

    /**
     * Only the length is checked: "9876543210" passes, "98765" fails, and ten non-digit characters
     * would also pass.
     */
    private boolean isPhoneValid(String phone) {
        return phone.length() == 10;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate; setImageUpload opens and closes its own.
        realm.close();
    }

    /**
     * Shows the server's getError text even on success, then saves the values typed into the
     * dialog fields, not fields of mUserData. The write goes through runOnUiThread because the
     * activity's Realm instance and views may only be used on the thread that opened them.
     */
    @Override
    public void setEditProfile(final UserData mUserData) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        progressBar.setVisibility(View.GONE);
        showMessage(mUserData.getError());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        profile_name.setText(edit_name.getText());
                        profile_email.setText(edit_email.getText());
                        profile_phone.setText(edit_phone.getText());
                        userInfo.setName(edit_name.getText().toString());
                        userInfo.setUserEmail(edit_email.getText().toString());
                        userInfo.setTelephone(edit_phone.getText().toString());
                        // Saves the edited user, and the post then hands the same object to
                        // EventBus subscribers elsewhere in the app.
                        realm.insertOrUpdate(userInfo);
                        EventBus.getDefault().post(userInfo);
                    }
                });
            }
        });
    }

    @Override
    public void setImageUpload(Upload mUpload) {
        // Opens a separate Realm instance, changes the first stored user inside an explicit begin
        // and commit pair, and closes it at the end.
        fromFlag = true;
        String imageUrl = mUpload.getImgUrl();
        Realm mRealm = Realm.getDefaultInstance();
        UserData userData1 = mRealm.where(UserData.class).findFirst();
        mRealm.beginTransaction();
        userData1.setAvatar(imageUrl);
        mRealm.insertOrUpdate(userData1);
        mRealm.commitTransaction();
        // Shows the locally decoded bitmap instead of loading imageUrl, so the avatar updates
        // without another download.
        setting_profile.setImageBitmap(decoded);
        EventBus.getDefault().post(userData1);
        showMessage(mUpload.getMessage());
        mRealm.close();
    }

    @Override
    public void setChangePassword(ChangePassword mChangePassword) {
    }

}
