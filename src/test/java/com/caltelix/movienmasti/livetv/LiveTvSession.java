package com.caltelix.movienmasti.livetv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.login.UserPremium;
import com.caltelix.movienmasti.livetv.list.ChannelActivity;
import com.caltelix.movienmasti.livetv.playing.ChannelPlayingActivity;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.testsupport.Hub;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.squareup.picasso.Picasso;
import io.realm.Realm;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The session a live TV test starts from, and what Android does around the screens. */
public final class LiveTvSession {

  private LiveTvSession() {}

  /** The app's Picasso; without the library's manifest its provider never runs. */
  public static void picasso() {
    try {
      Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
    } catch (IllegalStateException alreadySet) {
      // one per sandbox
    }
  }

  /** A guest, as the start screen stores one: no token, not premium. */
  public static void guest() {
    picasso();
    UserData user = new UserData();
    user.setUserId(1);
    user.setToken("");
    user.setUserType(LinkConfig.LOGIN_GUEST);
    UserPremium premium = new UserPremium();
    premium.setPremium(false);
    user.setUserPremium(premium);
    store(user, false);
  }

  /** A user signed in through the backend, stored as the login screens store one. */
  public static UserData signIn(String email) {
    picasso();
    UserData user = TestBackend.logIn(email, "secret123");
    user.setUserType(LinkConfig.LOGIN_NORMAL);
    store(user, user.getUserPremium().getPremium());
    return user;
  }

  private static void store(UserData user, boolean premium) {
    Realm realm = Realm.getDefaultInstance();
    RealmCreateOrUpdate.addUserDataInfo(user, realm);
    realm.executeTransaction(r -> {
      PremiumCheck check = new PremiumCheck();
      check.setPremium(premium);
      r.insertOrUpdate(check);
    });
  }

  /** The activity that the given one started last, created and shown. */
  @SuppressWarnings("unchecked")
  public static <T extends Activity> ActivityController<T> next(Activity from) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    try {
      return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * The player that tapping the channel in the Live TV row of the hub's home page opens, once it
   * has found the channel among the categories it fetches.
   */
  public static ActivityController<ChannelPlayingActivity> playFromHome(String channel) {
    MainSectionActivity hub = Hub.open();
    tap(Hub.homeRow(hub, row -> find(row, "Live TV") != null), channel);
    ActivityController<ChannelPlayingActivity> player = next(hub);
    TestBackend.await(() -> channel.contentEquals(((TextView) player.get().findViewById(R.id.toolbarTitle)).getText()));
    return player;
  }

  /** The intent with which tapping the channel in its category's row of the list opens the player. */
  public static Intent tapInList(String category, String channel) {
    ChannelActivity list = Robolectric.buildActivity(ChannelActivity.class).setup().get();
    RecyclerView rows = list.findViewById(R.id.channel_recycler_view);
    TestBackend.await(() -> rows.getChildCount() > 0);
    for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
      rows.scrollToPosition(i);
      shadowOf(Looper.getMainLooper()).idle();
      for (int j = 0; j < rows.getChildCount(); j++) {
        View row = rows.getChildAt(j);
        if (category.contentEquals(((TextView) row.findViewById(R.id.header)).getText())) {
          tap(row, channel);
          return shadowOf(list).getNextStartedActivity();
        }
      }
    }
    throw new AssertionError("no row " + category);
  }

  /**
   * What Android's media framework does with the stream a VideoView is given: it opens the address,
   * then reports the video prepared, or an error when the server doesn't serve it.
   */
  public static void mediaFrameworkOpens(VideoView video) throws IOException {
    String address = shadowOf(video).getVideoURIString();
    HttpURLConnection stream = (HttpURLConnection) new URL(address).openConnection();
    int status = stream.getResponseCode();
    stream.disconnect();
    if (status < 400) {
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address), new ShadowMediaPlayer.MediaInfo(-1, 0));
      MediaPlayer player = new MediaPlayer();
      player.setDataSource(address);
      player.prepare();
      shadowOf(video).getOnPreparedListener().onPrepared(player);
    } else {
      shadowOf(video).getOnErrorListener().onError(new MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps the view in a list whose text is the given one (an item of a row, say). */
  public static void tap(View root, String text) {
    View found = find(root, text);
    if (found == null) throw new AssertionError("nothing shows " + text);
    while (!found.hasOnClickListeners()) found = (View) found.getParent();
    found.performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  public static View find(View root, String text) {
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = find(((ViewGroup) root).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
