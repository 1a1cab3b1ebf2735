package com.caltelix.movienmasti.devicelogin;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A logged-in user signs a TV in with the code it shows; a TV paired to one account can't be
 * taken by another, and a guest can't pair at all.
 */
@RunWith(RobolectricTestRunner.class)
public class DevicePairingTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  private static DeviceRegister pair(String authorization, String deviceId) {
    LiveData<DeviceRegister> answer =
        DeviceDataModel.getInstance().getDeviceRegisterData(authorization, deviceId);
    TestBackend.await(() -> answer.getValue() != null);
    return answer.getValue();
  }

  private static String session(String email) {
    return "Bearer " + TestBackend.logIn(email, "secret123").getToken();
  }

  @Test
  public void aUserPairsATv() {
    DeviceRegister paired = pair(session("asha@example.com"), "TV-4711");
    assertEquals(200, paired.getResponseCode());
    assertEquals("The device is now signed in as Asha.", paired.getMessage());

    DeviceRegister taken = pair(session("bikash@example.com"), "TV-4711");
    assertEquals(422, taken.getResponseCode());
    assertEquals("This device is signed in to another account.", taken.getMessage());
  }

  @Test
  public void aGuestCantPair() {
    DeviceRegister answer = pair("Bearer ", "TV-0815");
    assertEquals(401, answer.getResponseCode());
    assertEquals("Please log in first.", answer.getMessage());
  }
}
