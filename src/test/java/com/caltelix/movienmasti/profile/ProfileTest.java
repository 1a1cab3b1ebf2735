/*
 * Exercises the profile screens reached from the hub's settings, against one test backend started
 * for the class. Results are checked three ways: on screen, in the locally stored user through
 * stored(), and by logging in afresh at the server. openProfile walks from the hub through
 * settings to the profile; changePassword fills the old, new and confirm fields and sends, and
 * returns the form so a test can wait for the restart or read its snackbar. Phone users are made
 * by an MPIN login over the app's API adapter, stored as an NTC login.
 */
package com.caltelix.movienmasti.profile;

import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static com.caltelix.movienmasti.testsupport.Screens.awaitStarted;
import static com.caltelix.movienmasti.testsupport.Screens.click;
import static com.caltelix.movienmasti.testsupport.Screens.dialog;
import static com.caltelix.movienmasti.testsupport.Screens.next;
import static com.caltelix.movienmasti.testsupport.Screens.pickSection;
import static com.caltelix.movienmasti.testsupport.Screens.started;
import static com.caltelix.movienmasti.testsupport.Screens.stored;
import static com.caltelix.movienmasti.testsupport.Screens.type;
import static com.caltelix.movienmasti.tvshows.TvShowTestSupport.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.TextView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.SplashScreenActivity;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.ntcpassword.NtcPasswordApiInterface;
import com.caltelix.movienmasti.packages.Customer;
import com.caltelix.movienmasti.profile.show.ProfileActivity;
import com.caltelix.movienmasti.profile.update_password.UpdatePasswordActivity;
import com.caltelix.movienmasti.setting.SettingActivity;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The profile, from the main screen's settings: the user edits name and phone, picks a new avatar
 * from the gallery (uploaded, and the server's copy becomes the avatar), and changes the password,
 * which restarts the app on the new session; a phone user changes the MPIN the same way, and a
 * wrong old MPIN is refused; a wrong old password leaves the form usable.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  /** The gallery: every picked image is the one file the test wrote. */
  public static class Gallery extends ContentProvider {
    /**
     * Static so that the provider instance Robolectric creates sees the path the test set before
     * installing it.
     */
    static String picture;

    @Override public boolean onCreate() { return true; }
    /**
     * Every argument is ignored: each query gets one row in the DATA column, so any image URI the
     * profile resolves leads to the test's file.
     */
    @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
      MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
      cursor.addRow(new Object[] {picture});
      return cursor;
    }
    @Override public String getType(Uri uri) { return "image/jpeg"; }
    /**
     * Writes do nothing; only reads are needed for the pick.
     */
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
  }

  private static ProfileActivity openProfile() {
    MainSectionActivity hub = Screens.launch();
    pickSection(hub, R.id.nav_settings);
    SettingActivity settings = next(hub, SettingActivity.class);
    // Row 0 of the account list opens the profile.
    click(item(settings.findViewById(R.id.list_account), 0));
    return next(settings, ProfileActivity.class);
  }

  /**
   * The new password goes into both the new and the confirm field, so they always match and only
   * the old one can be wrong.
   */
  private static UpdatePasswordActivity changePassword(ProfileActivity profile, String old, String password) {
    click(profile.findViewById(R.id.setting_edit_password));
    UpdatePasswordActivity form = next(profile, UpdatePasswordActivity.class);
    type(form.findViewById(R.id.edit_opsd), old);
    type(form.findViewById(R.id.edit_npsd), password);
    type(form.findViewById(R.id.edit_cnpsd), password);
    click(form.findViewById(R.id.dbtn_send_change));
    return form;
  }

  @Test
  public void theUserEditsTheProfileTheAvatarAndThePassword() throws Exception {
    // The token from before is kept to show that the password change gives a new session.
    String oldToken = Customer.signIn("mohan@example.com").getToken();
    ProfileActivity profile = openProfile();

    click(profile.findViewById(R.id.setting_edit_user));
    Dialog edit = dialog();
    type(edit.findViewById(R.id.edit_name), "Mohan Kumar Shah");
    type(edit.findViewById(R.id.edit_phone), "9841000124");
    click(edit.findViewById(R.id.dbtn_send));
    assertSnackbar("Your profile is updated.", profile.findViewById(R.id.profile_name));
    // A fresh login at the server shows the phone reached it, not only the screen.
    assertEquals("9841000124", TestBackend.logIn("mohan@example.com", "secret123").getTelephone());
    assertEquals("Mohan Kumar Shah", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
    assertEquals("Mohan Kumar Shah", stored().getName());

    // A 64 by 48 blue JPEG at quality 90 in the cache directory is the picked picture.
    File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
    Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.BLUE);
    try (FileOutputStream out = new FileOutputStream(picture)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    Gallery.picture = picture.getPath();
    // Installed under the authority "media", which MediaStore's content URIs use, so the picked
    // URI resolves to Gallery.
    Robolectric.setupContentProvider(Gallery.class, "media");
    click(profile.findViewById(R.id.setting_profile));
    // Delivers the storage permission as granted under request code 1, after which the profile
    // starts its pick intent.
    profile.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
        new int[] {PackageManager.PERMISSION_GRANTED});
    Intent pick = started(profile);
    assertEquals(Intent.ACTION_PICK, pick.getAction());
    // The id 7 in the URI is never read; Gallery answers any id with the same file.
    shadowOf(profile).receiveResult(pick, Activity.RESULT_OK,
        new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
    // The avatar is stored once the server's copy comes back, its path ending in media/avatar/24.
    TestBackend.await(() -> stored().getAvatar().endsWith("media/avatar/24"));

    // A successful change restarts the app at the splash screen; awaitStarted waits for the form
    // to start it.
    awaitStarted(changePassword(profile, "secret123", "mohan789"), SplashScreenActivity.class);
    // Logging in with the new password proves the server changed it.
    assertEquals("Mohan Kumar Shah", TestBackend.logIn("mohan@example.com", "mohan789").getName());
    assertNotEquals(oldToken, stored().getToken());
  }

  @Test
  public void aWrongOldPasswordLeavesTheFormUsable() {
    Customer.signIn("asha@example.com");
    UpdatePasswordActivity form = changePassword(openProfile(), "wrong123", "asha7890");

    assertSnackbar("The old password is incorrect.", form.findViewById(R.id.edit_opsd));
    // The form blocks touches while sending; the flag being clear shows it was lifted after the
    // failure.
    assertEquals(0, form.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
  }

  /**
   * The login is run synchronously with blockingFirst, and its body is handed to Screens.user as
   * an NTC login.
   */
  private static UserData phoneUser(String phone, String mpin) {
    return Screens.user(ApiManager.getAdapter().create(NtcPasswordApiInterface.class)
        .getNtcPasswordLogin(phone, mpin).blockingFirst().body(), LinkConfig.LOGIN_NTC);
  }

  private static boolean mpinLogsIn(String phone, String mpin) {
    // Success here is an HTTP 2xx answer to the MPIN login.
    return ApiManager.getAdapter().create(NtcPasswordApiInterface.class)
        .getNtcPasswordLogin(phone, mpin).blockingFirst().isSuccessful();
  }

  @Test
  public void aPhoneUserChangesTheMpin() {
    phoneUser("9851000025", "112233");
    awaitStarted(changePassword(openProfile(), "112233", "445566"), SplashScreenActivity.class);

    assertTrue(mpinLogsIn("9851000025", "445566"));
  }

  @Test
  public void aWrongOldMpinIsRefused() {
    String token = phoneUser("9851000003", "123456").getToken();
    // The old MPIN 0000 is not this user's 123456, so the change is refused.
    UpdatePasswordActivity form = changePassword(openProfile(), "0000", "567890");

    assertSnackbar("The old password is incorrect.", form.findViewById(R.id.edit_opsd));
    // Nothing was started, so no restart followed the refusal.
    assertNull(started(form));
    // The stored session and the server's MPIN are both unchanged.
    assertEquals(token, stored().getToken());
    assertTrue(mpinLogsIn("9851000003", "123456"));
  }
}
