package com.caltelix.movienmasti.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;
import backend.BackendServer;
import com.caltelix.movienmasti.entity.login.NormalEmailOTPSuccessResponse;
import com.caltelix.movienmasti.register.otp_email.NormalEmailOTPDataModel;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The registration form: a new address gets a code by mail; an address already registered is
 * refused with the server's reason.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationFormTest {
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  private static NormalEmailOTPSuccessResponse send(String email) {
    LiveData<NormalEmailOTPSuccessResponse> answer =
        NormalEmailOTPDataModel.getInstance()
            .sendNormalEmailForOTP("Ira", "Joshi", email, "9841000010", "secret123", "secret123");
    TestBackend.await(() -> answer.getValue() != null);
    return answer.getValue();
  }

  @Test
  public void aNewAddressGetsACode() {
    NormalEmailOTPSuccessResponse answer = send("ira@example.com");
    assertEquals("200", answer.getResponseCode());
    assertEquals("A verification code has been sent to ira@example.com.", answer.getMessage());
    assertNotNull(server.lastCodeSentTo("ira@example.com"));
  }

  @Test
  public void aRegisteredAddressIsRefused() {
    NormalEmailOTPSuccessResponse answer = send("asha@example.com");
    assertEquals("422", answer.getResponseCode());
    assertEquals("The e-mail address has already been taken.", answer.getMessage());
    assertNull(server.lastCodeSentTo("asha@example.com"));
  }
}
