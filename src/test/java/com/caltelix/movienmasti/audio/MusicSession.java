package com.caltelix.movienmasti.audio;

import android.widget.TextView;
import com.caltelix.movienmasti.audio.streaming.AudioStreamingManager;
import com.caltelix.movienmasti.entity.PremiumCheck;
import com.caltelix.movienmasti.entity.login.UserData;
import com.caltelix.movienmasti.realmOperations.RealmCreateOrUpdate;
import com.caltelix.movienmasti.testsupport.TestBackend;
import com.caltelix.movienmasti.utils.LinkConfig;
import com.squareup.picasso.PicassoProvider;
import android.app.Activity;
import io.realm.Realm;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the music tests share: a session as the splash and the login store it, and the media around
 * the app. Robolectric's MediaPlayer plays nothing by itself: every source here is a two-second
 * track that prepares at once, so that prepare, play and completion run on the main looper, whose
 * clock {@link #play(long)} moves. Robolectric installs no content provider, so Picasso's is
 * started as a device starts it.
 */
public final class MusicSession {

  private MusicSession() {}

  /** Also stops what an earlier test left playing: the engine lives as long as the process. */
  public static void mediaPlays() {
    if (AudioStreamingManager.instance != null) {
      AudioStreamingManager.instance.cleanupPlayer(RuntimeEnvironment.getApplication(), true, true);
      AudioStreamingManager.instance = null;
    }
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    Robolectric.setupContentProvider(PicassoProvider.class);
  }

  /**
   * A user signed in as LoginActivity stores one, with the premium status the splash stores; the
   * Geet package is paid here alone (the backend stand-in answers unpaid).
   */
  public static UserData signIn(String email, boolean audioPack) {
    mediaPlays();
    UserData user = TestBackend.logIn(email, "secret123");
    user.setUserType(LinkConfig.LOGIN_NORMAL);
    user.setAudioPackPurchased(audioPack);
    Realm realm = Realm.getDefaultInstance();
    RealmCreateOrUpdate.addUserDataInfo(user, realm);
    realm.executeTransaction(r -> {
      r.delete(PremiumCheck.class);
      r.insertOrUpdate(new PremiumCheck());
    });
    return user;
  }

  /** The guest that SplashScreenActivity.performGuestLogin stores. */
  public static void signInAsGuest() {
    mediaPlays();
    UserData guest = new UserData();
    guest.setUserId(1);
    guest.setToken("");
    guest.setUserType(LinkConfig.LOGIN_GUEST);
    Realm.getDefaultInstance().executeTransaction(r -> {
      r.insertOrUpdate(guest);
      r.delete(PremiumCheck.class);
      r.insertOrUpdate(new PremiumCheck());
    });
  }

  /** Waits for the app until this media plays. */
  public static void awaitPlaying(String mediaId) {
    TestBackend.await(() -> {
      AudioStreamingManager engine = AudioStreamingManager.instance;
      return engine != null && engine.isPlaying() && mediaId.equals(engine.getCurrentAudio().getMediaId());
    });
  }

  /** Lets the music play on for a while. */
  public static void play(long millis) {
    ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
  }

  /** The text of the snackbar shown, or null. */
  public static String snackbar(Activity activity) {
    TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
    return text == null ? null : text.getText().toString();
  }
}
