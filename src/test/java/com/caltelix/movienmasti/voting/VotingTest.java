/*
 * Drives the voting screens under Robolectric against the shared test backend and checks both what
 * they show and what the server counts. Each test first stores a guest or signed-in user in Realm,
 * then reaches screens by clicking through the app and rebuilding each started activity from its
 * recorded intent, so one screen's click yields the next screen's instance. Payments are driven by
 * choosing a way to pay and then either returning a cancelled result or invoking the app's success
 * listeners directly, after which the server's refusal is checked. tally reads vote counts over
 * HTTP before and after, so a test can show that a vote was counted once or not at all. The server
 * is static and shared, so the load-failure test must resume it in finally.
 */
package com.caltelix.movienmasti.voting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static com.caltelix.movienmasti.testsupport.Screens.assertSnackbar;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendServer;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.fonepay.FonePayWebActivity;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.testsupport.Hub;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.caltelix.movienmasti.youtube.YoutubePlayerActivity;
import com.esewa.android.sdk.payment.ESewaPaymentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;
import com.stripe.android.model.Token;
import io.realm.Realm;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Voting: the contest (from its banner on the home page) with its judges, contestants and their
 * highlights; a free vote (from a contestant's vote button on the home page), which the server
 * counts once; and votes bought with each way to pay, which the payment stand-ins and the
 * server's verifications leave unpaid, so they don't count.
 */
@RunWith(RobolectricTestRunner.class)
public class VotingTest {

  /**
   * Shared by every test so that the HTTP tally and the stop and resume reach the same backend the
   * app talks to.
   */
  private static BackendServer server;

  @BeforeClass
  public static void startBackend() {
    server = TestBackend.start();
  }

  @Before
  public void picasso() {
    // Registered before each test because the screens load images through Picasso, and
    // Picasso.get() takes its context from this provider.
    Robolectric.setupContentProvider(PicassoProvider.class);
  }

  @Test
  public void theContestShowsItsJudgesContestantsAndTheirHighlightsWhichPlay() {
    guest();
    VotingDetailActivity contest = openContest();
    assertEquals("Voice of the Valley", contest.toolbarTitle.getText().toString());
    assertEquals(View.VISIBLE, contest.votingOpenLayout.getVisibility());
    assertEquals(3, contest.judgeRecycler.getAdapter().getItemCount());
    // "Vote Now" lists who may be voted for; "Eliminated" and "All" the others too
    assertEquals(4, contest.contestantRecycler.getAdapter().getItemCount());
    // Filter rows are found by their label; the counts that follow come from the backend's
    // contestant data, which has one eliminated contestant and six in all.
    row(contest.filterRecycler, "Eliminated").performClick();
    assertEquals(1, contest.contestantRecycler.getAdapter().getItemCount());
    // row throws an AssertionError when the text is absent, so this call alone asserts who is
    // listed under the filter.
    row(contest.contestantRecycler, "Gopal Tamang");
    row(contest.filterRecycler, "All").performClick();
    assertEquals(6, contest.contestantRecycler.getAdapter().getItemCount());
    // The query filters the list already loaded under "All" without submitting it; one contestant
    // matches.
    contest.searchView.setQuery("asha", false);
    assertEquals(1, contest.contestantRecycler.getAdapter().getItemCount());

    row(contest.judgeRecycler, "Rita Karki").performClick();
    // open consumes the next activity the contest screen started and checks its class, so each
    // click must start exactly the screen asserted next.
    JudgeDetailActivity judge = open(JudgeDetailActivity.class, contest);
    assertEquals("Folk singer with thirty years on stage.", judge.description.getText().toString());

    contest.voteButton.performClick();
    ContestantListActivity everyone = open(ContestantListActivity.class, contest);
    assertEquals(4, everyone.recyclerView.getAdapter().getItemCount());

    row(contest.contestantRecycler, "Asha Rai").findViewById(R.id.viewDetail).performClick();
    ContestantDetailActivity asha = open(ContestantDetailActivity.class, contest);
    // The highlights load asynchronously, and the progress view going GONE marks their arrival.
    TestBackend.await(() -> asha.highlightProgress.getVisibility() == View.GONE);
    assertEquals("01", asha.consNumber.getText().toString());
    assertEquals(View.VISIBLE, asha.highlightHeader.getVisibility());
    // the first page of her three highlights; the player loads the next one
    assertEquals(2, asha.highLightRecycler.getAdapter().getItemCount());
    row(asha.highLightRecycler, "Round 2 performance").performClick();
    YoutubePlayerActivity player = open(YoutubePlayerActivity.class, asha);
    RecyclerView episodes = player.findViewById(R.id.videoListView);
    // The player's list is laid out by hand so its rows bind and its end is reached, which asks
    // for the next page; the expected 3 is the first page's 2 plus 1 more.
    layOut(episodes);
    TestBackend.await(() -> episodes.getAdapter().getItemCount() == 3);
  }

  @Test
  public void aContestThatCanNotBeLoadedSaysWhy() {
    guest();
    // A stopped server makes the contest's request fail to connect; the finally block resumes it
    // because the later tests share the same static server.
    server.stop();
    try {
      // Built directly rather than from the home page, which itself needs the server.
      VotingDetailActivity contest = Robolectric.buildActivity(VotingDetailActivity.class).setup().get();
      TestBackend.await(() -> contest.progressBar.getVisibility() == View.GONE);
      assertEquals(View.VISIBLE, contest.errorText.getVisibility());
      // The screen shows the app's connection-failure constant word for word and hides the voting
      // layout.
      assertEquals(LinkConfig.ERROR_CONNECT_EXCEPTION, contest.errorText.getText().toString());
      assertEquals(View.GONE, contest.votingLayout.getVisibility());
    } finally {
      resume();
    }
  }

  @Test
  public void aSignedInVoterCastsTheFreeVoteWhichTheServerCountsOnce() throws IOException {
    signIn("asha@example.com");
    // The count is read before voting, so the later check is relative and does not depend on votes
    // other tests have cast.
    int before = tally("Bikram Thapa");
    // the vote button of the contestant on the home page's row
    MainSectionActivity hub = Hub.open();
    // The home row is chosen by its heading, because texts collects the text of every TextView in
    // the row, nested ones included.
    RecyclerView singers = Hub.homeRow(hub, row -> texts(row, new ArrayList<>()).contains("Vote for your singer"))
        .findViewById(R.id.genre_horizontal_recycler_view);
    row(singers, "Bikram Thapa").findViewById(R.id.voteBtn).performClick();
    // The vote screen may start only after an asynchronous step, so the test waits for the start
    // before opening it.
    TestBackend.await(() -> shadowOf(hub).peekNextStartedActivity() != null);
    VotingPackageActivity vote = open(VotingPackageActivity.class, hub);
    assertEquals("Bikram Thapa", vote.name.getText().toString());
    vote.voteBtn.performClick();
    // Without a package chosen, the vote button only warns in a snackbar.
    assertSnackbar("Please choose a vote package.", vote.voteBtn);

    View free = row(vote.packageRecycler, "Free vote");
    assertEquals("One free vote with your account", ((TextView) free.findViewById(R.id.description)).getText().toString());
    free.performClick();
    vote.voteBtn.performClick();
    // The confirmation dialog appears only after the server answers, so the test waits for an
    // AlertDialog to be the latest dialog.
    TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
    AlertDialog counted = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Your 1 vote(s) for Bikram Thapa have been counted.",
        ((TextView) counted.findViewById(android.R.id.message)).getText().toString());
    // The server count rose by exactly one, matching the "1 vote(s)" in the message.
    assertEquals(before + 1, tally("Bikram Thapa"));
    counted.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Idling the main looper runs the work queued by the button's handler, so the screen's finish
    // has taken effect before isFinishing is checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(vote.isFinishing());

    // the contest offers no second one
    VotingPackageActivity again = openPackages("Bikram Thapa");
    View used = row(again.packageRecycler, "Free vote");
    assertEquals("You have already used", ((TextView) used.findViewById(R.id.description)).getText().toString());
    assertFalse(used.isEnabled());
    // and the server refuses one asked for from a screen that still offered it
    Intent stale = new Intent(again.getIntent()).putExtra("freeVote", true);
    VotingPackageActivity late = Robolectric.buildActivity(VotingPackageActivity.class, stale).setup().get();
    row(late.packageRecycler, "Free vote").performClick();
    late.voteBtn.performClick();
    // A refused request's snackbar shows the HTTP status in brackets, followed by the server's
    // message.
    assertSnackbar("[409]You have already used your free vote.", late.voteBtn);
    assertEquals(before + 1, tally("Bikram Thapa"));
  }

  @Test
  public void everyWayToPayLeavesTheVotesUnpaidAndUncounted() throws IOException {
    guest();
    int before = tally("Dipa Shrestha");
    VotingPackageActivity vote = openPackages("Dipa Shrestha");
    // a guest can't take the free vote
    View free = row(vote.packageRecycler, "Free vote");
    assertEquals("Please Login to get Free vote", ((TextView) free.findViewById(R.id.description)).getText().toString());
    assertEquals(View.VISIBLE, free.findViewById(R.id.login_btn).getVisibility());
    // A paid package is chosen first; the 8 ways are the six tried one by one below plus the two
    // banks in the loop.
    row(vote.packageRecycler, "10 votes").performClick();
    RecyclerView ways = waysToPay(vote);
    assertEquals(8, ways.getAdapter().getItemCount());
    // One shadow serves the whole test, so each startedForResult drains the result-started intents
    // recorded since the previous call.
    ShadowActivity screen = shadowOf(vote);

    pay(vote, "eSewa");
    // Cancelling the payment SDK's activity is imitated by sending RESULT_CANCELED, with no data,
    // back to the vote screen.
    screen.receiveResult(startedForResult(screen, ESewaPaymentActivity.class), Activity.RESULT_CANCELED, null);
    assertSnackbar("Your transaction has been cancelled.", vote.voteBtn);

    pay(vote, "Khalti");
    // confirm presses Pay on the app's own confirmation dialog; Rs. 100 is the price shown for the
    // 10-vote package.
    confirm("Pay Rs. 100 with Khalti for 10 votes for Dipa Shrestha?");
    // The wait ends on any toast, and the next line checks that its text says the checkout closed
    // before payment.
    TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
    assertTrue(ShadowToast.getTextOfLatestToast().contains("closed before payment"));

    pay(vote, "IME Pay");
    confirm("Pay Rs. 100 with IME Pay for 10 votes for Dipa Shrestha?");
    // After confirming, the loader is hidden, so this way leaves nothing pending on the vote
    // screen.
    assertEquals(View.GONE, vote.loader.getVisibility());

    pay(vote, "FonePay");
    // The FonePayWebActivity intent carries the request type and an HTML page, and the page here
    // holds the backend's refusal of QR payments.
    Intent fonePay = startedForResult(screen, FonePayWebActivity.class);
    assertEquals("voting", fonePay.getStringExtra("type"));
    assertTrue(fonePay.getStringExtra("web").contains("QR payments aren't taken here."));
    // Cancelled so the vote screen is back in its normal state before the next way is tried.
    screen.receiveResult(fonePay, Activity.RESULT_CANCELED, null);

    pay(vote, "Card (Stripe)");
    assertEquals(View.VISIBLE, vote.stripeDialog.getVisibility());
    Button proceed = vote.stripeDialog.findViewById(R.id.stripe_proceed);
    proceed.performClick();
    // The wait ends once proceed is enabled again, which the test takes as the end of the card
    // request.
    TestBackend.await(() -> proceed.isEnabled());
    assertSnackbar("Your card was declined: no card payment is taken here.", vote.voteBtn);
    vote.stripeDialog.findViewById(R.id.stripe_close).performClick();
    // Closing hides the card sheet, so the next pay call starts again from the vote button.
    assertEquals(View.GONE, vote.stripeDialog.getVisibility());

    pay(vote, "Paytm");
    assertSnackbar("Transaction Cancelled.", vote.voteBtn);

    // Both banks open the same NICWebActivity checkout, so one loop covers them with the same
    // steps and the same cancelled message.
    for (String bank : new String[] {"NIC Asia", "Nabil"}) {
      pay(vote, bank);
      Intent checkout = startedForResult(screen, NICWebActivity.class);
      assertEquals("vote", checkout.getStringExtra("type"));
      // The checkout screen is built from its recorded intent so the page it loads into the
      // WebView can be read.
      NICWebActivity page = Robolectric.buildActivity(NICWebActivity.class, checkout).setup().get();
      // the bank's page shows; the customer follows its Cancel link
      WebView web = page.findViewById(R.id.webView1);
      String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
      // The Cancel link's URL is taken from the loaded HTML rather than written into the test, so
      // the test follows whatever URL the backend's page holds.
      Matcher cancel = Pattern.compile("<a href=\"([^\"]*)\">Cancel</a>").matcher(html);
      assertTrue(html, cancel.find());
      // Calling onPageFinished with that URL imitates the WebView reaching it, and the app's
      // client answers by finishing the page with a result.
      shadowOf(web).getWebViewClient().onPageFinished(web, cancel.group(1));
      assertTrue(page.isFinishing());
      // The page's own result code and intent are handed back to the vote screen, as Android would
      // deliver them when the page finishes.
      screen.receiveResult(checkout, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
      assertSnackbar("Your transaction is cancelled.", vote.voteBtn);
    }

    // Every way to pay left the count where it started.
    assertEquals(before, tally("Dipa Shrestha"));
  }

  @Test
  public void aFonePayRequestEndsWithTheVoteScreenThatStartedIt() {
    guest();
    VotingDetailActivity contest = openContest();
    row(contest.contestantRecycler, "Dipa Shrestha").findViewById(R.id.voteBtn).performClick();
    ActivityController<VotingPackageActivity> screen =
        Robolectric.buildActivity(VotingPackageActivity.class, shadowOf(contest).getNextStartedActivity()).setup();
    VotingPackageActivity vote = screen.get();
    row(vote.packageRecycler, "10 votes").performClick();
    pay(vote, "FonePay");
    // The latest dialog right after choosing FonePay is the one shown while its request runs.
    Dialog connecting = ShadowDialog.getLatestDialog();
    // Destroying the screen mid-request must dismiss that dialog, and once the backend has
    // settled, the late answer must not start the FonePay page from the dead screen.
    screen.pause().stop().destroy();
    assertFalse(connecting.isShowing());
    TestBackend.settle();
    // Drains every activity started for a result and checks that none is FonePayWebActivity.
    for (ShadowActivity.IntentForResult next; (next = shadowOf(vote).getNextStartedActivityForResult()) != null; ) {
      assertNotEquals(FonePayWebActivity.class.getName(), next.intent.getComponent().getClassName());
    }
  }

  @Test
  public void aPaymentThatIsNotPaidIsRefusedAtItsVerificationWhichCanBeRetried() throws IOException {
    guest();
    int before = tally("Chandra Gurung");
    VotingPackageActivity vote = openPackages("Chandra Gurung");
    row(vote.packageRecycler, "50 votes").performClick();
    waysToPay(vote);
    ShadowActivity screen = shadowOf(vote);

    // eSewa, as if paid: the server has no record of it; Retry asks again with the same reference
    pay(vote, "eSewa");
    Dialog shown = ShadowDialog.getLatestDialog();
    // A success result shaped like the SDK's confirmation JSON, carrying this screen's productId
    // and a reference the backend has never seen, so verification is refused with 402.
    Intent paid = new Intent().putExtra("com.esewa.android.sdk.paymentConfirmation",
        "{\"productId\":\"" + vote.productId + "\",\"transactionDetails\":{\"referenceId\":\"0004ESW\",\"status\":\"COMPLETE\"}}");
    screen.receiveResult(startedForResult(screen, ESewaPaymentActivity.class), Activity.RESULT_OK, paid);
    // refusal waits for a dialog newer than the one shown and checks that it begins with the error
    // and names the reference in parentheses.
    Dialog refused = refusal(shown, "[402]eSewa has no record of this payment.", "0004ESW");
    // Retry asks again with the same reference and brings up a new refusal, so the second check
    // compares against the first refusal dialog.
    refused.findViewById(R.id.topup_retry).performClick();
    refusal(refused, "[402]eSewa has no record of this payment.", "0004ESW");

    // Khalti and IME Pay, as if paid, from the dialog that opens them
    pay(vote, "Khalti");
    Dialog khaltiDialog = confirm("Pay Rs. 400 with Khalti for 50 votes for Chandra Gurung?");
    Map<String, Object> khalti = new HashMap<>();
    // 40000 is 100 times the Rs. 400 in the confirmation text, the amount given in its smallest
    // unit.
    khalti.put("amount", 40000);
    khalti.put("token", "khalti-token-4");
    khalti.put("product_identity", vote.productId);
    khalti.put("product_name", vote.productName);
    // The app's listener chain is called directly, as a successful checkout would call it; the
    // dismiss listener ties it to the vote screen and the confirmation dialog.
    new DialogKhaltiCheckoutListener(new DialogDismissListener(vote, khaltiDialog)).onSuccess(khalti);
    // Two seconds of main-looper time let any delayed work posted by the listener run before the
    // refusal is awaited.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    refusal(khaltiDialog, "[402]Khalti has no record of this payment.", "khalti-token-4");

    pay(vote, "IME Pay");
    Dialog imeDialog = confirm("Pay Rs. 400 with IME Pay for 50 votes for Chandra Gurung?");
    new DialogImePaymentListener(new DialogDismissListener(vote, imeDialog))
        .onSuccess(100, "Success", "ime-token", "9800000004", "signature", "IME-REF-4");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    refusal(imeDialog, "[402]IME Pay has no record of this payment.", "IME-REF-4");

    // a card that Stripe tokenised
    pay(vote, "Card (Stripe)");
    View close = vote.stripeDialog.findViewById(R.id.stripe_close);
    // The close button's listener is the card form object, which also holds the proceed button, so
    // the test can hand it a token directly.
    StripeCloseListener form = (StripeCloseListener) shadowOf(close).getOnClickListener();
    // Imitates Stripe returning a token; the backend refuses the charge, and the form's proceed
    // button is enabled again for another try.
    new StripeTokenCallback(form).onSuccess(new Token("tok_visa_4"));
    assertSnackbar("[402]Stripe has no record of this charge.", vote.voteBtn);
    assertTrue(form.proceedButton.isEnabled());
    close.performClick();

    // a Paytm order that Paytm reports
    Bundle order = new Bundle();
    order.putString("ORDERID", "paytm-order-4");
    // The callback receives a bundle with only an order id; the listener gets the vote screen and
    // a null second argument.
    new PaytmTransactionCallback(new PaytmPaymentListener(vote, null)).onTransactionResponse(order);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertSnackbar("[402]Paytm has no record of this payment.", vote.voteBtn);

    // None of the verified-but-unpaid payments changed the count.
    assertEquals(before, tally("Chandra Gurung"));
  }

  // ---- the voter ----

  private static void guest() {
    // The guest is written in one Realm transaction with the guest user type and an empty token;
    // the paid-vote test expects such a user to be offered a login for the free vote.
    Realm.getDefaultInstance().executeTransaction(realm -> {
      UserData guest = new UserData();
      guest.setUserId(1);
      guest.setToken("");
      guest.setUserEmail("guest@mail.example");
      guest.setUserType(LinkConfig.LOGIN_GUEST);
      realm.insertOrUpdate(guest);
    });
  }

  private static void signIn(String email) {
    // Logs in against the backend for a real token, then marks the user as logged in with the
    // normal type before storing it through the app's own Realm helper.
    UserData user = TestBackend.logIn(email, "secret123");
    user.setLoggedin(true);
    user.setUserType(LinkConfig.LOGIN_NORMAL);
    RealmCreateOrUpdate.addUserDataInfo(user, Realm.getDefaultInstance());
  }

  // ---- the screens ----

  /** The contest, from its banner on the home page. */
  private static VotingDetailActivity openContest() {
    MainSectionActivity hub = Hub.open();
    // The contest banner's row is found by its banner view, and clicking the banner starts the
    // contest screen.
    Hub.homeRow(hub, row -> row.findViewById(R.id.vote_banner) != null).findViewById(R.id.vote_banner).performClick();
    VotingDetailActivity contest = open(VotingDetailActivity.class, hub);
    // The contest data is in place once its progress bar is gone.
    TestBackend.await(() -> contest.progressBar.getVisibility() == View.GONE);
    return contest;
  }

  /** The vote screen, from the contestant's vote button on the contest's list. */
  private static VotingPackageActivity openPackages(String contestant) {
    VotingDetailActivity contest = openContest();
    row(contest.contestantRecycler, contestant).findViewById(R.id.voteBtn).performClick();
    return open(VotingPackageActivity.class, contest);
  }

  /** The screen that the activity started last, opened with its intent. */
  private static <T extends Activity> T open(Class<T> screen, Activity from) {
    // The shadow's next started activity is consumed, so two calls on one activity read two
    // different starts.
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    // setup drives the new activity through create, start and resume, so its views exist when it
    // is returned.
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  /** The intent with which the screen started the other one for a result. */
  private static Intent startedForResult(ShadowActivity from, Class<? extends Activity> screen) {
    // A one-element array, because the lambda can only write through an effectively final
    // reference.
    Intent[] found = new Intent[1];
    TestBackend.await(() -> {
      // Each poll drains every intent started for a result and keeps the one for the wanted
      // screen, so earlier unrelated starts are dropped rather than left to block the match.
      for (ShadowActivity.IntentForResult next; (next = from.getNextStartedActivityForResult()) != null; ) {
        if (screen.getName().equals(next.intent.getComponent().getClassName())) found[0] = next.intent;
      }
      return found[0] != null;
    });
    return found[0];
  }

  private static RecyclerView waysToPay(VotingPackageActivity vote) {
    RecyclerView ways = vote.paymentView.findViewById(R.id.payment_recycler);
    // The adapter of ways to pay is set asynchronously.
    TestBackend.await(() -> ways.getAdapter() != null);
    return ways;
  }

  /** The vote button, then a way to pay on the sheet it shows. */
  private static void pay(VotingPackageActivity vote, String way) {
    vote.voteBtn.performClick();
    // With a package chosen, the vote button must show the payment sheet.
    assertEquals(View.VISIBLE, vote.paymentView.getVisibility());
    row(waysToPay(vote), way).performClick();
  }

  /** The dialog that names the payment, answered with Pay. */
  private static Dialog confirm(String question) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(question, ((TextView) dialog.findViewById(R.id.confirm_message)).getText().toString());
    dialog.findViewById(R.id.confirm_pay).performClick();
    // Idling runs the click handler's queued work, including the dismissal, before the dialog is
    // checked as closed.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    return dialog;
  }

  /** The dialog that says the payment was not verified, once it shows after the one before. */
  private static Dialog refusal(Dialog before, String error, String reference) {
    // The new dialog must differ from the previous one and carry the refusal message view, so a
    // leftover or unrelated dialog cannot satisfy the wait.
    TestBackend.await(() -> ShadowDialog.getLatestDialog() != before
        && ShadowDialog.getLatestDialog().findViewById(R.id.topup_message) != null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    String message = ((TextView) dialog.findViewById(R.id.topup_message)).getText().toString();
    // The message is the assertion's text, so a failure prints what the dialog actually said.
    assertTrue(message, message.startsWith(error) && message.contains("(" + reference + ")"));
    return dialog;
  }

  private static void layOut(RecyclerView list) {
    // An exact 1080 width and an unspecified height, then at least 1920 pixels of height, so
    // enough rows are attached as children to be searched.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1920));
  }

  /** The list's item that shows the text. */
  private static View row(RecyclerView list, String text) {
    // A RecyclerView has no child views until it is laid out; only attached children are searched,
    // so an item beyond the laid-out height is reported as not listed.
    layOut(list);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (!texts(list.getChildAt(i), new ArrayList<>()).contains(text)) continue;
      return list.getChildAt(i);
    }
    throw new AssertionError(text + " is not listed");
  }

  private static List<String> texts(View view, List<String> found) {
    // Collects text depth-first, in child order, through nested groups.
    if (view instanceof TextView) found.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), found);
    }
    return found;
  }

  // ---- the server ----

  /** The contestant's votes, as the server counts them. */
  private static int tally(String contestant) throws IOException {
    // Asks the backend's votes endpoint directly, outside the app, with the guest secret key
    // header; try-with-resources closes the response.
    Request contest = new Request.Builder().url(server.url() + BackendServer.V1 + "votes")
        .header("guest-secret-key", LinkConfig.GUEST_SECRET_KEY).build();
    try (Response answer = new OkHttpClient().newCall(contest).execute()) {
      for (JsonElement each : JsonParser.parseString(answer.body().string()).getAsJsonObject().getAsJsonArray("contestants")) {
        // Returns the votes of the first contestant with a matching name; if no name matches, the
        // loop falls through to the AssertionError.
        if (contestant.equals(each.getAsJsonObject().get("name").getAsString())) return each.getAsJsonObject().get("votes").getAsInt();
      }
    }
    throw new AssertionError(contestant + " is not a contestant");
  }

  /**
   * resume's IOException becomes an AssertionError, so it can be called in a finally block without
   * a throws clause.
   */
  private static void resume() {
    try {
      server.resume();
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }
}
