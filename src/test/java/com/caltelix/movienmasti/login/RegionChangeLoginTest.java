/*
 * Follows one account through a login that the backend answers with a terms dialog instead of a
 * session. The test checks the terms text in the dialog's WebView and checks that the agree button
 * starts disabled. It then fires the page-finished callback by hand, accepts, and checks the user
 * stored after the re-login.
 */
package com.caltelix.movienmasti.login;

import static com.caltelix.movienmasti.testsupport.Screens.awaitDialog;
import static com.caltelix.movienmasti.testsupport.Screens.click;
import static com.caltelix.movienmasti.testsupport.Screens.next;
import static com.caltelix.movienmasti.testsupport.Screens.stored;
import static com.caltelix.movienmasti.testsupport.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.testsupport.Screens;
import com.caltelix.movienmasti.testsupport.TestBackend;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A user registered in another region logs in: the server answers 413, the new region's terms
 * are shown, and once they are accepted the re-login moves the account here and opens the main
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionChangeLoginTest {

  @BeforeClass
  public static void startBackend() {
    TestBackend.start();
  }

  @Test
  public void acceptingTheNewRegionsTermsLogsIn() {
    LoginMainActivity hub = Screens.loginHub();
    click(hub.findViewById(R.id.sign_in_button));
    LoginActivity form = next(hub, LoginActivity.class);
    type(form.findViewById(R.id.username), "om@example.com");
    type(form.findViewById(R.id.password), "secret123");
    click(form.findViewById(R.id.sign_in_button));

    Dialog terms = awaitDialog(R.id.btnAgree);
    WebView page = terms.findViewById(R.id.termsConditionWebView);
    // Robolectric's WebView shadow renders nothing; it records the last loadDataWithBaseURL call,
    // and its data is the HTML the dialog loaded.
    assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("You are now in Nepal."));
    assertFalse(terms.findViewById(R.id.btnAgree).isEnabled());
    // Robolectric never finishes loading a page by itself, so the WebViewClient's onPageFinished
    // is invoked directly before the agree button is clicked.
    shadowOf(page).getWebViewClient().onPageFinished(page, null);
    click(terms.findViewById(R.id.btnAgree));

    next(form, MainSectionActivity.class);
    assertEquals("Om Bhandari", stored().getName());
    // The stored location is the new region's code, which shows the re-login moved the account.
    assertEquals("NP", stored().getLocation());
  }
}
