package com.caltelix.movienmasti.ntc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;
import backend.BackendServer;
import com.caltelix.movienmasti.entity.ntc.NtcOTP;
import com.caltelix.movienmasti.entity.ntc.NtcOTPSuccessResponse;
import com.caltelix.movienmasti.entity.ntc.NtcPhoneNumberResponse;
import com.caltelix.movienmasti.ntc.forgetpassword.NtcForgotPasswordWithNumberDataModel;
import com.caltelix.movienmasti.ntc.login.NtcLoginWithNumberDataModel;
import com.caltelix.movienmasti.ntc.otp.NtcOTPDataModel;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Phone (NTC) login starts with the number: a new one gets a code by SMS, which the server then
 * verifies; a registered one goes to the MPIN login, a NET TV one is told so; a forgotten MPIN
 * sends a code to a registered one.
 */
@RunWith(RobolectricTestRunner.class)
public class NtcPhoneNumberTest {
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  private static NtcPhoneNumberResponse login(String phone) {
    return await(NtcLoginWithNumberDataModel.getInstance().sendNtcPhoneNumberForOTP(phone));
  }

  private static NtcPhoneNumberResponse forgot(String phone) {
    return await(
        NtcForgotPasswordWithNumberDataModel.getInstance()
            .sendNtcPhoneNumberForOTPToForgotPassword(phone));
  }

  private static NtcOTPSuccessResponse verify(NtcOTP typed) {
    LiveData<NtcOTPSuccessResponse> answer =
        NtcOTPDataModel.getInstance().sendNtcPhoneNumberForOTP(typed);
    TestBackend.await(() -> answer.getValue() != null);
    return answer.getValue();
  }

  private static NtcPhoneNumberResponse await(LiveData<NtcPhoneNumberResponse> data) {
    TestBackend.await(() -> data.getValue() != null);
    return data.getValue();
  }

  @Test
  public void aNewNumberGetsACodeBySms() {
    NtcPhoneNumberResponse answer = login("9860000001");
    assertEquals("200", answer.getResponseCode());
    assertEquals("A verification code has been sent to 9860000001.", answer.getSuccess());
    assertNotNull(server.lastCodeSentTo("9860000001"));
  }

  @Test
  public void theCodeFromTheSmsIsVerified() {
    login("9860000002");
    NtcOTP typed = new NtcOTP();
    typed.setPhone("9860000002");
    typed.setCode("000000".equals(server.lastCodeSentTo("9860000002")) ? "111111" : "000000");
    NtcOTPSuccessResponse wrong = verify(typed);
    assertEquals("422", wrong.getResponseCode());
    assertEquals("The verification code is incorrect.", wrong.getError());

    typed.setCode(server.lastCodeSentTo("9860000002"));
    NtcOTPSuccessResponse right = verify(typed);
    assertEquals("200", right.getResponseCode());
    assertNotNull(right.getHashvalue());
  }

  @Test
  public void aRegisteredNumberGoesToTheMpinLogin() {
    NtcPhoneNumberResponse answer = login("9851000003");
    assertEquals(String.valueOf(LinkConfig.CODE_ALREADY_REGISTER), answer.getResponseCode());
    assertNull(server.lastCodeSentTo("9851000003"));
  }

  @Test
  public void aNetTvNumberIsToldSo() {
    NtcPhoneNumberResponse answer = login("9851000004");
    assertEquals(
        String.valueOf(LinkConfig.CODE_ALREADY_REGISTER_NTC_NUMBER_IN_NETTV),
        answer.getResponseCode());
  }

  @Test
  public void aMalformedNumberGetsTheServersError() {
    NtcPhoneNumberResponse answer = login("98600");
    assertEquals("422", answer.getResponseCode());
    assertEquals("The phone number must have 10 digits.", answer.getError());
  }

  @Test
  public void aForgottenMpinSendsACodeToARegisteredNumberOnly() {
    assertEquals("200", forgot("9851000005").getResponseCode());
    assertNotNull(server.lastCodeSentTo("9851000005"));

    NtcPhoneNumberResponse unknown = forgot("9869999999");
    assertEquals("404", unknown.getResponseCode());
    assertEquals("9869999999 is not registered.", unknown.getError());
  }
}
