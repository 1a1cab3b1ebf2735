package com.caltelix.movienmasti.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.lifecycle.LiveData;
import backend.BackendServer;
import com.caltelix.movienmasti.entity.login.ForgetPasswordResponse;
import com.caltelix.movienmasti.entity.login.NormalOTP;
import com.caltelix.movienmasti.entity.login.NormalOTPSuccessResponse;
import com.caltelix.movienmasti.login.forget_password_email.NormalForgotPasswordWithEmailDataModel;
import com.caltelix.movienmasti.login.otp_verify.NormalOTPDataModel;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A forgotten password by e-mail: a registered address gets a code, which the server then
 * verifies; another address gets the reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordByEmailTest {
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  private static ForgetPasswordResponse ask(String email) {
    LiveData<ForgetPasswordResponse> answer =
        NormalForgotPasswordWithEmailDataModel.getInstance().sendEmailForOTPToForgotPassword(email);
    TestBackend.await(() -> answer.getValue() != null);
    return answer.getValue();
  }

  @Test
  public void aRegisteredAddressGetsACode() {
    ForgetPasswordResponse answer = ask("asha@example.com");
    assertEquals("200", answer.getResponseCode());
    assertEquals("A verification code has been sent to asha@example.com.", answer.getSuccess());
    assertNotNull(server.lastCodeSentTo("asha@example.com"));
  }

  @Test
  public void theMailedCodeIsVerified() {
    ask("bikash@example.com");
    NormalOTP typed = new NormalOTP();
    typed.setEmail("bikash@example.com");
    typed.setCode(server.lastCodeSentTo("bikash@example.com"));
    LiveData<NormalOTPSuccessResponse> answer =
        NormalOTPDataModel.getInstance().sendNormalEmailForOTP(typed);
    TestBackend.await(() -> answer.getValue() != null);

    assertEquals("200", answer.getValue().getResponseCode());
    assertNotNull(answer.getValue().getHashvalue());
  }

  @Test
  public void anUnknownAddressGetsTheServersReason() {
    ForgetPasswordResponse answer = ask("nobody@example.com");
    assertEquals("404", answer.getResponseCode());
    assertEquals("No account has the e-mail address nobody@example.com.", answer.getError());
  }
}
