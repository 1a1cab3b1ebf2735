package com.caltelix.movienmasti.movie;

import static com.caltelix.movienmasti.livetv.LiveTvSession.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;
import androidx.recyclerview.widget.RecyclerView;
import com.caltelix.movienmasti.MainSectionActivity;
import com.caltelix.movienmasti.R;
import com.caltelix.movienmasti.SplashScreenActivity;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.realmOperations.RealmDelete;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.squareup.picasso.PicassoProvider;
import io.realm.Realm;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/** How a test reaches the movie screens: the session, the movies tab, taps, and the next screen. */
final class MovieScreens {

  private MovieScreens() {}

  /**
   * The session the start gives a guest. A device also creates the app's content providers when
   * it starts it; Robolectric leaves that to the test (Picasso's hands Picasso its context).
   */
  static void asGuest() {
    Robolectric.setupContentProvider(PicassoProvider.class);
    SplashScreenActivity.performGuestLogin(Realm.getDefaultInstance());
  }

  /**
   * A user who logged in (stored as the login stores one, over the guest's data) and started the
   * app again, which stores the premium status the server gives.
   */
  static UserData asUser(String email, String password) {
    asGuest();
    Realm realm = Realm.getDefaultInstance();
    UserData user = TestBackend.logIn(email, password);
    user.setUserType(LinkConfig.LOGIN_NORMAL);
    RealmDelete.deleteAllSchemas(realm);
    RealmCreateOrUpdate.addUserDataInfo(user, realm);
    PremiumCheck premium = new PremiumCheck();
    premium.setPremium(user.getUserPremium().getPremium());
    realm.executeTransaction(r -> r.insertOrUpdate(premium));
    return user;
  }

  /** The hub, with the movies tab tapped and its rows loaded. */
  static MainSectionActivity openMoviesTab() {
    MainSectionActivity hub = Robolectric.buildActivity(MainSectionActivity.class).setup().get();
    hub.findViewById(R.id.nav_movies).performClick();
    TestBackend.await(() -> find(hub.findViewById(R.id.movie_recycler_view), "Drama") != null);
    return hub;
  }

  /** The started activity that the screen opened last, set up; it must be of the given class. */
  static <T extends Activity> T next(Activity from, Class<T> type) {
    return nextController(from, type).get();
  }

  static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertNotNull("no screen was opened", intent);
    assertEquals(type.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(type, intent).setup();
  }

  /** Taps the row of a list that shows the text. */
  static void tap(RecyclerView list, String text) {
    for (int i = 0; i < list.getChildCount(); i++) {
      if (find(list.getChildAt(i), text) != null) {
        list.getChildAt(i).performClick();
        return;
      }
    }
    throw new AssertionError("no row shows " + text);
  }

  /**
   * What the device's media engine does with the video view's stream once the app has set it: it
   * is prepared when the server serves it (answers 200), else it fails with an I/O error.
   */
  static void openStream(VideoView video) {
    ShadowVideoView shadow = shadowOf(video);
    TestBackend.await(() -> shadow.getVideoURIString() != null);
    String url = shadow.getVideoURIString();
    MediaPlayer player = new MediaPlayer();
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      if (connection.getResponseCode() != 200) {
        shadow.getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        return;
      }
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 0));
      player.setDataSource(url);
      player.prepare();
    } catch (IOException e) {
      throw new AssertionError(e);
    }
    shadow.setDuration(60_000);
    shadow.getOnPreparedListener().onPrepared(player);
  }

}
