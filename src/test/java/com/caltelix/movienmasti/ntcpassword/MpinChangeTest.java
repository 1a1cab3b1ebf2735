package com.caltelix.movienmasti.ntcpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.lifecycle.LiveData;
import com.caltelix.movienmasti.apimanager.ApiManager;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.ntc.NtcPasswordChangeResponse;
import com.caltelix.movienmasti.ntcpassword.update.MpinUpdateDataModel;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;

/**
 * A phone user changes the MPIN: the old one must be right; the change gives a new session and
 * the new MPIN logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class MpinChangeTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  private static Response<UserData> logIn(String mpin) {
    return ApiManager.getAdapter()
        .create(NtcPasswordApiInterface.class)
        .getNtcPasswordLogin("9851000003", mpin)
        .blockingFirst();
  }

  private static NtcPasswordChangeResponse change(String authorization, String oldMpin) {
    LiveData<NtcPasswordChangeResponse> answer =
        // the values go in the order that UpdatePasswordActivity passes them
        MpinUpdateDataModel.getInstance().sendUpdateMpin(authorization, oldMpin, "5678", "5678");
    TestBackend.await(() -> answer.getValue() != null);
    return answer.getValue();
  }

  @Test
  public void theMpinIsChanged() {
    String authorization = "Bearer " + logIn("1234").body().getToken();

    NtcPasswordChangeResponse wrong = change(authorization, "0000");
    assertEquals("422", wrong.getResponseCode());
    assertEquals("The old password is incorrect.", wrong.getError());

    NtcPasswordChangeResponse changed = change(authorization, "1234");
    assertEquals("200", changed.getResponseCode());
    assertNotNull(changed.getToken());
    assertEquals(401, logIn("1234").code());
    assertEquals(200, logIn("5678").code());
  }
}
