package com.caltelix.movienmasti.regionchange;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;
import com.caltelix.movienmasti.entity.LoginLiveData;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user registered in another region accepts the new one and logs in again the same way; after
 * that the ordinary login works.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionChangeTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  private static LoginLiveData relogin(String email, String password) {
    LiveData<LoginLiveData> answer =
        RegionChangeDataModel.getInstance()
            .autoLogin(LinkConfig.LOGIN_NORMAL, null, email, password, null, null, null, null, null, null);
    TestBackend.await(() -> answer.getValue() != null);
    return answer.getValue();
  }

  @Test
  public void theUserMovesToThisRegion() {
    assertEquals(401, relogin("gita@example.com", "wrong").getResponseCode());

    LoginLiveData moved = relogin("gita@example.com", "secret123");
    assertEquals(200, moved.getResponseCode());
    assertEquals("NP", moved.getUserData().getLocation());
    assertEquals("Gita Karki", TestBackend.logIn("gita@example.com", "secret123").getName());
  }
}
