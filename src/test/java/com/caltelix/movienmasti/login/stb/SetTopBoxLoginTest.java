/*
 * Covers two TV-account logins that start from the hub. openVianet opens the set-top box form and
 * checks its label, and each box test then types the id and password and submits. The third test
 * goes through the number dialog, an informational dialog closed with ok_button, and the MPIN
 * login screen, where the TV password goes into the mpin field. Each success is checked by the
 * main screen opening and by the stored user's name and type.
 */
package com.caltelix.movienmasti.login.stb;

import static com.caltelix.movienmasti.testsupport.Screens.awaitDialog;
import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static com.caltelix.movienmasti.testsupport.Screens.click;
import static com.caltelix.movienmasti.testsupport.Screens.next;
import static com.caltelix.movienmasti.testsupport.Screens.started;
import static com.caltelix.movienmasti.testsupport.Screens.stored;
import static com.caltelix.movienmasti.testsupport.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.TextView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.login.LoginMainActivity;
import com.caltelix.movienmasti.ntcpassword.set.MpinActivity;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The TV accounts: a Vianet set-top box logs in with its CAS id (an empty field is refused before
 * anything is sent), and a NET TV user whose number the NTC login recognises logs in with the NET
 * TV password.
 */
@RunWith(RobolectricTestRunner.class)
public class SetTopBoxLoginTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  private LoginMainActivity hub;

  @Before
  public void openTheHub() {
    hub = Screens.loginHub();
  }

  private SetupBoxLoginActivity openVianet() {
    click(hub.findViewById(R.id.vianet_login));
    SetupBoxLoginActivity box = next(hub, SetupBoxLoginActivity.class);
    // Checks the provider label that the form shows for the button that opened it.
    assertEquals("vianet", ((TextView) box.findViewById(R.id.stb_name)).getText().toString());
    return box;
  }

  @Test
  public void aVianetBoxLogsIn() {
    SetupBoxLoginActivity box = openVianet();
    type(box.findViewById(R.id.cas_id), "box_eka");
    type(box.findViewById(R.id.cas_password), "box123");
    click(box.findViewById(R.id.submit_button));

    next(box, MainSectionActivity.class);
    assertEquals("Eka Lama", stored().getName());
    // LOGIN_BOX marks a box account, unlike the LOGIN_NORMAL that the e-mail form stores.
    assertEquals(LinkConfig.LOGIN_BOX, stored().getUserType());
  }

  @Test
  public void anEmptyPasswordIsRefused() {
    SetupBoxLoginActivity box = openVianet();
    type(box.findViewById(R.id.cas_id), "box_eka");
    // Only the id is typed. The empty password field brings the required-field message as a
    // snackbar anchored at cas_id, not as an error on the field.
    click(box.findViewById(R.id.submit_button));

    assertSnackbar(box.getString(R.string.error_field_required), box.findViewById(R.id.cas_id));
    // No screen was started, so the refused form stays open.
    assertNull(started(box));
  }

  @Test
  public void aNetTvUserLogsInWithTheNetTvPassword() {
    click(hub.findViewById(R.id.login_ntc));
    Dialog numberDialog = awaitDialog(R.id.phone_nos_ntc);
    type(numberDialog.findViewById(R.id.phone_nos_ntc), "9851000004");
    click(numberDialog.findViewById(R.id.login_dbtn_send_code));
    // For this number the backend's answer opens a dialog with an ok_button before the password
    // screen, and clicking it continues to MpinActivity.
    click(awaitDialog(R.id.ok_button).findViewById(R.id.ok_button));
    MpinActivity password = next(hub, MpinActivity.class);
    // The TV password goes into the same mpin field that an MPIN login uses, and send_mpin submits
    // it.
    type(password.findViewById(R.id.mpin), "nettv123");
    click(password.findViewById(R.id.send_mpin));

    next(password, MainSectionActivity.class);
    assertEquals("Dipa Gurung", stored().getName());
    assertEquals(LinkConfig.LOGIN_NETTV, stored().getUserType());
  }
}
